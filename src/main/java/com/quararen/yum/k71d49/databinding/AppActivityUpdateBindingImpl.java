/*
 * Shows an App's version name and content and switches the tvUpdate label between a downloading
 * string and an update string. Three dirty bits drive the work: 0x1 for a new App, 0x2 for a new
 * isDownloading value and 0x4 for the constructor's full invalidation. The 0x5 mask refreshes the
 * two text views and the 0x6 mask refreshes the label. Nothing inside the App is observed, so
 * changes to an App already set show only after setApp is called again.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

public class AppActivityUpdateBindingImpl extends AppActivityUpdateBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the toolbar is located by id, into slot 4; slots 0 to 3 are tagged views whose tags the
    // constructor clears.
    sViewsWithIds.put(R.id.toolbar, 4);
  }
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;

  private long mDirtyFlags = -1;

  public AppActivityUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 binding slots, indexes 0 to 4, each consumed by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AppActivityUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which matches the empty
    // switch in onFieldChange.
    super(bindingComponent, root, 0, (com.lordavex.toolkit.view.Toolbar) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvUpdate.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside both the 0x5 and 0x6 masks, so one pass refreshes every view.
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
    // 38 and 7 are the binding ids of isDownloading and app
    if (38 == variableId) {
      // Any value that is not a Boolean or null throws ClassCastException at this cast.
      setIsDownloading((java.lang.Boolean) variable);
    }
    else if (7 == variableId) {
      setApp((com.quararen.yum.k71d49.data.bean.App) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIsDownloading(@Nullable java.lang.Boolean IsDownloading) {
    // The value is only stored, not registered for observation, so later changes to it need
    // another call to this setter.
    this.mIsDownloading = IsDownloading;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }
  public void setApp(@Nullable com.quararen.yum.k71d49.data.bean.App App) {
    this.mApp = App;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so every change notification is ignored.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags together under the lock keeps flags set by another thread
      // during binding for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quararen.yum.k71d49.data.bean.App app = mApp;
    java.lang.String appVersionName = null;
    java.lang.String appContent = null;
    java.lang.Boolean isDownloading = mIsDownloading;
    boolean isDownloadingBoolean = false;
    java.lang.String tvUpdateAndroidStringDialogUpdateDownloadingTvUpdateAndroidStringDialogUpdateUpdate = null;

    // Example: after only setIsDownloading, dirtyFlags is 0x2 and 0x2 & 0x5 is 0, so the App texts
    // are left exactly as they were.
    if ((dirtyFlags & 0x5L) != 0) {

            if (app != null) {
                // read app.versionName
                appVersionName = app.getVersionName();
                // read app.content
                appContent = app.getContent();
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {

            // read isDownloading
            isDownloadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isDownloading);
        // The 0x8 and 0x10 bits mark the chosen branch only in the local copy and are never read
        // afterwards.
        if((dirtyFlags & 0x6L) != 0) {
            if(isDownloadingBoolean) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // The strings come from tvUpdate's resources, so the label follows that view's context,
        // including its locale.
        if (isDownloadingBoolean) {
                tvUpdateAndroidStringDialogUpdateDownloadingTvUpdateAndroidStringDialogUpdateUpdate = tvUpdate.getResources().getString(R.string.dialog_update_downloading);
        }
        else {
                tvUpdateAndroidStringDialogUpdateDownloadingTvUpdateAndroidStringDialogUpdateUpdate = tvUpdate.getResources().getString(R.string.dialog_update_update);
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, appVersionName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, appContent);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdate, tvUpdateAndroidStringDialogUpdateDownloadingTvUpdateAndroidStringDialogUpdateUpdate);
    }
  }
}
