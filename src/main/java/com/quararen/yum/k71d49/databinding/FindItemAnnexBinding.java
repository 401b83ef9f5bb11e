/*
 * Declares the bindable base for one attachment item built from find_item_annex: the typed child
 * views, the bound File in mFile, and static factories. Each inflate and bind overload passes this
 * layout id to the ViewDataBinding helpers and casts the result to this type. The non-deprecated
 * overloads just supply DataBindingUtil's default component. Callers hand over the File through
 * setFile, whose implementation stores it and schedules the view updates.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.File;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FindItemAnnexBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final RoundedImageView ivThumb;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final AppCompatTextView tvReupload;

  /**
   * Holds the File last given to setFile. getFile returns it, and the subclass reads it when
   * applying bindings. It is null until a File is set, or after null is set.
   */
  @Bindable
  protected File mFile;

  protected FindItemAnnexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDel, AppCompatImageView ivPlay, RoundedImageView ivThumb,
      RelativeLayout rlParent, AppCompatTextView tvReupload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.rlParent = rlParent;
    this.tvReupload = tvReupload;
  }

  /**
   * Implemented by the subclass, which also registers for the File's change notifications and
   * requests a rebind. A null File is accepted and shows the empty state.
   */
  public abstract void setFile(@Nullable File file);

  @Nullable
  public File getFile() {
    return mFile;
  }

  @NonNull
  public static FindItemAnnexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindItemAnnexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to the helper, so the helper decides whether the new view is
    // added to root.
    return ViewDataBinding.<FindItemAnnexBinding>inflateInternal(inflater, R.layout.find_item_annex, root, attachToRoot, component);
  }

  @NonNull
  public static FindItemAnnexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindItemAnnexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the view unattached, so the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<FindItemAnnexBinding>inflateInternal(inflater, R.layout.find_item_annex, null, false, component);
  }

  public static FindItemAnnexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindItemAnnexBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from find_item_annex. The layout id selects the binding, and the result is
    // cast to this type.
    return (FindItemAnnexBinding)bind(component, view, R.layout.find_item_annex);
  }
}
