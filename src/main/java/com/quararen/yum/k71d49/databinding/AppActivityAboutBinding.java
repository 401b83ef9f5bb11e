/*
 * Abstract data-binding base for the about screen: it holds the toolbar and two text rows and
 * offers factory methods that inflate app_activity_about or wrap an inflated view.
 * AppActivityAboutBindingImpl builds the instance and finds the toolbar, share row and agreement
 * row by id in slots 1, 2 and 3. No variable is declared, so there is no setter and a rebind
 * changes no view.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;

/**
 * Data binding for the app_activity_about layout. Nothing is bound: the activity sets the
 * agreement/policy links itself and handles the share row.
 */
public abstract class AppActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAgreementPolicy;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * The implementation passes 0 local fields and hands over the agreement view from slot 3 before
   * the share view from slot 2.
   */
  protected AppActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, AppCompatTextView tvAgreementPolicy, AppCompatTextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvAgreementPolicy = tvAgreementPolicy;
    this.tvShare = tvShare;
  }

  @NonNull
  public static AppActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppActivityAboutBinding>inflateInternal(inflater, R.layout.app_activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static AppActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Built with no parent and not attached, so the caller adds the root itself.
    return ViewDataBinding.<AppActivityAboutBinding>inflateInternal(inflater, R.layout.app_activity_about, null, false, component);
  }

  public static AppActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated app_activity_about layout.
    return (AppActivityAboutBinding)bind(component, view, R.layout.app_activity_about);
  }
}
