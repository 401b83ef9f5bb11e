// Stand-in for MagicIndicator (not served by any registry): where a title sits in the navigator,
// in the coordinates the indicator draws in.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {

    /** The title view's bounds. */
    public int left;
    public int top;
    public int right;
    public int bottom;

    /** The horizontal bounds of the title's text (the view's bounds when it has no text). */
    public int contentLeft;
    public int contentRight;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
