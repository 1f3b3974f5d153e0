/*
 * Vertical layout with a tab bar above a frame that stacks the content, a translucent mask and a
 * popup frame holding every menu view. Clicking tab i shows only the i-th popup view plus the
 * mask. Clicking the same tab again, or clicking the mask, closes it. The mask and popup frame
 * exist only after setDropDownMenu. openTab and selectedTab are tracked separately, so setTabText
 * still targets the last opened tab after the menu closes.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.R;

import java.util.List;

/**
 * 下拉筛选菜单：上面一排标签，点标签在内容上方展开对应的菜单 View，点遮罩或再点标签收起
 */
public class PullDownMenu extends LinearLayout {

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private FrameLayout popupContainer;
    private View maskView;
    // 展开的标签，-1 为收起
    private int openTab = -1;
    // 最近一次展开的标签，setTabText 改它的文字
    private int selectedTab = 0;

    public PullDownMenu(Context context) {
        this(context, null);
    }

    public PullDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        // Height 0 with weight 1 gives the frame all the height left under the tab bar.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * @param tabTexts    各标签的文字
     * @param popupViews  各标签展开的菜单，与 tabTexts 一一对应
     * @param contentView 菜单下面的内容
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Both are cleared, so a later call rebuilds the menu from new lists instead of appending
        // to the old ones.
        tabBar.removeAllViews();
        container.removeAllViews();
        // Converts 12dp to pixels: at density 2.0 the padding is 24px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setTextColor(getResources().getColor(R.color.gray_333333));
            tab.setOnClickListener(v -> switchMenu(index));
            // Width 0 and weight 1 give each tab an equal share of the bar.
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        // Children are added as content, then mask, then popup, so FrameLayout draws the popup
        // above the mask and the mask above the content.
        container.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new View(getContext());
        // ARGB black with alpha 0x88, which is 136 of 255.
        maskView.setBackgroundColor(0x88000000);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(v -> closeMenu());
        container.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        popupContainer = new FrameLayout(getContext());
        popupContainer.setVisibility(GONE);
        // Popup views are added in list order, so child i of popupContainer belongs to tab i.
        // switchMenu relies on this match.
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupContainer.addView(popup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        container.addView(popupContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void switchMenu(int index) {
        // Clicking the open tab again closes the menu instead of reopening it.
        if (openTab == index) {
            closeMenu();
            return;
        }
        for (int i = 0; i < popupContainer.getChildCount(); i++) {
            popupContainer.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        popupContainer.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        openTab = index;
        selectedTab = index;
    }

    public void setTabText(String text) {
        // The bound check skips the update when there are fewer tabs than selectedTab requires,
        // for example when no tabs have been built yet.
        if (selectedTab < tabBar.getChildCount()) {
            ((TextView) tabBar.getChildAt(selectedTab)).setText(text);
        }
    }

    public void closeMenu() {
        // Returns early when already closed, so calling it before setDropDownMenu never reaches
        // the views that method creates.
        if (openTab == -1) {
            return;
        }
        popupContainer.setVisibility(GONE);
        maskView.setVisibility(GONE);
        // Resetting to -1 lets the next click on any tab open it, including the tab that was just
        // closed.
        openTab = -1;
    }
}
