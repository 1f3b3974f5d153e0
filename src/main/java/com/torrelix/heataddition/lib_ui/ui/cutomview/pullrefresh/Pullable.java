package com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh;

/**
 * 可下拉刷新的View需要实现的接口
 */
public interface Pullable {
    /**
     * 判断是否可以下拉刷新
     *
     * @return true表示能下拉刷新，false表示不能下拉刷新
     */
    boolean canPullDown();

    /**
     * 判断是否可以上拉加载
     *
     * @return true表示能上拉加载，false表示不能上拉加载
     */
    boolean canPullUp();
}
