/*
 * Exposes the home fragment's tab strip, the tvPlus text view and a ViewPager2, plus a bindable
 * colour int. HomeFragmentBindingImpl takes the three views from its binding slots. Whenever
 * setTextColor marks the colour dirty, the Impl applies it on the next binding pass. The views
 * themselves are left for the fragment to configure.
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
import androidx.viewpager2.widget.ViewPager2;

import com.quararen.yum.k71d49.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Data binding for the home_fragment layout: the channel tab strip, the button that opens the
 * channel manager and the channel pages.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AppCompatTextView tvPlus;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Starts at 0 and changes only through setTextColor. The Impl constructor calls invalidateAll,
   * so the first binding pass applies whatever value this holds at that moment, which is 0 if
   * nothing was set.
   */
  @Bindable
  protected int mTextColor;

  /**
   * The Impl passes bindings[2], bindings[1] and bindings[3] for the indicator, tvPlus and the
   * pager. It passes 0 as the local field count, because the colour is a plain int with nothing to
   * observe.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, AppCompatTextView tvPlus, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.tvPlus = tvPlus;
    this.viewPager2 = viewPager2;
  }

  /**
   * Colour of the channel-manager button (text and icon tint), as a colour int. Implementations
   * request a rebind.
   */
  public abstract void setTextColor(int textColor);

  public int getTextColor() {
    return mTextColor;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root still supplies
   * the layout params.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFragmentBinding)bind(component, view, R.layout.home_fragment);
  }
}
