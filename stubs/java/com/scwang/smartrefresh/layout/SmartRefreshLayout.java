// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a ViewGroup whose children all
// fill it. autoRefresh() or a pull-down at the top of the content starts a refresh; a pull-up at the
// bottom, or scrolling the content to its end, starts loading more. finishRefresh()/finishLoadMore()
// end those states. No header or footer is drawn: while pulled, the content simply follows the finger.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    /** Share of the finger's travel that the content follows. */
    private static final float DRAG_RATE = 0.5f;
    /** How far (in dp) the content must be pulled before a release starts a refresh or a load. */
    private static final float TRIGGER_DP = 60f;
    /** The farthest (in dp) the content can be pulled. */
    private static final float MAX_PULL_DP = 150f;
    private static final long SETTLE_MILLIS = 200L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;
    private final float maxPullDistance;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private int state = STATE_NONE;

    /** The scrolling view inside, whose edges decide when a pull or a load may start. */
    private View scrollTarget;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;
    private float offset;
    private ValueAnimator settleAnimator;

    private final Runnable dispatchRefresh = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_REFRESHING) {
                return;
            }
            if (refreshListener != null) {
                refreshListener.onRefresh(SmartRefreshLayout.this);
            } else {
                state = STATE_NONE;
            }
        }
    };

    private final Runnable dispatchLoadMore = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_LOADING) {
                return;
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            } else {
                state = STATE_NONE;
            }
        }
    };

    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                onContentScrolledDown();
            }
        }
    };

    private final View.OnScrollChangeListener viewScrollListener = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY > oldScrollY) {
                onContentScrolledDown();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * density;
        maxPullDistance = MAX_PULL_DP * density;
    }

    // ---- what the app calls ----

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Starts a refresh as if the user had pulled: the refresh listener is called on the main
     * thread right after. A load in progress is dropped. Returns false when refreshing is disabled
     * or already going on.
     */
    public boolean autoRefresh() {
        // In this stub the refresh listener is just posted to the main looper, while
        // SmartRefreshLayout first animates its header open and calls onRefresh only once that
        // animation has ended.
        if (!enableRefresh || state == STATE_REFRESHING) {
            return false;
        }
        state = STATE_NONE;
        return startRefresh();
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        settle();
        return this;
    }

    // ---- states ----

    private boolean startRefresh() {
        if (state != STATE_NONE) {
            return false;
        }
        state = STATE_REFRESHING;
        handler.post(dispatchRefresh);
        return true;
    }

    private boolean startLoadMore() {
        if (state != STATE_NONE || !canLoadMore()) {
            return false;
        }
        state = STATE_LOADING;
        // Posted: scroll callbacks can come in the middle of a RecyclerView layout pass.
        handler.post(dispatchLoadMore);
        return true;
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    private void onContentScrolledDown() {
        if (state == STATE_NONE && canLoadMore() && scrollTarget != null
                && !scrollTarget.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    // ---- the content ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        releaseScrollTarget();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        releaseScrollTarget();
    }

    private void ensureScrollTarget() {
        if (scrollTarget != null) {
            return;
        }
        scrollTarget = findScrollTarget();
        if (scrollTarget instanceof RecyclerView) {
            ((RecyclerView) scrollTarget).addOnScrollListener(recyclerScrollListener);
        } else if (scrollTarget != null) {
            scrollTarget.setOnScrollChangeListener(viewScrollListener);
        }
    }

    private void releaseScrollTarget() {
        if (scrollTarget instanceof RecyclerView) {
            ((RecyclerView) scrollTarget).removeOnScrollListener(recyclerScrollListener);
        } else if (scrollTarget != null) {
            scrollTarget.setOnScrollChangeListener(null);
        }
        scrollTarget = null;
    }

    /** The first scrolling view, nearest first; the last child when there is none. */
    private View findScrollTarget() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            queue.add(getChildAt(i));
        }
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (isScrollingView(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private static boolean isScrollingView(View view) {
        return view instanceof ScrollingView || view instanceof ScrollView || view instanceof WebView;
    }

    private boolean canTargetScroll(int direction) {
        return scrollTarget != null && scrollTarget.canScrollVertically(direction);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || state != STATE_NONE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beginTouch(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDragIfPulled(event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || state != STATE_NONE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beginTouch(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDragIfPulled(event.getY());
                }
                if (dragDirection != 0) {
                    float pulled = (event.getY() - downY) * DRAG_RATE;
                    if (dragDirection > 0) {
                        pulled = Math.max(0f, Math.min(pulled, maxPullDistance));
                    } else {
                        pulled = Math.min(0f, Math.max(pulled, -maxPullDistance));
                    }
                    setOffset(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragDirection > 0 && offset >= triggerDistance) {
                    startRefresh();
                } else if (dragDirection < 0 && -offset >= triggerDistance) {
                    startLoadMore();
                }
                dragDirection = 0;
                settle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                settle();
                return true;
            default:
                return true;
        }
    }

    private void beginTouch(float y) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        downY = y;
        dragDirection = 0;
    }

    private void startDragIfPulled(float y) {
        ensureScrollTarget();
        float dy = y - downY;
        if (dy > touchSlop && canRefresh() && !canTargetScroll(-1)) {
            dragDirection = 1;
            downY += touchSlop;
        } else if (dy < -touchSlop && canLoadMore() && !canTargetScroll(1)) {
            dragDirection = -1;
            downY -= touchSlop;
        }
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    /** Moves the content back into place. */
    private void settle() {
        if (offset == 0f || dragDirection != 0) {
            return;
        }
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        settleAnimator = ValueAnimator.ofFloat(offset, 0f);
        settleAnimator.setDuration(SETTLE_MILLIS);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        settleAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        setOffset(0f);
        super.onDetachedFromWindow();
    }

    // ---- measure and layout: every child fills the layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int horizontal = horizontalSpace(child);
            int vertical = verticalSpace(child);
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, horizontal, LayoutParams.MATCH_PARENT),
                    getChildMeasureSpec(heightMeasureSpec, vertical, LayoutParams.MATCH_PARENT));
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + horizontal);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + vertical);
        }
        int width = resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = Math.max(0, width - horizontalSpace(child));
            int childHeight = Math.max(0, height - verticalSpace(child));
            if (child.getMeasuredWidth() != childWidth || child.getMeasuredHeight() != childHeight) {
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = getPaddingLeft() + lp.leftMargin;
            int childTop = getPaddingTop() + lp.topMargin;
            child.layout(childLeft, childTop,
                    childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
        ensureScrollTarget();
    }

    private int horizontalSpace(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin;
    }

    private int verticalSpace(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        if (params instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) params);
        }
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }
}
