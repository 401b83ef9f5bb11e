/*
 * Wraps the views of the fragment_mine layout for data binding. Fourteen views are kept as public
 * final fields, and three bindable values, mIsLoggedIn, mNickname and mUser, hold what the layout
 * reads. Each value has a plain getter here and an abstract setter that a subclass implements to
 * store it and trigger a rebind. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_mine, and the
 * shorter ones pass DataBindingUtil.getDefaultComponent().
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.bean.User;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llMyInvitationCode;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView tvBrowsingHistory;

  @NonNull
  public final AppCompatTextView tvMyCollection;

  @NonNull
  public final AppCompatTextView tvMyCommentary;

  @NonNull
  public final AppCompatTextView tvMyInvitationCode;

  @NonNull
  public final AppCompatTextView tvMyRevelation;

  @NonNull
  public final AppCompatTextView tvMyScores;

  @NonNull
  public final AppCompatTextView tvMySubscription;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvSetting;

  @NonNull
  public final AppCompatTextView tvSuggestions;

  /**
   * A boxed Boolean, so it has three states: true, false, and null before any value is set.
   */
  @Bindable
  protected Boolean mIsLoggedIn;

  /**
   * Null until setNickname is called.
   */
  @Bindable
  protected String mNickname;

  /**
   * Null until setUser is called; getUser returns the same reference.
   */
  @Bindable
  protected User mUser;

  /**
   * Only stores the views the subclass found; _localFieldCount is how many observable values the
   * base class watches.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clUser, RoundedImageView ivAvatar, LinearLayoutCompat llMyInvitationCode,
      AppCompatTextView tvAbout, AppCompatTextView tvBrowsingHistory,
      AppCompatTextView tvMyCollection, AppCompatTextView tvMyCommentary,
      AppCompatTextView tvMyInvitationCode, AppCompatTextView tvMyRevelation,
      AppCompatTextView tvMyScores, AppCompatTextView tvMySubscription,
      AppCompatTextView tvNickName, AppCompatTextView tvSetting,
      AppCompatTextView tvSuggestions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clUser = clUser;
    this.ivAvatar = ivAvatar;
    this.llMyInvitationCode = llMyInvitationCode;
    this.tvAbout = tvAbout;
    this.tvBrowsingHistory = tvBrowsingHistory;
    this.tvMyCollection = tvMyCollection;
    this.tvMyCommentary = tvMyCommentary;
    this.tvMyInvitationCode = tvMyInvitationCode;
    this.tvMyRevelation = tvMyRevelation;
    this.tvMyScores = tvMyScores;
    this.tvMySubscription = tvMySubscription;
    this.tvNickName = tvNickName;
    this.tvSetting = tvSetting;
    this.tvSuggestions = tvSuggestions;
  }

  /**
   * Implementations store the value and schedule a rebind; null is accepted.
   */
  public abstract void setIsLoggedIn(@Nullable Boolean isLoggedIn);

  /**
   * May return null, and unboxing the result straight into a boolean would then throw
   * NullPointerException.
   */
  @Nullable
  public Boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  /**
   * Like the other setters, it must store the value in mNickname and request a rebind; null is
   * accepted.
   */
  public abstract void setNickname(@Nullable String nickname);

  @Nullable
  public String getNickname() {
    return mNickname;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating one, narrowing the base result to this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
