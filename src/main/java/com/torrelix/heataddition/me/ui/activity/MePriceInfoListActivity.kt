/*
 * Lets the user edit a station's six prices (gas, water, steam, bought and sold electricity,
 * condensation) from a MePriceListInfo.DataBean passed in the intent under "dataBean".
 * initListener reads that bean, and initPresenter shows the station name and has
 * PriceEditPresenter fill the input hints. The confirm button hands the raw inputs to the
 * presenter for validation. The BoilerView callbacks complete the flow: showError flashes a tip
 * banner for two seconds, submitForm sends the prices with the station id and name, and
 * onSubmitSuccess closes the screen and broadcasts a refresh. Cancel and back both go through one
 * shared confirm dialog.
 */
package com.torrelix.heataddition.me.ui.activity

import android.os.Handler
import android.os.Message
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity
import com.torrelix.heataddition.lib_ui.ui.cutomview.CancelSettingDialog
import com.torrelix.heataddition.me.R
import com.torrelix.heataddition.me.net.entities.MePriceListInfo
import com.torrelix.heataddition.me.presenter.BoilerContract
import com.torrelix.heataddition.me.presenter.PriceEditPresenter
import kotlinx.android.synthetic.main.activity_me_price_info_list.*
import org.simple.eventbus.EventBus

@Route(path = "/me/MePriceInfoListActivity")
class MePriceInfoListActivity : BaseMvpActivity<PriceEditPresenter>(), View.OnClickListener, BoilerContract.BoilerView {
    /**
     * Set only in initListener from the intent, and null when the extra is absent; showPriceHints
     * receives it as is.
     */
    private var dataBean: MePriceListInfo.DataBean? = null
    private var stationName: String? = null
    private var stationId: String? = null

    // Message 1 hides the tip banner shown by showError
    private val mHandler = object : Handler() {
        // This overrides dispatchMessage, so every message sent to this handler lands here, and
        // only what == 1 has an effect.
        override fun dispatchMessage(msg: Message) {
            if (msg?.what == 1) {
                tvTipsContent.visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_me_price_info_list
    }

    override fun initPresenter() {
        super.initPresenter()
        // stationName must already be set by initListener, because the !! throws when it is null.
        tvMeInfoTitle.text = stationName!!
        presenter.showPriceHints(etvMePriceInfoListGas, etvMePriceInfoListWater, etvMePriceInfoListSteam, etvMePriceInfoListBuyElect, etvMePriceInfoListSaleElect, etvMePriceInfoListCondensation, dataBean)
    }

    override fun providePresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun initRequest() {
        super.initRequest()
        tvMeInfoCancel.setOnClickListener(this)
        tvMeInfoSure.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // view!! throws for a null view, and ids other than the two buttons are ignored.
        when (view!!.id) {
            R.id.tvMeInfoSure -> {
                // Order here is gas, water, steam, bought electricity, sold electricity,
                // condensation, which differs from the order submitPrices takes.
                presenter.validatePrices(etvMePriceInfoListGas.getEditInput(), etvMePriceInfoListWater.getEditInput(),
                        etvMePriceInfoListSteam.getEditInput(), etvMePriceInfoListBuyElect.getEditInput(),
                        etvMePriceInfoListSaleElect.getEditInput(), etvMePriceInfoListCondensation.getEditInput())
            }
            R.id.tvMeInfoCancel -> {
                // The dialog is built once and reused, but its listener is set again on every
                // show.
                if (cancelDialog == null) {
                    cancelDialog = CancelSettingDialog(this, R.style.MyDialog)
                }
                cancelDialog?.show()
                cancelDialog?.setOnSettingListener(CancelDialogListener())
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // The cast yields null when the extra is missing, which leaves stationName and stationId
        // null as well.
        dataBean = intent.getSerializableExtra("dataBean") as MePriceListInfo.DataBean?
        stationName = dataBean?.stationName
        stationId = dataBean?.stationId
    }

    /**
     * super is not called, so back never closes the screen directly; only the dialog's onSure
     * finishes it.
     */
    override fun onBackPressed() {
        if (cancelDialog == null) {
            cancelDialog = CancelSettingDialog(this, R.style.MyDialog)
        }
        cancelDialog?.show()
        cancelDialog?.setOnSettingListener(CancelDialogListener())
    }

    companion object

    /**
     * This is an instance field even though it sits after the empty companion object, and onClick,
     * onBackPressed, the listener and onDestroy all share it.
     */
    private var cancelDialog: CancelSettingDialog? = null

    inner class CancelDialogListener : CancelSettingDialog.OnSettingListener {
        override fun onSure() {
            if (cancelDialog != null) {
                cancelDialog?.dismiss()
                cancelDialog?.cancel()
            }
            finish()
        }

        override fun onCancel() {
            if (cancelDialog != null) {
                cancelDialog?.dismiss()
                cancelDialog?.cancel()
            }
        }
    }


    override fun onSubmitSuccess() {
        finish()
        // The post is tagged "refresh_price", so subscribers registered for that tag can reload
        // the price list; it still runs even though finish is called first.
        EventBus.getDefault().post("refresh", "refresh_price")
    }

    override fun showError(msg: String) {
        tvTipsContent.visibility = View.VISIBLE
        tvTipsContent.text = msg
        // Each call replaces any pending hide message, so the newest text shows for the full
        // 2000 ms.
        mHandler.removeMessages(1)
        mHandler.sendEmptyMessageDelayed(1, 2000)
    }

    /**
     * This sends the prices. It throws if stationId or stationName
     * is null, which happens when the intent carried no dataBean.
     */
    override fun submitForm() {
        // The argument order must match PriceEditPresenter.submitPrices and is not the order that
        // validatePrices uses.
        presenter.submitPrices(this, etvMePriceInfoListCondensation.getEditInput(), etvMePriceInfoListGas.getEditInput(),
                etvMePriceInfoListBuyElect.getEditInput(), etvMePriceInfoListSaleElect.getEditInput(), stationId!!, stationName!!,
                etvMePriceInfoListSteam.getEditInput(), etvMePriceInfoListWater.getEditInput())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending hide message keeps the handler from touching tvTipsContent after
        // destroy, and dismissing the dialog avoids leaking its window.
        mHandler.removeMessages(1)
        if (cancelDialog != null) {
            cancelDialog?.dismiss()
            cancelDialog?.cancel()
        }
    }

    protected fun newPresenter(): PriceEditPresenter {
        return PriceEditPresenter()
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

}
