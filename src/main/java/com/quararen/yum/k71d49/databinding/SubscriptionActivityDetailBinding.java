/*
 * Declares the views and the bound Subscription for subscription_activity_detail, and the concrete
 * subclass that data binding picks for this layout id supplies setSubscription. The inflate and
 * bind overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones. Those hand the layout id to ViewDataBinding's inflateInternal or bind. A caller inflates
 * or binds, then sets the subscription and reaches views through the fields.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.Subscription;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Data binding for the subscription_activity_detail layout: a header with the media's logo, name
 * and subscribe button, then its channel tabs and pages.
 */
public abstract class SubscriptionActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Written by the subclass's setSubscription and read back by getSubscription. It is null until a
   * subscription is set.
   */
  @Bindable
  protected Subscription mSubscription;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects the subclass tracks. The
   * super call runs first, as Java requires, before the view fields are stored.
   */
  protected SubscriptionActivityDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivBack, RoundedImageView ivLogo,
      MagicIndicator magicIndicator, AppCompatTextView tvSubscribe, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.magicIndicator = magicIndicator;
    this.tvSubscribe = tvSubscribe;
    this.viewPager2 = viewPager2;
  }

  /**
   * Implementations must also register the subscription, so that a later change of its
   * subscribed flag updates the subscribe button.
   */
  public abstract void setSubscription(@Nullable Subscription subscription);

  @Nullable
  public Subscription getSubscription() {
    return mSubscription;
  }

  @NonNull
  public static SubscriptionActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the inflated view to root, and the type argument casts the result
    // to this class.
    return ViewDataBinding.<SubscriptionActivityDetailBinding>inflateInternal(inflater, R.layout.subscription_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the parentless form, so nothing is attached.
    return ViewDataBinding.<SubscriptionActivityDetailBinding>inflateInternal(inflater, R.layout.subscription_activity_detail, null, false, component);
  }

  public static SubscriptionActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type. The cast holds because the mapper
    // creates a subclass of this class for this layout.
    return (SubscriptionActivityDetailBinding)bind(component, view, R.layout.subscription_activity_detail);
  }
}
