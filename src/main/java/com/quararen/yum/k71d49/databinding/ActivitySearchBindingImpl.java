package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

/**
 * Switches the search screen between the history block (isDataShowing false or null) and the
 * result list (isDataShowing true). The clear-history icon and the empty view are shown and
 * hidden by the activity itself, so they are not bound here.
 * Slots: 0 root (tag layout/activity_search_0), 1 history container (tag binding_1), 2 result
 * refresh layout (tag binding_2); by id 3 edit_text, 4 iv_clear, 5 tv_negative, 6 tv_tab,
 * 7 iv_clear_history, 8 rv_history, 9 rv_data, 10 layout_include (the included
 * layout_empty_view, whose root takes the include's id).
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // layout_empty_view is a plain view-binding layout, so the include is not listed in
        // sIncludes: its root is found by the include's id and bound with
        // LayoutEmptyViewBinding.bind.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_text, 3);
        sViewsWithIds.put(R.id.iv_clear, 4);
        sViewsWithIds.put(R.id.tv_negative, 5);
        sViewsWithIds.put(R.id.tv_tab, 6);
        sViewsWithIds.put(R.id.iv_clear_history, 7);
        sViewsWithIds.put(R.id.rv_history, 8);
        sViewsWithIds.put(R.id.rv_data, 9);
        sViewsWithIds.put(R.id.layout_include, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (bindings[10] != null) ? com.quararen.yum.k71d49.databinding.LayoutEmptyViewBinding.bind((android.view.View) bindings[10]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all" bit, 0x1 isDataShowing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setIsDataShowing((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDataShowing(@Nullable java.lang.Boolean IsDataShowing) {
        this.mIsDataShowing = IsDataShowing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDataShowing = mIsDataShowing;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDataShowing = false;
        int isDataShowingViewGONEViewVISIBLE = 0;
        int isDataShowingViewVISIBLEViewGONE = 0;

        // safeUnbox turns a null isDataShowing into false, so the history block shows first.
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDataShowing)
                androidxDatabindingViewDataBindingSafeUnboxIsDataShowing = androidx.databinding.ViewDataBinding.safeUnbox(isDataShowing);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDataShowing) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read isDataShowing ? View.GONE : View.VISIBLE
                isDataShowingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsDataShowing) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isDataShowing ? View.VISIBLE : View.GONE
                isDataShowingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsDataShowing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(isDataShowingViewGONEViewVISIBLE);
            this.smartRefreshLayout.setVisibility(isDataShowingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDataShowing
        flag 1 (0x2L): null
        flag 2 (0x4L): isDataShowing ? View.GONE : View.VISIBLE
        flag 3 (0x8L): isDataShowing ? View.GONE : View.VISIBLE
        flag 4 (0x10L): isDataShowing ? View.VISIBLE : View.GONE
        flag 5 (0x20L): isDataShowing ? View.VISIBLE : View.GONE
    flag mapping end*/
}
