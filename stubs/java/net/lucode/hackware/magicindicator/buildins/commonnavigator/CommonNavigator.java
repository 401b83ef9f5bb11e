// Stand-in for MagicIndicator (not served by any registry): lays out the adapter's title views in a
// horizontal row (scrollable, or sharing the width equally in adjust mode) with the adapter's
// indicator drawn over them, and tells each title when it becomes selected, deselected, entered or
// left as the pager moves. It reads the adapter again on notifyDataSetChanged().
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    /** Same values as ViewPager/ViewPager2 scroll states. */
    private static final int SCROLL_STATE_IDLE = 0;

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();

    private int count;
    private int currentIndex;
    private int scrollState = SCROLL_STATE_IDLE;
    /** How far each title is toward selected, 0..1; changes are reported as enter or leave. */
    private float[] enterFractions = new float[0];
    private float lastScrollPosition;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        if (attached) {
            build();
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /** True: titles share the width equally and nothing scrolls. Applies from the next rebuild. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    // ---- IPagerNavigator ----

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (attached) {
            build();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (count == 0) {
            return;
        }
        float scrollPosition = position + positionOffset;
        boolean leftToRight = scrollPosition >= lastScrollPosition;
        lastScrollPosition = scrollPosition;
        float[] target = new float[count];
        if (position >= 0 && position < count) {
            target[position] = 1f - positionOffset;
        }
        if (position + 1 < count && positionOffset > 0f) {
            target[position + 1] = positionOffset;
        }
        applyFractions(target, leftToRight);
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (count == 0 || position < 0 || position >= count) {
            return;
        }
        int previous = currentIndex;
        currentIndex = position;
        if (previous != position && previous < count) {
            titleAt(previous).onDeselected(previous, count);
        }
        titleAt(position).onSelected(position, count);
        if (scrollState == SCROLL_STATE_IDLE) {
            // No scroll is running (a jump, or a first selection): go straight to the end state.
            settleOn(position, position >= previous);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == SCROLL_STATE_IDLE && count > 0) {
            settleOn(currentIndex, true);
        }
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    // ---- building ----

    private void build() {
        removeAllViews();
        positions.clear();
        indicator = null;
        titleContainer = null;
        scrollView = null;
        count = adapter == null ? 0 : adapter.getCount();
        enterFractions = new float[count];
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }

        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(Gravity.CENTER_VERTICAL);
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.addView(titleContainer,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            scrollView.addView(content,
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            content.addView(titleContainer,
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // A title that is not a View stops the build with IllegalStateException, whereas the
            // library's CommonNavigator leaves such a title out.
            if (!(title instanceof View)) {
                throw new IllegalStateException("title view " + i + " is not a View");
            }
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
        }

        if (adapter != null && count > 0) {
            indicator = adapter.getIndicator(getContext());
            if (indicator instanceof View) {
                content.addView((View) indicator,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (i == currentIndex) {
                    titleAt(i).onSelected(i, count);
                } else {
                    titleAt(i).onDeselected(i, count);
                    titleAt(i).onLeave(i, count, 1f, true);
                }
            }
            enterFractions[currentIndex] = 1f;
            titleAt(currentIndex).onEnter(currentIndex, count, 1f, true);
            lastScrollPosition = currentIndex;
            if (indicator != null) {
                indicator.onPageSelected(currentIndex);
            }
        }
        requestLayout();
    }

    private IPagerTitleView titleAt(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    private void settleOn(int position, boolean leftToRight) {
        float[] target = new float[count];
        target[position] = 1f;
        applyFractions(target, leftToRight);
        lastScrollPosition = position;
        scrollToTitle(position, 0f);
    }

    /** Reports every title whose fraction changed as entering (going up) or leaving (going down). */
    private void applyFractions(float[] target, boolean leftToRight) {
        for (int i = 0; i < count; i++) {
            float before = enterFractions[i];
            float after = target[i];
            if (after == before) {
                continue;
            }
            enterFractions[i] = after;
            if (after > before) {
                titleAt(i).onEnter(i, count, after, leftToRight);
            } else {
                titleAt(i).onLeave(i, count, 1f - after, leftToRight);
            }
        }
    }

    // ---- layout ----

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = titleContainer.getLeft() + view.getLeft();
            data.top = titleContainer.getTop() + view.getTop();
            data.right = titleContainer.getLeft() + view.getRight();
            data.bottom = titleContainer.getTop() + view.getBottom();
            data.contentLeft = data.left;
            data.contentRight = data.right;
            // This stub takes the text bounds only from a TextView's own text, centred in the
            // title. The library asks titles that implement IMeasurablePagerTitleView for their
            // content edges, and for other titles it uses the title's edges.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                CharSequence text = textView.getText();
                if (!TextUtils.isEmpty(text)) {
                    int textWidth = (int) textView.getPaint().measureText(text.toString());
                    int center = data.horizontalCenter();
                    data.contentLeft = center - textWidth / 2;
                    data.contentRight = data.contentLeft + textWidth;
                }
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        scrollToTitle(currentIndex, 0f);
    }

    /** Keeps the title under the pager's position near the middle of a scrolling row. */
    private void scrollToTitle(int position, float positionOffset) {
        if (scrollView == null || positions.isEmpty() || position < 0 || position >= positions.size()) {
            return;
        }
        PositionData current = positions.get(position);
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float center = current.horizontalCenter()
                + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
        scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
    }
}
