/*
 * Gives typed access to the change-password screen's three password inputs, its toolbar and the
 * submit text view, plus the Account variable the layout binds. Callers get an instance through
 * inflate or bind. Each of these hands the layout id to the data binding library, which builds the
 * concrete subclass. Callers then pass an Account to setAccount. getAccount reads back the last
 * value written to mAccount, or null before any write.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.Account;

/**
 * Data binding for the app_activity_change_pwd layout. The subclass constructor fills the view
 * fields once, and they are never reassigned.
 */
public abstract class AppActivityChangePwdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etPwdAgain;

  @NonNull
  public final AppCompatEditText etPwdOriginal;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvSubmit;

  /**
   * This is the bound Account. Only setAccount in the subclass writes it.
   */
  @Bindable
  protected Account mAccount;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed objects from it.
   * The view arguments arrive from the subclass in the order declared here, and each is stored
   * once.
   */
  protected AppActivityChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etPwd, AppCompatEditText etPwdAgain, AppCompatEditText etPwdOriginal,
      Toolbar toolbar, AppCompatTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.etPwdOriginal = etPwdOriginal;
    this.toolbar = toolbar;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Implementations must also register the account and request a rebind. The three password
   * inputs are two-way bound to it.
   */
  public abstract void setAccount(@Nullable Account account);

  @Nullable
  public Account getAccount() {
    return mAccount;
  }

  /**
   * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component. root
   * supplies layout params even when attachToRoot is false, and with true the inflated view is
   * also added to root.
   */
  @NonNull
  public static AppActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppActivityChangePwdBinding>inflateInternal(inflater, R.layout.app_activity_change_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static AppActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppActivityChangePwdBinding>inflateInternal(inflater, R.layout.app_activity_change_pwd, null, false, component);
  }

  /**
   * view must be the root inflated from app_activity_change_pwd, because the layout id passed
   * below selects the binding class and the result is cast to this type.
   */
  public static AppActivityChangePwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivityChangePwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppActivityChangePwdBinding)bind(component, view, R.layout.app_activity_change_pwd);
  }
}
