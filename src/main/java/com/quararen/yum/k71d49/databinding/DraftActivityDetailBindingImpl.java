/*
 * Implements the draft detail binding. It shows the draft's comment text, tints the collect icon
 * by its collected state, shows or hides the video and content areas by draft type, and swaps the
 * action icons for the send button while the comment box is focused. The draft is observed as
 * local field 0, so its own property notices set dirty bits through onChangeDraft. setDraft and
 * setIsFocused set their bits directly. executeBindings snapshots the bits, derives values only
 * for the groups that changed, and writes only the affected views. Text typed into the comment box
 * flows back into the draft through an inverse listener.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.News;
import com.quararen.yum.k71d49.view.BaseWebView;

import xyz.doikki.videoplayer.player.VideoView;

public class DraftActivityDetailBindingImpl extends DraftActivityDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 10 are views looked up by id with no expressions. Slots 0 to 7 are tagged
        // views, which gives 11 slots.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.base_web_view, 9);
        sViewsWithIds.put(R.id.ll_bottom, 10);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final ConstraintLayout mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCommentandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every edit of etComment and copies the text into the draft's commentary. With no
        // draft bound, the typed text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of mDraft.commentary
            //         is mDraft.setCommentary((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etComment);
            // mDraft != null
            boolean mDraftJavaLangObjectNull = false;
            // mDraft
            News mDraft = DraftActivityDetailBindingImpl.this.mDraft;
            // mDraft != null
            mDraftJavaLangObjectNull = (mDraft) != (null);
            if (mDraftJavaLangObjectNull) {
                mDraft.setCommentary(((String) (callbackArg_0)));
            }
        }
    };

    public DraftActivityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DraftActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the draft.
        super(bindingComponent, root, 1
            , (BaseWebView) bindings[9]
            , (AppCompatEditText) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (LinearLayoutCompat) bindings[10]
            , (Toolbar) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (VideoView) bindings[1]
            );
        this.etComment.setTag(null);
        this.ivCollect.setTag(null);
        this.ivCommentary.setTag(null);
        this.ivShare.setTag(null);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvSend.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        // Sets 0x10, so the first pass binds every group and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // 21: draft, 39: isFocused
        if (21 == variableId) {
            setDraft((News) variable);
        }
        else if (39 == variableId) {
            setIsFocused((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDraft(@Nullable News Draft) {
        // updateRegistration moves the property listener from the old draft to the new one before
        // the field is stored. Notices from a replaced draft therefore no longer reach this
        // binding.
        updateRegistration(0, Draft);
        this.mDraft = Draft;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setIsFocused(@Nullable Boolean IsFocused) {
        this.mIsFocused = IsFocused;
        synchronized(this) {
            // Bit 0x2 drives only the visibility of the three icons and the send button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the draft registered in setDraft, and it is the only slot.
        switch (localFieldId) {
            case 0 :
                return onChangeDraft((News) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property notices to dirty bits: the whole object sets 0x1, commentary sets 0x4 and
     * collected state sets 0x8. Returning true makes the base class schedule a rebind. Any other
     * property id returns false and changes nothing.
     */
    private boolean onChangeDraft(News Draft, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // commentary
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // collected state
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change made during the pass
            // starts a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String draftCommentary = null;
        int draftType = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsFocused = false;
        News draft = mDraft;
        Boolean isFocused = mIsFocused;
        boolean draftTypeEqualsInt5 = false;
        boolean draftTypeEqualsInt7 = false;
        boolean draftTypeEqualsInt8 = false;
        boolean draftTypeEqualsInt8DraftTypeEqualsInt5 = false;
        boolean draftIsCollected = false;
        int draftIsCollectedColorPrimary70Color70 = 0;
        int draftTypeInt7ViewVISIBLEViewGONE = 0;
        int draftTypeEqualsInt8ViewGONEViewVISIBLE = 0;
        int isFocusedViewVISIBLEViewGONE = 0;
        int isFocusedViewGONEViewVISIBLE = 0;

        // 0x1d covers every draft-dependent bit: 0x1, 0x4, 0x8 and 0x10. A change to isFocused
        // alone skips this whole block.
        if ((dirtyFlags & 0x1dL) != 0) {


                // 0x19 leaves out the commentary bit, so typing never recomputes the tint. A null
                // draft counts as not collected and gets color_70.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (draft != null) {
                        // read draft.isCollected
                        draftIsCollected = draft.isCollected();
                    }
                    // 0x4000 and 0x2000 only record which colour branch was taken.
                    if(draftIsCollected) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }

                        // read draft.isCollected ? @color/draft_collected : @color/color_70
                        draftIsCollectedColorPrimary70Color70 = ((draftIsCollected) ? (getColorFromResource(ivCollect, R.color.draft_collected)) : (getColorFromResource(ivCollect, R.color.color_70)));
                }
                // 0x15 leaves out the collected bit. A null draft gives null text.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (draft != null) {
                        // read draft.commentary
                        draftCommentary = draft.getCommentary();
                    }
                }
                // Type has no property notice of its own, so it is read only on a new draft or a
                // full refresh. A null draft gives type 0, which matches none of 5, 7 or 8.
                if ((dirtyFlags & 0x11L) != 0) {
                    if (draft != null) {
                        // read draft.type
                        draftType = draft.getType();
                    }

                    // read draftType == 7
                    draftTypeEqualsInt7 = (draftType) == (7);
                    // read draftType == 8
                    draftTypeEqualsInt8 = (draftType) == (8);
                    if(draftTypeEqualsInt7) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                    // 0x20 is set only when type is not 8. The later block uses it to skip the
                    // type 5 test, mirroring the short-circuit of the || expression.
                    if(draftTypeEqualsInt8) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }

                    // read draftType == 7 ? View.VISIBLE : View.GONE
                    draftTypeInt7ViewVISIBLEViewGONE = ((draftTypeEqualsInt7) ? (View.VISIBLE) : (View.GONE));
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // safeUnbox turns a null isFocused into false, so with no value the icons show and
                // the send button hides.
                androidxDatabindingViewDataBindingSafeUnboxIsFocused = ViewDataBinding.safeUnbox(isFocused);
                if(androidxDatabindingViewDataBindingSafeUnboxIsFocused) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }

                // read isFocused ? View.VISIBLE : View.GONE
                isFocusedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsFocused) ? (View.VISIBLE) : (View.GONE));
                // read isFocused ? View.GONE : View.VISIBLE
                isFocusedViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsFocused) ? (View.GONE) : (View.VISIBLE));
        }
        // only evaluated when draftType != 8
        if ((dirtyFlags & 0x20L) != 0) {
                // read draftType == 5
                draftTypeEqualsInt5 = (draftType) == (5);
        }
        // Example: for type 5, the type 8 test is false, so 0x20 is set and the type 5 test is
        // true, which makes mboundView2 GONE. For type 7, both tests are false, so mboundView2
        // stays VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {
                // read draftType == 8 || draftType == 5
                draftTypeEqualsInt8DraftTypeEqualsInt5 = ((draftTypeEqualsInt8) ? (true) : (draftTypeEqualsInt5));
                if(draftTypeEqualsInt8DraftTypeEqualsInt5) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                // read (draftType == 8 || draftType == 5) ? View.GONE : View.VISIBLE
                draftTypeEqualsInt8ViewGONEViewVISIBLE = ((draftTypeEqualsInt8DraftTypeEqualsInt5) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // This adapter leaves the view alone when its text already matches. A rebind after the
            // listener writes back the same text therefore does not rewrite the box.
            TextViewBindingAdapter.setText(this.etComment, draftCommentary);
        }
        // Only the 0x10 bit attaches the watcher, as set by invalidateAll in the constructor.
        // Draft changes alone leave the existing watcher in place.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etComment, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCommentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Image tint lists exist from API 21. On older devices the icon keeps its own colour.
            if (getBuildSdkInt() >= 21) {
                this.ivCollect.setImageTintList(Converters.convertColorToColorStateList(draftIsCollectedColorPrimary70Color70));
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // When the box is focused the three action icons hide and the send button shows. When
            // it is unfocused, the reverse applies.
            this.ivCollect.setVisibility(isFocusedViewGONEViewVISIBLE);
            this.ivCommentary.setVisibility(isFocusedViewGONEViewVISIBLE);
            this.ivShare.setVisibility(isFocusedViewGONEViewVISIBLE);
            this.tvSend.setVisibility(isFocusedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Example: type 8 hides mboundView2 and, not being 7, also hides the video view. Only
            // type 7 shows the video.
            this.mboundView2.setVisibility(draftTypeEqualsInt8ViewGONEViewVISIBLE);
            this.videoView.setVisibility(draftTypeInt7ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
