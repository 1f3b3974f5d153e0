/*
 * Shows an about screen whose data arrives asynchronously through the presenter. initEvent asks
 * the presenter to load it, and the presenter answers through showData, which keeps the bean and
 * has the presenter fill the two version text views. Clicks read the kept bean: the two rows pass
 * its URLs to the web screens, and the back icon only finishes.
 */
package com.torrelix.heataddition.me.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity
import com.torrelix.heataddition.me.R
import com.torrelix.heataddition.me.net.entities.AboutOursBean
import com.torrelix.heataddition.me.presenter.AboutContract
import com.torrelix.heataddition.me.presenter.AboutOursPresenter

/**
 *
 * 关于我们
 */
class MeAboutOursActivity : BaseMvpActivity<AboutOursPresenter>(), AboutContract.AboutView {

    /**
     * Null until showData runs. A row tapped before then passes a null Url, and
     * MeCoIntroduceActivity then skips loading.
     */
    private var aboutOursData: AboutOursBean.DataBean? = null

    override fun providePresenter(): BasePresenter<*> = createPresenter()

    override fun getLayoutId(): Int = R.layout.activity_about_ours
    override fun hasTitleBar(): Boolean = false

    override fun initRequest() {
        super.initRequest()
        (findViewById<ImageView>(R.id.ivAboutBack)!!).setOnClickListener(AboutClickListener())
        (findViewById<RelativeLayout>(R.id.rlAboutCoIns)!!).setOnClickListener(AboutClickListener())
        (findViewById<RelativeLayout>(R.id.rlAboutPolicy)!!).setOnClickListener(AboutClickListener())
    }

    override fun initEvent() {
        super.initEvent()
        presenter.loadAboutOurs(this)
    }

    override fun createPresenter(): AboutOursPresenter = AboutOursPresenter()

    /**
     * Expects data to be an AboutOursBean.DataBean with a non-null appVersion. The cast and the !!
     * throw otherwise.
     */
    override fun <E> showData(data: E) {
        aboutOursData = data as AboutOursBean.DataBean
        presenter.showVersionInfo(
            findViewById<TextView>(R.id.tvAboutEditionName)!!,
            findViewById<TextView>(R.id.tvAboutEdition)!!,
            aboutOursData?.appVersion!!
        )
    }

    private inner class AboutClickListener : View.OnClickListener {

        override fun onClick(v: View?) {

            val viewId = v?.id
            // Read once per click, so both branches see the same snapshot of the loaded bean.
            val data = aboutOursData
            val bundle = Bundle()
            when (viewId) {
                R.id.ivAboutBack -> {
                    finish()
                }

                R.id.rlAboutCoIns -> {
                    // The key "Url" must match the one MeCoIntroduceActivity reads in
                    // initListener.
                    bundle.putString("Url", data?.companyIntroductionUrl)
                    val intent = Intent(this@MeAboutOursActivity, MeCoIntroduceActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }

                R.id.rlAboutPolicy -> {
                    bundle.putString("Url", data?.policyAgreementUrl)
                    val intent = Intent(this@MeAboutOursActivity, MePolicyActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }
}
