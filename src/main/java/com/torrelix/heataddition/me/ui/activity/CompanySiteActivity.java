/*
 * Menu screen with two rows. The company row opens UpdateNameActivity in company mode with type 0.
 * The site row opens SiteListActivity, and from there each station is edited in UpdateNameActivity
 * with type 1.
 */
package com.torrelix.heataddition.me.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.me.R;
import com.torrelix.heataddition.me.R2;

public class CompanySiteActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_site;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle("公司与站点");
    }

    @OnClick({R2.id.ll_company, R2.id.ll_site})
    public void onClick(View view) {
        // Any clicked view other than ll_company takes the site branch; the binding wires only
        // ll_company and ll_site to this method.
        if (view.getId() == R.id.ll_company) {
            //公司简称
            Bundle bundle = new Bundle();
            // Type 0 makes UpdateNameActivity load the current company alias and cap input at 10
            // characters.
            bundle.putInt("type", 0);
            bundle.putString("name", "");
            ActivityNavigator.startPage(this, UpdateNameActivity.class, bundle);
        } else {
            //站点简称
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("name", "站点简称");
            ActivityNavigator.startPage(this, SiteListActivity.class, bundle);
        }
    }
}
