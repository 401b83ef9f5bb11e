/*
 * Holds typed references to the settings layout's views, including a switch and a text-size
 * selector, plus a bindable cache string. Static inflate and bind factories resolve the layout
 * through the data-binding library. The overloads without a component pass the default component
 * on to their deprecated twins. setCache is left to a subclass, which must store the value in
 * mCache for getCache to return it.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.view.TextSizeSelector;

public abstract class AppActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextSizeSelector textSizeSelector;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAccountSecurity;

  @NonNull
  public final AppCompatTextView tvCache;

  @NonNull
  public final AppCompatTextView tvCacheTab;

  @NonNull
  public final AppCompatTextView tvSignOut;

  @NonNull
  public final AppCompatTextView tvUpdate;

  @NonNull
  public final AppCompatTextView tvUpdateTab;

  /**
   * A nullable string written by the subclass's setCache; it stays null until set.
   */
  @Bindable
  protected String mCache;

  /**
   * The view arguments are stored unchanged. _localFieldCount goes to the base class, which sizes
   * its observed-field table by it.
   */
  protected AppActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchCompat, TextSizeSelector textSizeSelector, Toolbar toolbar,
      AppCompatTextView tvAccountSecurity, AppCompatTextView tvCache, AppCompatTextView tvCacheTab,
      AppCompatTextView tvSignOut, AppCompatTextView tvUpdate, AppCompatTextView tvUpdateTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchCompat = switchCompat;
    this.textSizeSelector = textSizeSelector;
    this.toolbar = toolbar;
    this.tvAccountSecurity = tvAccountSecurity;
    this.tvCache = tvCache;
    this.tvCacheTab = tvCacheTab;
    this.tvSignOut = tvSignOut;
    this.tvUpdate = tvUpdate;
    this.tvUpdateTab = tvUpdateTab;
  }

  public abstract void setCache(@Nullable String cache);

  @Nullable
  public String getCache() {
    return mCache;
  }

  @NonNull
  public static AppActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload honours root and attachToRoot; it uses the same layout resource as the
    // detached overload.
    return ViewDataBinding.<AppActivitySettingBinding>inflateInternal(inflater, R.layout.app_activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static AppActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: the parent is null and attachToRoot is false.
    return ViewDataBinding.<AppActivitySettingBinding>inflateInternal(inflater, R.layout.app_activity_setting, null, false, component);
  }

  public static AppActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from app_activity_setting.
    return (AppActivitySettingBinding)bind(component, view, R.layout.app_activity_setting);
  }
}
