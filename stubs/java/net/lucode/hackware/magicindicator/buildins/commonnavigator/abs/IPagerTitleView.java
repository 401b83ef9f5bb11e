// Stand-in for MagicIndicator (not served by any registry): a tab title in a CommonNavigator.
// "Enter" moves a title toward selected, "leave" away from it; the percent says how far.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
