/*
 * Edits one short alias, either the company's (type 0) or a station's (any other type), chosen by
 * intent extras. initListener reads the extras, and initPresenter uses type to set the title, the
 * length limit and the starting text. In company mode it also asks AliasPresenter for the current
 * alias, which comes back through showName. Confirm trims the text, rejects empty input and calls
 * updateAlias with mode 1 or 2, and closeAfterSave ends the screen.
 */
package com.torrelix.heataddition.me.ui.activity;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.util.ToastUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.me.R;
import com.torrelix.heataddition.me.R2;
import com.torrelix.heataddition.me.presenter.AliasPresenter;
import com.torrelix.heataddition.me.ui.view.UpdateNameView;
import com.torrelix.ui.view.IconFont;

public class UpdateNameActivity extends BaseMvpActivity implements UpdateNameView {

    /**
     * 0 means the company and any other value means a station; it defaults to 0 when the extra is
     * absent.
     */
    private int type;

    private String name;

    private String nick;

    @BindView(R2.id.if_delete_name)
    IconFont deleteNameIf;

    @BindView(R2.id.et_name)
    EditText nameEt;

    @BindView(R2.id.tv_name_length)
    TextView nameLengthTv;

    @BindView(R2.id.tvMeInfoTitle)
    TextView tvMeInfoTitle;


    /**
     * Station id sent with a site update; company mode sends an empty id instead.
     */
    private String siteId;

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_name;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void initListener() {
        super.initListener();
        // initPresenter reads these fields, so this must run before it or every branch sees the
        // default values.
        type = getIntent().getIntExtra("type", 0);
        name = getIntent().getStringExtra("name");
        nick = getIntent().getStringExtra("nick");
        siteId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        if (type == 0) {
            tvMeInfoTitle.setText("公司简称");
            nameLengthTv.setText("最长10个字符长度");
            // LengthFilter cuts any inserted text to fit 10 characters, so pasting 12 characters
            // into an empty field keeps the first 10.
            nameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            //公司简称
            ((AliasPresenter) presenter).loadCompanyAlias(this);
        } else {
            tvMeInfoTitle.setText(name);
            nameLengthTv.setText("最长5个字符长度");
            nameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }
        // The filter set just above also applies here, so a nick longer than the limit is cut
        // down; a null nick leaves the field empty.
        nameEt.setText(nick);
        // Puts the cursor after the last character so typing continues at the end.
        nameEt.setSelection(nameEt.length());
    }

    protected AliasPresenter newPresenter() {
        return new AliasPresenter();
    }

    @OnClick({R2.id.if_delete_name, R2.id.tvMeInfoCancel, R2.id.tvMeInfoSure})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.if_delete_name) {
            nameEt.setText("");
            // Making the field focusable and requesting focus before showSoftInput lets the user
            // type straight away after clearing.
            nameEt.setFocusable(true);
            nameEt.setFocusableInTouchMode(true);
            nameEt.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(nameEt, 0);
        } else if (id == R.id.tvMeInfoCancel) {
            finish();
        } else if (id == R.id.tvMeInfoSure) {
            //提交修改简称
            String coTitle = nameEt.getText().toString().trim();
            // trim runs first, so a name made only of spaces counts as empty and nothing is sent.
            if (coTitle.length() == 0) {
                ToastUtils.show("简介不能为空！");
            } else {
                // Mode 1 with an empty id updates the company alias; mode 2 with siteId updates
                // that station's alias.
                if (type == 0) {
                    ((AliasPresenter) presenter).updateAlias(this, 1, "", coTitle);
                } else {
                    ((AliasPresenter) presenter).updateAlias(this, 2, siteId, coTitle);
                }
            }
        }
    }

    @Override
    public void showName(String companyAlias) {
        // Replaces the field text with the loaded company alias, and the 10-character filter still
        // applies to it.
        nameEt.setText(companyAlias);
    }

    @Override
    public void closeAfterSave() {
        // Called once the save has gone through, so the screen closes only after a successful
        // update.
        finish();
    }
}
