/*
 * First-launch guide: a full-screen ImageView steps through guide images on each tap, then opens
 * HomeActivity and finishes itself. onCreate sets the status bar mode, and the screen has no title
 * bar.
 */
package com.torrelix.heataddition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.heataddition.R;
import com.torrelix.common.util.StatusBarUtils;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

/**
 * Description ：首次启动app引导页面
 */
@Route(path = "/main/home/guid/lead")
public class GuidLeadActivity extends BaseActivity {
    @BindView(R.id.iv_home_guide_lead)
    ImageView ivHomeGuideLead;

    private String tag = getClass().getSimpleName();
    /**
     * Index of the next image to show, starting at 1. Tap one shows guideImages[1] and moves to 2,
     * tap two shows guideImages[2] and moves to 3, and tap three opens HomeActivity. Since 3
     * equals guideImages.length, the array is never read out of range.
     */
    private int currentIndex = 1;

    /**
     * 图片 背景
     */
    private int[] guideImages = new int[]{
            R.mipmap.guide_lead_03,
            R.mipmap.guide_lead_02,
            R.mipmap.guide_lead_01,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guid_lead;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

    }


    /**
     * 单击事件
     */
    @OnClick(R.id.iv_home_guide_lead)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_home_guide_lead) {
            if (currentIndex == 3) {
                startActivity(new Intent(GuidLeadActivity.this.getCurrentActivity(), HomeActivity.class));
                // Finishing removes the guide from the back stack, so back from HomeActivity does
                // not return here.
                finish();
            } else {
                ivHomeGuideLead.setImageResource(guideImages[currentIndex]);
                currentIndex++;
            }
        }
    }

}
