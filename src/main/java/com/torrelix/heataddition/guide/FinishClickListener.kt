/*
 * Records in SpUtils that the app has been opened, then navigates to the login page when the
 * guide's last page is tapped.
 */
package com.torrelix.heataddition.guide

import android.view.View
import com.torrelix.common.util.SpUtils
import com.torrelix.heataddition.lib_common.util.NavigationUtils

internal object FinishClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        SpUtils.putBoolean("is_not_first_open", true)
        //登陆页
        NavigationUtils.navigate("/login/home", true)
    }
}
