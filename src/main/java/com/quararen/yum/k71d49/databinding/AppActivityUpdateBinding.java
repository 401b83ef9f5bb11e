/*
 * Declares the data-binding base for the app_activity_update layout. It exposes the toolbar and
 * the tvUpdate text view and holds two bindable values, an App and an isDownloading flag, whose
 * setters are left abstract. The static inflate overloads create the view tree from that layout,
 * and the bind overloads wrap a tree that already exists. Each overload without a component
 * argument uses DataBindingUtil.getDefaultComponent().
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.bean.App;

public abstract class AppActivityUpdateBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvUpdate;

  /**
   * Boxed so it can be null; the implementation unboxes null to false when choosing the label for
   * tvUpdate.
   */
  @Bindable
  protected Boolean mIsDownloading;

  /**
   * Supplies the version name and content text; while it is null those views receive null text.
   */
  @Bindable
  protected App mApp;

  protected AppActivityUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, AppCompatTextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvUpdate = tvUpdate;
  }

  /**
   * Only storing the value is shared here; the implementation marks it dirty and requests a
   * rebind.
   */
  public abstract void setIsDownloading(@Nullable Boolean isDownloading);

  @Nullable
  public Boolean getIsDownloading() {
    return mIsDownloading;
  }

  /**
   * Like setIsDownloading, the implementation stores the value, flags it dirty and schedules a
   * rebind.
   */
  public abstract void setApp(@Nullable App app);

  @Nullable
  public App getApp() {
    return mApp;
  }

  @NonNull
  public static AppActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and leaves the choice of parent and attachment to the
    // caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the view is
    // also added under it.
    return ViewDataBinding.<AppActivityUpdateBinding>inflateInternal(inflater, R.layout.app_activity_update, root, attachToRoot, component);
  }

  @NonNull
  public static AppActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned detached.
    return ViewDataBinding.<AppActivityUpdateBinding>inflateInternal(inflater, R.layout.app_activity_update, null, false, component);
  }

  public static AppActivityUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivityUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from app_activity_update.
    return (AppActivityUpdateBinding)bind(component, view, R.layout.app_activity_update);
  }
}
