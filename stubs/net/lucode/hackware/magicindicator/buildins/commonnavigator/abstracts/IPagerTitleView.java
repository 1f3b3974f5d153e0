/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: only the members this
 * project calls.
 * One title of a CommonNavigator: told when it is selected or left, and how far it has come in or out while the
 * pager scrolls (percent 0..1).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
