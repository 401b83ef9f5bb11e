/*
 * Binds a News draft to the view tree this class is built from. The only value it writes is the
 * guide text from the draft's metaInfo, shown in the text view held in bindings slot 1. setDraft
 * and the draft's change notifications set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, and writes the text
 * when bit 0x1 or 0x2 is set. The constructor maps seven views, passes five to the base class,
 * keeps the root and the text view itself, and calls invalidateAll so a first pass always runs.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

public class DraftActivityTopicDetailBindingImpl extends DraftActivityTopicDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view ID to its slot in the bindings array that mapBindings fills;
        // slots 0 and 1, the root and the text view, have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.magic_indicator, 5);
        sViewsWithIds.put(R.id.view_pager_2, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public DraftActivityTopicDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, indexes 0 to 6, which covers the highest index put in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DraftActivityTopicDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and only the draft, registered as field 0
        // in setDraft, is observed. The casts read slots by the indexes in sViewsWithIds, so
        // changing an index there means changing it here too.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.lordavex.toolkit.view.Toolbar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills the text view even if
        // setDraft is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the invalidate-all bit, and on its own it
                // satisfies the 0x3 mask in executeBindings.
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
        // 21 is the only id accepted, the same id setDraft passes to notifyPropertyChanged; any
        // other id returns false so the caller can tell it was not handled.
        if (21 == variableId) {
            setDraft((com.quararen.yum.k71d49.data.model.News) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDraft(@Nullable com.quararen.yum.k71d49.data.model.News Draft) {
        // Registers the new draft as observed local field 0, so its change notifications come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, Draft);
        this.mDraft = Draft;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDraft((com.quararen.yum.k71d49.data.model.News) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDraft(com.quararen.yum.k71d49.data.model.News object, int fieldId) {
        // Only fieldId 0 marks the draft dirty and returns true; any other property id returns
        // false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quararen.yum.k71d49.data.model.News draft = mDraft;
        com.quararen.yum.k71d49.data.model.News.MetaInfo draftMetaInfo = null;
        java.lang.String draftMetaInfoGuide = null;

        // 0x3 covers the draft bit and the invalidate-all bit. Example: after setDraft(null) the
        // flags are 0x1, draft is null, so draftMetaInfoGuide stays null and setText receives
        // null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (draft != null) {
                    // read Draft.metaInfo
                    draftMetaInfo = draft.getMetaInfo();
                }


                if (draftMetaInfo != null) {
                    // read Draft.metaInfo.guide
                    draftMetaInfoGuide = draftMetaInfo.getGuide();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, draftMetaInfoGuide);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): draft
        flag 1 (0x2L): null
    flag mapping end*/
}
