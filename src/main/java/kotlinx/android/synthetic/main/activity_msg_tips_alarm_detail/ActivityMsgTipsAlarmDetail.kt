// Views of layout activity_msg_tips_alarm_detail, in the style of Kotlin Android Extensions' synthetic properties (GUIDE §3).
package kotlinx.android.synthetic.main.activity_msg_tips_alarm_detail

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.torrelix.heataddition.message.R

/**
 * This is an extension on any Activity, not on one screen's class, so it compiles anywhere the
 * package is imported. It works only when the current content view contains the id.
 */
val Activity.tToolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.tToolbar)!!
val Activity.wvWeb: WebView
    get() = findViewById<WebView>(R.id.wvWeb)!!
val Activity.pbProgress: ProgressBar
    get() = findViewById<ProgressBar>(R.id.pbProgress)!!
/**
 * The three buttons and two LinearLayouts below follow the same pattern: a null from findViewById
 * becomes a NullPointerException at the !!.
 */
val Activity.btAlarmDetailMistake: Button
    get() = findViewById<Button>(R.id.btAlarmDetailMistake)!!
val Activity.btAlarmDetailVerify: Button
    get() = findViewById<Button>(R.id.btAlarmDetailVerify)!!
val Activity.btAlarmDetailDealWith: Button
    get() = findViewById<Button>(R.id.btAlarmDetailDealWith)!!
val Activity.llAlarmDetailNoVerify: LinearLayout
    get() = findViewById<LinearLayout>(R.id.llAlarmDetailNoVerify)!!
val Activity.llAlarmDetailDealWith: LinearLayout
    get() = findViewById<LinearLayout>(R.id.llAlarmDetailDealWith)!!
