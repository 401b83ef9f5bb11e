/*
 * Supplies the concrete binding for fragment_list. It maps views found in the inflated layout to
 * the base class fields and copies mBgList onto an unnamed RoundedImageView as a color drawable. A
 * setter or invalidateAll marks bits in mDirtyFlags and calls requestRebind. executeBindings later
 * takes and clears those bits under the object lock, and applies the color when bit 0x1 (bgList)
 * or 0x2 (full refresh) is set. No observable fields are tracked, so onFieldChange never starts a
 * rebind.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

public class FragmentListBindingImpl extends FragmentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the 12-entry bindings array; slots 0 and 1 are absent
        // because those views are found by their layout tags, not by ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.cl_channel_list, 4);
        sViewsWithIds.put(R.id.cl_channel, 5);
        sViewsWithIds.put(R.id.iv_channel, 6);
        sViewsWithIds.put(R.id.rv_channel, 7);
        sViewsWithIds.put(R.id.ll_list, 8);
        sViewsWithIds.put(R.id.tv_header, 9);
        sViewsWithIds.put(R.id.iv_header, 10);
        sViewsWithIds.put(R.id.rv_list, 11);
    }
    // views
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView1;

    public FragmentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the number of slots, indices 0 to 11, which mapBindings fills before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        // Clears the tag that mapBindings used to find this view, as is done for the root on the
        // next line.
        this.mboundView1.setTag(null);
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; bit 0x2 alone still falls inside the 0x3
                // mask checked in executeBindings, so everything bound is reapplied.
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
        // 10: bgList
        if (10 == variableId) {
            // Unboxes the argument, so a null variable throws NullPointerException and a
            // non-Integer throws ClassCastException.
            setBgList((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBgList(int BgList) {
        this.mBgList = BgList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // The value is stored before the flag is set, so the executeBindings pass that follows
        // reads the new value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change arriving while bindings
            // run sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bgListJavaLangObjectNull = 0;
        int bgList = mBgList;

        if ((dirtyFlags & 0x3L) != 0) {



                // read bgList
                bgListJavaLangObjectNull = bgList;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setBgList(0xFFFF0000) the flags are 0x1, 0x1 & 0x3 is nonzero, and
            // the image view receives a drawable of that color.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(bgListJavaLangObjectNull));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bgList
        flag 1 (0x2L): null
    flag mapping end*/
}
