// Stand-in for MagicIndicator (not served by any registry): what a MagicIndicator hosts and
// forwards the pager's events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when a MagicIndicator starts hosting this navigator. */
    void onAttachToMagicIndicator();

    /** Called when a MagicIndicator stops hosting this navigator. */
    void onDetachFromMagicIndicator();

    /** Rebuilds the navigator from its data. */
    void notifyDataSetChanged();
}
