/*
 * Abstract base for a data-bound form layout: it holds typed references to its check box, four
 * edit texts, several text views and four plain views, plus one bindable Account. The static
 * inflate and bind helpers create or attach the binding for the fragment_register layout, and a
 * concrete subclass supplies setAccount and the actual binding logic. Callers read the views
 * through the public final fields and the current Account through getAccount.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.Account;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etInvitationCode;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etVCode;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvGetVCode;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvRegister;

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

  /**
   * The Account the views mirror; the subclass writes it in setAccount, and the form's change
   * listeners write user edits into it.
   */
  @Bindable
  protected Account mAccount;

  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, AppCompatEditText etAccount, AppCompatEditText etInvitationCode,
      AppCompatEditText etPwd, AppCompatEditText etVCode, AppCompatTextView tvAgree,
      AppCompatTextView tvAgreement, AppCompatTextView tvGetVCode, AppCompatTextView tvLogin,
      AppCompatTextView tvRegister, AppCompatTextView tvTips, View view, View view1, View view2,
      View view3) {
    // _localFieldCount tells the base class how many observable objects the subclass may register
    // for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.etAccount = etAccount;
    this.etInvitationCode = etInvitationCode;
    this.etPwd = etPwd;
    this.etVCode = etVCode;
    this.tvAgree = tvAgree;
    this.tvAgreement = tvAgreement;
    this.tvGetVCode = tvGetVCode;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvTips = tvTips;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Implementations are expected to store the Account and schedule a rebind so the views pick up
   * its values.
   */
  public abstract void setAccount(@Nullable Account Account);

  @Nullable
  public Account getAccount() {
    // May be null until setAccount is called.
    return mAccount;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component; the four-argument overload does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fragment_register layout and returns its binding, attaching it
    // to root only when attachToRoot is true.
    return inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already-inflated view, and the cast assumes that view was inflated from
    // fragment_register.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
