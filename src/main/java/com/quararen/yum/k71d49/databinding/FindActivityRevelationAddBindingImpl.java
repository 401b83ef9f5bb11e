/*
 * Keeps a News draft and the find_activity_revelation_add views in step in both directions.
 * setDraft and the draft's property notifications set bits in mDirtyFlags. executeBindings later
 * takes those bits and recomputes only the outputs whose inputs changed: the title and content
 * fields, a line formatted from the draft's image and video sums, and the submit button's
 * background. Text typed into the title and content fields goes back into the draft through two
 * inverse listeners, which the first pass after invalidateAll installs as text watchers. The
 * button background depends on title, then content, then upload state, in that order.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

public class FindActivityRevelationAddBindingImpl extends FindActivityRevelationAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view IDs to bindings slots 5 to 8; slots 0 to 4 (root, title field, content field,
        // count text, submit button) have no entry here.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.nsv_content, 6);
        sViewsWithIds.put(R.id.ll_personal, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the content field's text changes and stores it with draft.setContent; with no
        // draft set the edit stays only in the view. If the draft then reports the change, the
        // next pass writes the same text back, and TextViewBindingAdapter.setText skips unchanged
        // text, so the round trip does not loop.
        @Override
        public void onChange() {
            // Inverse of draft.content
            //         is draft.setContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // draft != null
            boolean draftJavaLangObjectNull = false;
            // draft
            com.quararen.yum.k71d49.data.model.News draft = mDraft;



            draftJavaLangObjectNull = (draft) != (null);
            if (draftJavaLangObjectNull) {




                draft.setContent(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same as the content listener, but for the title field and draft.setTitle.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of draft.title
            //         is draft.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // draft != null
            boolean draftJavaLangObjectNull = false;
            // draft
            com.quararen.yum.k71d49.data.model.News draft = mDraft;



            draftJavaLangObjectNull = (draft) != (null);
            if (draftJavaLangObjectNull) {




                draft.setTitle(((java.lang.String) callbackArg_0));
            }
        }
    };

    public FindActivityRevelationAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, 0 to 8, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FindActivityRevelationAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, because only the draft is observed; the slot indexes for toolbar,
        // scroll view, personal layout and list must match sViewsWithIds.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.lordavex.toolkit.view.Toolbar) bindings[5]
            );
        this.btnSubmit.setTag(null);
        this.etContent.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets 0x40 so the first pass installs the text watchers and fills every output.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the only bit that passes every mask in executeBindings, including the
                // 0x40-only check that installs the text watchers.
                mDirtyFlags = 0x40L;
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
        // 21 is the only id accepted, matching notifyPropertyChanged in setDraft; any other id
        // returns false.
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
        // Registers the draft as observed field 0 so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Draft);
        this.mDraft = Draft;
        synchronized(this) {
            // Bit 0x1 passes the 0x59, 0x67, 0x45 and 0x43 masks, so a new draft refreshes every
            // output but leaves the text watchers as they are.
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
    /**
     * Turns a draft property id into one dirty bit: 0 sets 0x1 like a new draft, and 57, 18, 35,
     * 62 and 5 set 0x2, 0x4, 0x8, 0x10 and 0x20 in that order. A recognized id returns true to
     * request a rebind; any other returns false and changes nothing.
     */
    private boolean onChangeDraft(com.quararen.yum.k71d49.data.model.News object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; notifications that arrive during this pass set fresh
        // bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int draftImgSum = 0;
        int draftVideoSum = 0;
        java.lang.String draftContent = null;
        java.lang.String draftTitle = null;
        boolean draftTitleIsEmpty = false;
        boolean draftContentIsEmpty = false;
        boolean titleOrContentEmpty = false;
        boolean draftAllUploaded = false;
        boolean notAllUploaded = false;
        // Starts true, so the button counts as disabled unless title, content and upload state all
        // clear it below.
        boolean submitDisabled = true;
        java.lang.String annexSumText = null;
        android.graphics.drawable.Drawable btnSubmitBackground = null;
        com.quararen.yum.k71d49.data.model.News draft = mDraft;

        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x59 is bits 0x1, 0x8, 0x10 and 0x40. Example: imgSum 2 and videoSum 1 format
            // find_text_annex_sum with (2, 1); a null draft formats it with (0, 0).
            if ((dirtyFlags & 0x59L) != 0) {
                if (draft != null) {
                    // read Draft.imgSum
                    draftImgSum = draft.getImgSum();
                    // read Draft.videoSum
                    draftVideoSum = draft.getVideoSum();
                }
                annexSumText = mboundView3.getResources().getString(R.string.find_text_annex_sum, draftImgSum, draftVideoSum);
            }
            // 0x67 is bits 0x1, 0x2, 0x4, 0x20 and 0x40, every input of the button background, so
            // a change to content or upload state also re-reads the title.
            if ((dirtyFlags & 0x67L) != 0) {
                if (draft != null) {
                    // read Draft.title
                    draftTitle = draft.getTitle();
                }
                // A null title leaves draftTitleIsEmpty false, so it counts as non-empty and the
                // content check still runs.
                if (draftTitle != null) {
                    // read Draft.title.isEmpty()
                    draftTitleIsEmpty = draftTitle.isEmpty();
                }
                // 0x400 and 0x200 live only in the local copy; 0x200 decides whether content
                // emptiness is checked.
                if (draftTitleIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Reads content for the content field whenever draft, content or invalidate-all is
            // dirty, apart from the emptiness check.
            if ((dirtyFlags & 0x45L) != 0 && draft != null) {
                // read Draft.content
                draftContent = draft.getContent();
            }
        }
        // the content is only checked when the title is not empty
        if ((dirtyFlags & 0x200L) != 0) {
                // When the title is empty this block is skipped and draftContentIsEmpty stays
                // false; the empty title alone then makes titleOrContentEmpty true.
                if (draft != null) {
                    // read Draft.content
                    draftContent = draft.getContent();
                }
                // Null content likewise counts as non-empty.
                if (draftContent != null) {
                    // read Draft.content.isEmpty()
                    draftContentIsEmpty = draftContent.isEmpty();
                }
        }
        if ((dirtyFlags & 0x67L) != 0) {
                // Example: title "A" and content "" give false || true, so 0x100 is set and the
                // upload state is never read.
                titleOrContentEmpty = draftTitleIsEmpty || draftContentIsEmpty;
                if (titleOrContentEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
        // the upload state is only checked when title and content are filled in
        if ((dirtyFlags & 0x80L) != 0) {
                if (draft != null) {
                    // read Draft.allUploaded
                    draftAllUploaded = draft.isAllUploaded();
                }
                // With a null draft, draftAllUploaded stays false, so notAllUploaded is true.
                notAllUploaded = !draftAllUploaded;
        }
        if ((dirtyFlags & 0x67L) != 0) {
                // submitDisabled changes only on this path. Example: title "A", content "B" and
                // allUploaded true give notAllUploaded false, so bg_red_c360 is chosen; a null
                // draft ends at bg_f1_c360 because allUploaded reads false.
                if (!titleOrContentEmpty) {
                    submitDisabled = notAllUploaded;
                }
                if (submitDisabled) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                btnSubmitBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(btnSubmit.getContext(), submitDisabled ? R.drawable.bg_f1_c360 : R.drawable.bg_red_c360);
        }
        if ((dirtyFlags & 0x67L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSubmit, btnSubmitBackground);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, draftContent);
        }
        // Only invalidate-all installs the watchers, so a new draft keeps the same listeners,
        // which read mDraft each time they fire.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        // 0x43 is draft, title and invalidate-all, so the title field is rewritten only when one
        // of them is dirty, even though the title is also read under 0x67.
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, draftTitle);
        }
        if ((dirtyFlags & 0x59L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, annexSumText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): draft
        flag 1 (0x2L): draft.title
        flag 2 (0x4L): draft.content
        flag 3 (0x8L), flag 4 (0x10L): draft.imgSum, draft.videoSum
        flag 5 (0x20L): draft.allUploaded
        flag 6 (0x40L): null
        flag 7 (0x80L): title and content not empty
        flag 8 (0x100L): title or content empty
        flag 9 (0x200L): title not empty
        flag 10 (0x400L): title empty
        flag 11 (0x800L): bg_red_c360
        flag 12 (0x1000L): bg_f1_c360
    flag mapping end*/
}
