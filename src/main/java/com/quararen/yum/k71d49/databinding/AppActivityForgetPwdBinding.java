/*
 * Holds typed references to the forgot-password layout's views and the bound Account. It also
 * offers static factories that inflate or bind that layout through the data-binding library. Each
 * inflate and bind overload without a component passes the library's default component to its
 * deprecated twin, which resolves the same layout resource. Subclasses must implement setAccount
 * and store the value in mAccount, since getAccount only returns that field.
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
 * The library returns a concrete subclass that implements setAccount and the binding logic. The
 * view fields are final and set once in the constructor.
 */
public abstract class AppActivityForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etPwdAgain;

  @NonNull
  public final AppCompatEditText etVCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvGetVCode;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @Bindable
  protected Account mAccount;

  /**
   * _localFieldCount goes to the base class, which sizes its table of observed fields by it. Each
   * view argument is stored unchanged in its matching final field.
   */
  protected AppActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etAccount, AppCompatEditText etPwd, AppCompatEditText etPwdAgain,
      AppCompatEditText etVCode, Toolbar toolbar, AppCompatTextView tvGetVCode,
      AppCompatTextView tvLogin, AppCompatTextView tvTips, View view, View view1, View view2,
      View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.etVCode = etVCode;
    this.toolbar = toolbar;
    this.tvGetVCode = tvGetVCode;
    this.tvLogin = tvLogin;
    this.tvTips = tvTips;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  public abstract void setAccount(@Nullable Account account);

  @Nullable
  public Account getAccount() {
    return mAccount;
  }

  @NonNull
  public static AppActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating with the default component gives the same result as calling the four-argument
    // form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppActivityForgetPwdBinding>inflateInternal(inflater, R.layout.app_activity_forget_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static AppActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<AppActivityForgetPwdBinding>inflateInternal(inflater, R.layout.app_activity_forget_pwd, null, false, component);
  }

  public static AppActivityForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivityForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from app_activity_forget_pwd.
    return (AppActivityForgetPwdBinding)bind(component, view, R.layout.app_activity_forget_pwd);
  }
}
