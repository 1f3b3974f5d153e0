// Views of layout activity_setting, in the style of Kotlin Android Extensions' synthetic properties (GUIDE §3).
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.widget.RelativeLayout
import android.widget.TextView
import com.torrelix.heataddition.me.R

val Activity.tToolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.tToolbar)!!

val Activity.tvSettingCacheSize: TextView
    get() = findViewById<TextView>(R.id.tvSettingCacheSize)!!

val Activity.rlSettingClearCache: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlSettingClearCache)!!

val Activity.rlSettingOur: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlSettingOur)!!
