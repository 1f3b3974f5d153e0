/*
 * Keeps one Fragment per tab in containerId and switches tabs by hiding the previous fragment and
 * showing or adding the next one, so each fragment is created once and keeps its state. setup has
 * to be called first: it adds any missing TabWidget and tabcontent, stores the FragmentManager and
 * container, and registers this class as the TabHost's own listener. The overridden
 * setOnTabChangedListener only stores an outer listener, which is called after each switch.
 * lastTab marks the fragment being shown, and attached limits fragment transactions to the time
 * the view is in a window.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 和 FragmentTabHost 一样用法的 TabHost，切换 tab 时只隐藏/显示 Fragment，不重建，
 * 所以各 tab 的页面和数据保持不变
 */
public class NoRefreshFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    private TabInfo lastTab;
    private boolean attached;

    /**
     * fragment stays null until the tab is first shown or until a fragment with the same tag is
     * found in the FragmentManager.
     */
    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public NoRefreshFragmentTabHost(Context context) {
        super(context, null);
    }

    public NoRefreshFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param containerId 放 tab 页面的容器
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        ensureHierarchy(context);
        // ensureHierarchy must run before this call, because TabHost.setup looks up the tabs and
        // tabcontent ids and fails if they are missing.
        super.setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
        // The TabHost reports changes to this class. Outer listeners are stored by the overridden
        // setter below and called from onTabChanged.
        super.setOnTabChangedListener(this);
    }

    /**
     * 布局里没有 TabWidget 和 tabcontent 时补上（tabcontent 不显示，页面在 containerId 里）
     */
    private void ensureHierarchy(Context context) {
        // An inflated layout that already has a TabWidget is left as it is.
        if (findViewById(android.R.id.tabs) != null) {
            return;
        }
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        addView(ll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TabWidget tw = new TabWidget(context);
        tw.setId(android.R.id.tabs);
        tw.setOrientation(LinearLayout.HORIZONTAL);
        ll.addView(tw, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));
        FrameLayout fl = new FrameLayout(context);
        fl.setId(android.R.id.tabcontent);
        ll.addView(fl, new LinearLayout.LayoutParams(0, 0, 0));
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost needs content for each tab, so an empty zero-size View is supplied while the
        // real page is the Fragment. It uses the context stored by setup, so addTab must follow
        // setup.
        tabSpec.setContent(tag -> {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        if (attached) {
            // 页面重建后，FragmentManager 里可能已有这个 tab 的 Fragment
            info.fragment = manager.findFragmentByTag(info.tag);
            // A restored fragment that is still visible is hidden, so only the tab that switchTo
            // selects stays on screen.
            if (info.fragment != null && !info.fragment.isHidden()) {
                manager.beginTransaction().hide(info.fragment).commit();
            }
        }
        // The TabInfo is added before super.addTab, so if the TabHost selects this tab right away,
        // switchTo can already find it.
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        // Reconnects to fragments the FragmentManager already holds. Each tab picks up its
        // fragment by tag, and every visible one except the current tab is hidden. The current tab
        // is then shown or created, all in one transaction.
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = manager.beginTransaction();
        for (TabInfo tab : tabs) {
            tab.fragment = manager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isHidden() && !tab.tag.equals(currentTag)) {
                ft.hide(tab.fragment);
            }
        }
        // From here on, onTabChanged runs fragment transactions. Before attachment it only
        // notifies the outer listener.
        attached = true;
        switchTo(currentTag, ft);
        ft.commit();
        // The hide and add operations are applied immediately instead of waiting for a later
        // main-loop pass.
        manager.executePendingTransactions();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While detached, tab changes update only the TabHost. The fragments catch up in the next
        // onAttachedToWindow.
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (attached) {
            FragmentTransaction ft = manager.beginTransaction();
            switchTo(tabId, ft);
            ft.commit();
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private void switchTo(String tag, FragmentTransaction ft) {
        // Looks up the TabInfo by tag, and with duplicate tags the last match wins. An unknown tag
        // does nothing. Reselecting the shown tab does nothing once its fragment exists.
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tag)) {
                newTab = tab;
            }
        }
        if (newTab == null || (newTab == lastTab && newTab.fragment != null)) {
            return;
        }
        if (lastTab != null && lastTab != newTab && lastTab.fragment != null) {
            // The previous fragment is hidden in the same transaction, so the two tabs never show
            // together.
            ft.hide(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            // On the first visit the fragment is created from the tab's class and args and added
            // under the tab tag. That tag is what findFragmentByTag uses to find it again after
            // recreation.
            newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        lastTab = newTab;
    }
}
