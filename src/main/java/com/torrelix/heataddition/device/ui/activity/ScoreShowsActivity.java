/*
 * Displays the heat score screen: the base activity inflates activity_score_shows, initData sets
 * the window title from a string resource, and isBackEnabled returns true.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.os.Bundle;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;

public class ScoreShowsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_shows;
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after super.initData, so the title is applied once the base class has finished its
        // own setup.
        setTitle(getResources().getString(R.string.string_heat_score));
    }

    protected boolean isBackEnabled() {
        return true;
    }
}
