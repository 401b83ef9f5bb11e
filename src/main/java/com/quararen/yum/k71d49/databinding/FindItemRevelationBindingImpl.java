/*
 * Fills a draft row from a News: the title text, plus a status label whose text and visibility
 * depend on getStatus. setDraft and the News's change callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later clears those bits and updates just the affected views.
 * Bit 0x1 marks a new News or a whole-object change, 0x2 marks field id 57, and 0x4 marks a full
 * refresh. The creation-time view is found by id only and is never written here.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

public class FindItemRevelationBindingImpl extends FindItemRevelationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_creation_time is mapped to slot 3 by id, so it can be handed to the base class
        // without taking part in any binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_creation_time, 3);
    }

    private long mDirtyFlags = -1L;
    public FindItemRevelationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the row container, 1 the title, 2 the status and 3 the
        // creation time, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FindItemRevelationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.clParent.setTag(null);
        this.tvItemStatus.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass writes the status and title even when there is no News.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks tested in executeBindings, so this bit alone triggers every
                // update.
                mDirtyFlags = 0x4L;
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
        // Variable id 21 is the only one accepted. Other ids return false.
        if (21 == variableId) {
            setDraft((com.quararen.yum.k71d49.data.model.News) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDraft(@Nullable com.quararen.yum.k71d49.data.model.News Draft) {
        // Moves the listener in slot 0 to the new News, so its notifications reach onChangeDraft.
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
        // Field id 0 stands for a whole-object change and is handled like a new News. Only field
        // 57 is watched on its own; other fields set nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 57) {
            // title changed
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so bits set by a change during this pass survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quararen.yum.k71d49.data.model.News draft = mDraft;
        java.lang.String draftGetTitle = null;
        java.lang.String statusText = null;
        int statusVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Status is recomputed only under 0x5 (refresh or new News), so a field-57 change on
            // its own leaves the status untouched.
            if ((dirtyFlags & 0x5L) != 0) {
                // A null News counts as status 0.
                int draftStatus = 0;
                if (draft != null) {
                    draftStatus = draft.getStatus();
                }
                // -1: not passed, 0: under review, anything else: passed
                if (draftStatus == -1) {
                    statusText = tvItemStatus.getResources().getString(R.string.find_revelation_status_not_passed);
                }
                else {
                    statusText = tvItemStatus.getResources().getString((draftStatus == 0)
                            ? (R.string.find_revelation_status_reviewing) : (R.string.find_revelation_status_passed));
                }
                // Only status 1 hides the label. Example: status 1 picks the passed text but is
                // GONE; status 2 shows the same passed text and stays VISIBLE; -1 and 0 show their
                // own texts.
                statusVisibility = ((draftStatus == 1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The title is read again for any of the three bits. A null News clears the title
            // text.
            if (draft != null) {
                draftGetTitle = draft.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemStatus, statusText);
            this.tvItemStatus.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, draftGetTitle);
        }
    }
}
