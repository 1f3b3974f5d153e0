/*
 * Host screen for the route path "/operation/home". It sets up the collection data manager for the
 * stored open id and shows a CollectFragment in its content container. The fragment gets a
 * reference back to this activity so it can call finishCollect, and the back key is routed to the
 * fragment.
 */
package com.torrelix.operation.module.collect.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.torrelix.common.util.SpUtils;
import com.torrelix.heataddition.lib_common.app.BaseApplication;
import com.torrelix.operation.common.manager.CollectDataManager;
import com.torrelix.operation.module.collect.view.fragment.CollectFragment;
import com.torrelix.operations.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

@Route(path = "/operation/home")
public class CollectActivity extends RxAppCompatActivity {

  private CollectFragment fragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collect);

    CollectDataManager.getInstance()
        .init(BaseApplication.getInstance(), SpUtils.getString("open_id"));

    // After a configuration change the fragment manager restores the existing fragment, so it is
    // reused and only relinked to the new activity instance. Otherwise a new one is created and
    // added.
    fragment = (CollectFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    if (fragment == null) {
      fragment = new CollectFragment();
      fragment.setCollectActivity(this);
      getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment).commit();
    } else {
      fragment.setCollectActivity(this);
    }
  }

  public void finishCollect() {
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is handed to the fragment's onBackPressed instead of finishing and returns false. Every
    // other key gets the default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK)) {//如果返回键按下
      fragment.onBackPressed();
      return false;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
