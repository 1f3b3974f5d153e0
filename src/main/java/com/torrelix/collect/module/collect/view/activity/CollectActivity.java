/*
 * Hosts the collection fragment inside R.id.fragment_content. It first initialises the shared
 * CollectDataManager with the "open_id" preference, then reuses or adds the fragment and hands it
 * a reference back to this activity. It also registers with AppManager and passes back-key presses
 * to the fragment.
 */
package com.torrelix.collect.module.collect.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.torrelix.collect.R;
import com.torrelix.collect.common.db.CollectDataManager;
import com.torrelix.collect.module.collect.view.fragment.CollectFragment;
import com.torrelix.common.utils.AppManager;
import com.torrelix.common.utils.PrefUtils;
import com.torrelix.heataddition.lib_common.app.BaseApplication;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class CollectActivity extends RxAppCompatActivity {

    private CollectFragment collectFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // The data manager is set up with the stored "open_id" before the fragment is looked up or
        // created.
        CollectDataManager.getInstance().init(BaseApplication.getContext(),
                PrefUtils.getString("open_id"));
        // After recreation the fragment manager restores the fragment itself, so it is looked up
        // first and a second copy is not added.
        collectFragment = (CollectFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_content);
        if (collectFragment == null) {
            collectFragment = new CollectFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content, collectFragment).commit();
        }
        // This runs on both paths, so a restored fragment also gets the new activity instance.
        collectFragment.setCollectActivity(this);
        AppManager.getInstance().addActivity(this);
    }

    /**
     * Public so code holding this activity through setCollectActivity can close it.
     */
    public void exit() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is not called for back, so the default back handling does not run and
        // the fragment decides what back does. Other keys are passed to super.onKeyDown.
        boolean isTrue = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                collectFragment.onBackPressed();
                isTrue = false;
                break;
            default:
                isTrue = super.onKeyDown(keyCode, event);
                break;
        }
        return isTrue;
    }
}
