/*
 * Shows a settings screen with a toolbar whose navigation button closes it, a label with the
 * current cache size, and two rows. One row clears the cache through DataCacheUtil and then
 * re-reads the size into the label, and the other opens MeAboutOursActivity.
 */
package com.torrelix.heataddition.me.ui.activity

import android.content.Intent
import android.view.View
import com.torrelix.common.util.ToastUtils
import com.torrelix.heataddition.lib_common.util.DataCacheUtil
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity
import com.torrelix.heataddition.me.R
import kotlinx.android.synthetic.main.activity_setting.*

class MeSettingActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initPresenter() {
        super.initPresenter()
        tToolbar.title = "设置"
        setSupportActionBar(tToolbar)
        // The label is filled once at setup and is refreshed only after a clear.
        tvSettingCacheSize.text = DataCacheUtil.getCacheSize(this)
    }

    override fun initRequest() {
        super.initRequest()
        tToolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        // Each row gets its own listener instance, and the clicked view's id decides which branch
        // runs.
        rlSettingClearCache.setOnClickListener(ClearOrAboutClickListener())
        rlSettingOur.setOnClickListener(ClearOrAboutClickListener())
    }

    private inner class ClearOrAboutClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.rlSettingClearCache -> {
                    // The cache is cleared before the size is read again, so the label shows the
                    // value left after clearing.
                    DataCacheUtil.clearCache(this@MeSettingActivity)
                    ToastUtils.show("缓存清除")
                    tvSettingCacheSize.text = DataCacheUtil.getCacheSize(this@MeSettingActivity)
                }
                R.id.rlSettingOur -> {
                    // This activity stays on the back stack, so returning from the about screen
                    // lands here.
                    startActivity(Intent(this@MeSettingActivity, MeAboutOursActivity::class.java))
                }
            }
        }

    }

}
