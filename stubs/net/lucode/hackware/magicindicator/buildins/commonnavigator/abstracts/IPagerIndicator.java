/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: only the members this
 * project calls.
 * The mark under the titles of a CommonNavigator: it is given the titles' positions and follows the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
