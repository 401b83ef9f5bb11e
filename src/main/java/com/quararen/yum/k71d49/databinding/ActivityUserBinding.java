/*
 * Abstract data-binding base for the user profile screen: it holds the toolbar, avatar, gender and
 * nickname views plus the bound User, and offers factory methods that inflate activity_user or
 * wrap an already inflated view. ActivityUserBindingImpl fills the view fields from its slot array
 * and writes the texts whenever setUser marks the user dirty. The phone row has no public field
 * here; only the implementation holds it.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.bean.User;

/**
 * Data binding for the activity_user layout (personal information: avatar, nickname, gender and
 * phone number).
 */
public abstract class ActivityUserBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvNickName;

  /**
   * Null until setUser runs. While it is null the implementation reads gender as 0, so the gender
   * row shows the male string and the nickname and phone rows are cleared.
   */
  @Bindable
  protected User mUser;

  /**
   * The implementation passes 0 local fields, so changes inside a User are not observed and only a
   * new setUser call refreshes the rows.
   */
  protected ActivityUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivAvatar, Toolbar toolbar, AppCompatTextView tvGender,
      AppCompatTextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.toolbar = toolbar;
    this.tvGender = tvGender;
    this.tvNickName = tvNickName;
  }

  /**
   * Implementations store the user and request a rebind of the nickname, gender and phone rows.
   * The avatar is loaded by the activity, not bound.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserBinding>inflateInternal(inflater, R.layout.activity_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is neither attached nor given a parent's layout params.
    return ViewDataBinding.<ActivityUserBinding>inflateInternal(inflater, R.layout.activity_user, null, false, component);
  }

  public static ActivityUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_user layout.
    return (ActivityUserBinding)bind(component, view, R.layout.activity_user);
  }
}
