/*
 * Declares the data-binding contract for the dialog_update layout: an AppCompatImageView, a
 * LinearLayoutCompat, two AppCompatTextViews and one bindable App, mApp. setApp is abstract, so a
 * subclass stores the App and schedules the rebind. getApp returns the field's current value,
 * which is null until it is assigned. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_update, using the default
 * DataBindingComponent when none is given.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.bean.App;

public abstract class DialogUpdateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNegative;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final AppCompatTextView tvIgnore;

  @NonNull
  public final AppCompatTextView tvUpdate;

  /**
   * Nullable: setApp accepts null, and getApp returns the field as it stands.
   */
  @Bindable
  protected App mApp;

  protected DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivNegative, LinearLayoutCompat llContent, AppCompatTextView tvIgnore,
      AppCompatTextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNegative = ivNegative;
    this.llContent = llContent;
    this.tvIgnore = tvIgnore;
    this.tvUpdate = tvUpdate;
  }

  public abstract void setApp(@Nullable App app);

  @Nullable
  public App getApp() {
    return mApp;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; the deprecated overloads let a
   * caller pass its own binding component instead of the default.
   */
  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, null, false, component);
  }

  public static DialogUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding picks the concrete class from the layout ID; the cast narrows the result to
    // this type.
    return (DialogUpdateBinding)bind(component, view, R.layout.dialog_update);
  }
}
