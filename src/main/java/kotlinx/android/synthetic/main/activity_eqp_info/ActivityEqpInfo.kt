// Views of layout activity_eqp_info, in the style of Kotlin Android Extensions' synthetic properties (GUIDE §3).
package kotlinx.android.synthetic.main.activity_eqp_info

import android.app.Activity
import android.support.v7.widget.Toolbar
import com.torrelix.heataddition.lib_ui.ui.cutomview.PullDownMenu
import com.torrelix.heataddition.me.R

val Activity.tToolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.tToolbar)!!

val Activity.pdmEQPInfoDownMenu: PullDownMenu
    get() = findViewById<PullDownMenu>(R.id.pdmEQPInfoDownMenu)!!
