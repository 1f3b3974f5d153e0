// Views of layout activity_me_price_info_list, in the style of Kotlin Android Extensions' synthetic properties (GUIDE §3).
package kotlinx.android.synthetic.main.activity_me_price_info_list

import android.app.Activity
import android.widget.TextView
import com.torrelix.heataddition.lib_ui.ui.cutomview.EditTextView
import com.torrelix.heataddition.lib_ui.ui.cutomview.NoFlagEditTextView
import com.torrelix.heataddition.me.R

/**
 * The first four names repeat those in the activity_me_eqp_steam_boiler package against the same
 * me R class. A caller chooses a set by which package it imports, and importing both makes these
 * names ambiguous.
 */
val Activity.tvMeInfoTitle: TextView
    get() = findViewById<TextView>(R.id.tvMeInfoTitle)!!

val Activity.tvMeInfoCancel: TextView
    get() = findViewById<TextView>(R.id.tvMeInfoCancel)!!

val Activity.tvMeInfoSure: TextView
    get() = findViewById<TextView>(R.id.tvMeInfoSure)!!

val Activity.tvTipsContent: TextView
    get() = findViewById<TextView>(R.id.tvTipsContent)!!

/**
 * Each getter's type argument must match the class declared in the layout. Here four views are
 * EditTextView and the last two are NoFlagEditTextView, and a mismatch fails only when the
 * property is read.
 */
val Activity.etvMePriceInfoListGas: EditTextView
    get() = findViewById<EditTextView>(R.id.etvMePriceInfoListGas)!!

val Activity.etvMePriceInfoListWater: EditTextView
    get() = findViewById<EditTextView>(R.id.etvMePriceInfoListWater)!!

val Activity.etvMePriceInfoListSteam: EditTextView
    get() = findViewById<EditTextView>(R.id.etvMePriceInfoListSteam)!!

val Activity.etvMePriceInfoListBuyElect: EditTextView
    get() = findViewById<EditTextView>(R.id.etvMePriceInfoListBuyElect)!!

/**
 * Like every property here, this runs a fresh lookup on each read and throws through !! when the
 * id is absent.
 */
val Activity.etvMePriceInfoListSaleElect: NoFlagEditTextView
    get() = findViewById<NoFlagEditTextView>(R.id.etvMePriceInfoListSaleElect)!!

val Activity.etvMePriceInfoListCondensation: NoFlagEditTextView
    get() = findViewById<NoFlagEditTextView>(R.id.etvMePriceInfoListCondensation)!!
