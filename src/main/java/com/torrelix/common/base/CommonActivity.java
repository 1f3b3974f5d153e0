/*
 * Base activity that ties each screen into shared app state. On create it sets up the window,
 * records itself in AppContext, registers with AppHelper and subscribes to sticky EventBus events.
 * On destroy it unregisters from AppHelper, empties the bus's sticky events when any are held, and
 * unsubscribes from the bus.
 */
package com.torrelix.common.base;

import android.os.Bundle;

import com.torrelix.common.util.AppContext;
import com.torrelix.common.util.AppHelper;
import com.torrelix.common.util.WindowUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.simple.eventbus.EventBus;

/**
 *  一些生命周期通用的操作
 */
public class CommonActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWindow runs after super.onCreate and before the registrations; subclasses can
        // override it to replace the WindowUtils setup.
        initWindow();
        AppContext.setActivity(this);
        AppHelper.getInstance().register(this);
        // EventBus 注册
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * 初始化Window
     */
    protected void initWindow() {
        WindowUtils.setup(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppHelper.getInstance().unregister(this);
        // 解绑事件
        if (!EventBus.getDefault().getStickyEvents().isEmpty()) {
            EventBus.getDefault().getStickyEvents().clear();
        }
        EventBus.getDefault().unregister(this);
    }
}
