/*
 * Picks the first screen from one SpUtils flag: when is_not_first_open is true it routes to
 * /login/home through NavigationUtils, otherwise it opens GuideActivity.
 */
package com.torrelix.heataddition.guide

import android.content.Intent
import android.os.Bundle
import com.torrelix.common.base.CommonActivity
import com.torrelix.common.util.SpUtils
import com.torrelix.heataddition.lib_common.util.NavigationUtils

/**
 * 启动页：第一次打开进引导页，之后直接进登录页
 */
class LauncherActivity : CommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SpUtils.getBoolean("is_not_first_open")) {
            NavigationUtils.navigate("/login/home", true)
        } else {
            startActivity(Intent(this, GuideActivity::class.java))
            // Finishing takes the launcher off the back stack.
            finish()
        }
    }
}
