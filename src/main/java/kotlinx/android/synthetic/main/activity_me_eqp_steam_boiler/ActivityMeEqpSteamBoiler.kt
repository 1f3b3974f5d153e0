// Views of layout activity_me_eqp_steam_boiler, in the style of Kotlin Android Extensions' synthetic properties (GUIDE §3).
package kotlinx.android.synthetic.main.activity_me_eqp_steam_boiler

import android.app.Activity
import android.widget.TextView
import com.torrelix.heataddition.lib_ui.ui.cutomview.EditTextView
import com.torrelix.heataddition.me.R

/**
 * Each property repeats findViewById on every access, and the !! throws if the activity's current
 * layout lacks the id, including before setContentView. Cache the view in a local variable when it
 * is used repeatedly.
 */
val Activity.tvMeInfoCancel: TextView
    get() = findViewById<TextView>(R.id.tvMeInfoCancel)!!

val Activity.tvMeInfoSure: TextView
    get() = findViewById<TextView>(R.id.tvMeInfoSure)!!

val Activity.tvMeInfoTitle: TextView
    get() = findViewById<TextView>(R.id.tvMeInfoTitle)!!

val Activity.tvTipsContent: TextView
    get() = findViewById<TextView>(R.id.tvTipsContent)!!

/**
 * These four are typed EditTextView. The cast in findViewById fails at access time if the layout
 * holds another class under that id.
 */
val Activity.tvMeEQPBoilerType: EditTextView
    get() = findViewById<EditTextView>(R.id.tvMeEQPBoilerType)!!

val Activity.tvMeEQPBoilerEvaporate: EditTextView
    get() = findViewById<EditTextView>(R.id.tvMeEQPBoilerEvaporate)!!

val Activity.tvMeEQPBoilerPressure: EditTextView
    get() = findViewById<EditTextView>(R.id.tvMeEQPBoilerPressure)!!

val Activity.tvMeEQPBoilerTemp: EditTextView
    get() = findViewById<EditTextView>(R.id.tvMeEQPBoilerTemp)!!
