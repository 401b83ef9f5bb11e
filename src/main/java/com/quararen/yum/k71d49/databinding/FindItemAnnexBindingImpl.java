/*
 * Drives the visibility and text of one attachment item from a File's state: the thumbnail, delete
 * and play icons, the overlay, the progress bar and its text, and the reupload label. setFile and
 * the File's change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits and recomputes only the views whose inputs changed. Bit 0x1
 * marks a new File or a whole-object change; 0x2, 0x4 and 0x8 mark field ids 58, 22 and 47; 0x10
 * marks a full refresh. All flag access is synchronized on the instance, while the views are set
 * outside the lock.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FindItemAnnexBindingImpl extends FindItemAnnexBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings gets no included layouts and no extra id lookups for this
        // layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    /**
     * Bit set of pending updates. The constructor's invalidateAll replaces the initial -1 with
     * 0x10 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    public FindItemAnnexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are mapped from the root. The private constructor picks out five public views
        // and four private ones by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FindItemAnnexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.ivDel.setTag(null);
        this.ivPlay.setTag(null);
        this.ivThumb.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rlParent.setTag(null);
        this.tvReupload.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets every view even before setFile
        // is called. With no File, the empty-state views show.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x10 alone is enough because every mask tested
                // in executeBindings includes it.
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
        // Only variable id 23 is handled. Any other id returns false and leaves the binding
        // unchanged.
        if (23 == variableId) {
            setFile((com.quararen.yum.k71d49.data.model.File) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFile(@Nullable com.quararen.yum.k71d49.data.model.File File) {
        // Slot 0 moves the change listener to the new File, so its later notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, File);
        this.mFile = File;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new File recomputes every
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFile((com.quararen.yum.k71d49.data.model.File) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFile(com.quararen.yum.k71d49.data.model.File object, int fieldId) {
        // Field id 0 means the whole object changed, so it is treated like a new File. An unlisted
        // field id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 58) {
            // upload state changed
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            // failure state changed
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 47) {
            // progress text changed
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
            // The snapshot and the clear happen in one locked step. A change that lands while the
            // views are being set adds bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quararen.yum.k71d49.data.model.File file = mFile;
        boolean fileIsNull = file == null;
        boolean fileFailure = false;
        boolean fileUploaded = false;
        boolean fileVideo = false;
        boolean uploadedOrNoFile = false;
        java.lang.String fileProgressText = null;
        int tvReuploadVisibility = 0;
        int ivDelVisibility = 0;
        int ivThumbVisibility = 0;
        int mboundView1Visibility = 0;
        int ivPlayVisibility = 0;
        int mboundView4Visibility = 0;
        int progressVisibility = 0;

        // 0x15 covers a full refresh, a new File, or the field-22 bit. Example: a non-null File
        // whose isFailure is true makes the reupload label VISIBLE; a null File leaves fileFailure
        // false, so the label is GONE.
        if ((dirtyFlags & 0x15L) != 0) {
                if (file != null) {
                    fileFailure = file.isFailure();
                }
                tvReuploadVisibility = ((fileFailure) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {
                // A null File shows only mboundView1 and hides the delete icon and thumbnail. Any
                // File reverses all three.
                ivDelVisibility = ((fileIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                ivThumbVisibility = ((fileIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                mboundView1Visibility = ((fileIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Progress text is read only under 0x19 (refresh, new File or field 47). With a null File
        // it stays null, and the text view is cleared.
        if ((dirtyFlags & 0x19L) != 0) {
                if (file != null) {
                    fileProgressText = file.getProgressText();
                }
        }
        // 0x17 adds the field-58 and field-22 bits to the refresh and new-File bits. Example: an
        // uploading File (uploaded false, failure false) gives uploadedOrNoFile false and progress
        // VISIBLE. If it then fails, the field-22 bit hides progress here while the 0x15 block
        // shows the reupload label.
        if ((dirtyFlags & 0x17L) != 0) {
                if (file != null) {
                    fileUploaded = file.isUploaded();
                }
                // uploadedOrNoFile is reused by the 0x13 block and the clickable flag. Every bit
                // of 0x13 is also in 0x17, so whenever that block runs this one has run first, and
                // the value is current.
                uploadedOrNoFile = fileIsNull || fileUploaded;
                if (!uploadedOrNoFile) {
                    // file is not null here because uploadedOrNoFile is false. The failure flag is
                    // read again because the 0x15 block may not have run in this pass.
                    fileFailure = file.isFailure();
                }
                // progress is shown only while a file is still uploading
                progressVisibility = ((uploadedOrNoFile || fileFailure) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x13L) != 0) {
                // isVideo is asked only of an uploaded File, so the play icon stays GONE while
                // uploading, after a failure, and with no File.
                if (!fileIsNull && fileUploaded) {
                    fileVideo = file.isVideo();
                }
                ivPlayVisibility = ((fileVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The overlay shows while a File is not yet uploaded, including after a failure.
                // It hides once the File is uploaded or when there is no File.
                mboundView4Visibility = ((uploadedOrNoFile) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.ivDel.setVisibility(ivDelVisibility);
            this.ivThumb.setVisibility(ivThumbVisibility);
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.ivPlay.setVisibility(ivPlayVisibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
            // The item is clickable only when it is empty or its File is uploaded. While uploading
            // or after a failure it is set not clickable.
            this.rlParent.setClickable(uploadedOrNoFile);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // The progress bar and its text share one computed visibility, so they always show and
            // hide together.
            this.mboundView5.setVisibility(progressVisibility);
            this.mboundView6.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, fileProgressText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.tvReupload.setVisibility(tvReuploadVisibility);
        }
    }
}
