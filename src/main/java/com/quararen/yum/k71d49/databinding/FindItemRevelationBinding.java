/*
 * Declares the bindable base for one draft row built from find_item_revelation, holding the row
 * container, the creation-time, status and title views, and the bound News in mDraft. The inflate
 * and bind overloads all pass this layout id to ViewDataBinding's helpers. The plain overloads
 * supply DataBindingUtil's default component, and the deprecated ones take a component directly. A
 * caller assigns the News through setDraft, implemented by the subclass, which registers for its
 * changes and schedules the text and visibility updates.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.News;

public abstract class FindItemRevelationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final AppCompatTextView tvCreationTime;

  @NonNull
  public final AppCompatTextView tvItemStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Last value given to setDraft, read by getDraft and by the subclass when it fills the title and
   * status. It is null until set.
   */
  @Bindable
  protected News mDraft;

  protected FindItemRevelationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent, AppCompatTextView tvCreationTime, AppCompatTextView tvItemStatus,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.tvCreationTime = tvCreationTime;
    this.tvItemStatus = tvItemStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * A null draft is accepted. The subclass then shows the under-review status text and an empty
   * title.
   */
  public abstract void setDraft(@Nullable News draft);

  @Nullable
  public News getDraft() {
    return mDraft;
  }

  @NonNull
  public static FindItemRevelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindItemRevelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FindItemRevelationBinding>inflateInternal(inflater, R.layout.find_item_revelation, root, attachToRoot, component);
  }

  @NonNull
  public static FindItemRevelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindItemRevelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the view unattached, so the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<FindItemRevelationBinding>inflateInternal(inflater, R.layout.find_item_revelation, null, false, component);
  }

  public static FindItemRevelationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindItemRevelationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from find_item_revelation. The layout id selects the binding, and the result
    // is cast to this type.
    return (FindItemRevelationBinding)bind(component, view, R.layout.find_item_revelation);
  }
}
