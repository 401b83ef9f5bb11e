/*
 * Holds the main screen's views, the skin and tab state that drive them, and the static ways to
 * create the binding. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_main. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the eleven view references
 * handed to it. Each getter returns the field its abstract setter's implementation is expected to
 * store.
 */
package com.quararen.yum.k71d49.databinding;

import android.graphics.drawable.Drawable;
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

import com.quararen.yum.k71d49.R;

/**
 * Data binding for the activity_main layout: backgrounds, logo, search row, location label, the
 * five bottom tabs and the page holder. The skin variables are plain values set by MainActivity;
 * every setter is implemented by ActivityMainBindingImpl.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * These view references are final and are assigned once in the constructor, so they cannot be
   * swapped after the binding exists.
   */
  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivBgTop;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvCloud;

  @NonNull
  public final AppCompatTextView tvDiscovery;

  @NonNull
  public final AppCompatTextView tvHome;

  @NonNull
  public final AppCompatTextView tvI;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvNewspaper;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final View viewSearch;

  @Bindable
  protected Drawable mIcDiscovery;

  @Bindable
  protected Drawable mBgTop;

  @Bindable
  protected Drawable mIcHomeSelected;

  @Bindable
  protected Drawable mIcLogo;

  @Bindable
  protected Drawable mIcNewspaper;

  /**
   * An unset colour int stays 0, which as an ARGB colour is fully transparent. The tab text would
   * be invisible until a real colour is set.
   */
  @Bindable
  protected int mTextColor;

  @Bindable
  protected Drawable mIcNewspaperSelected;

  @Bindable
  protected Drawable mBg;

  /**
   * This is a boxed Float rather than a float, so null is a possible value here, unlike the int
   * fields.
   */
  @Bindable
  protected Float mAlphaSearch;

  @Bindable
  protected Drawable mIcHome;

  @Bindable
  protected Drawable mIcDiscoverySelected;

  @Bindable
  protected int mTextColorSelected;

  @Bindable
  protected Drawable mIcISelected;

  @Bindable
  protected Drawable mIcI;

  @Bindable
  protected int mBgBottomBar;

  /**
   * The default of 0 already means the home tab under the numbering documented on setCurrent. A
   * fresh binding therefore starts with home selected.
   */
  @Bindable
  protected int mCurrent;

  @Bindable
  protected Drawable mIcCloud;

  @Bindable
  protected Drawable mIcCloudSelected;

  @Bindable
  protected int mTextColorLocation;

  /**
   * _localFieldCount goes straight to the base class. The view arguments come in a fixed order,
   * and a subclass must pass them in that same order to land on the matching fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBg, AppCompatImageView ivBgTop, AppCompatImageView ivLogo,
      AppCompatTextView tvCloud, AppCompatTextView tvDiscovery, AppCompatTextView tvHome,
      AppCompatTextView tvI, AppCompatTextView tvLocation, AppCompatTextView tvNewspaper,
      ViewPager2 viewPager2, View viewSearch) {
    // Java requires the base constructor to run before any field of this class is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivBgTop = ivBgTop;
    this.ivLogo = ivLogo;
    this.tvCloud = tvCloud;
    this.tvDiscovery = tvDiscovery;
    this.tvHome = tvHome;
    this.tvI = tvI;
    this.tvLocation = tvLocation;
    this.tvNewspaper = tvNewspaper;
    this.viewPager2 = viewPager2;
    this.viewSearch = viewSearch;
  }

  /**
   * Setter and getter come in pairs. The setter is left to the subclass, while the getter here
   * just reads the protected field.
   */
  public abstract void setIcDiscovery(@Nullable Drawable icDiscovery);

  @Nullable
  public Drawable getIcDiscovery() {
    return mIcDiscovery;
  }

  public abstract void setBgTop(@Nullable Drawable bgTop);

  @Nullable
  public Drawable getBgTop() {
    return mBgTop;
  }

  public abstract void setIcHomeSelected(@Nullable Drawable icHomeSelected);

  @Nullable
  public Drawable getIcHomeSelected() {
    return mIcHomeSelected;
  }

  public abstract void setIcLogo(@Nullable Drawable icLogo);

  @Nullable
  public Drawable getIcLogo() {
    return mIcLogo;
  }

  public abstract void setIcNewspaper(@Nullable Drawable icNewspaper);

  @Nullable
  public Drawable getIcNewspaper() {
    return mIcNewspaper;
  }

  /**
   * Text colour of the four tabs that are not selected.
   */
  public abstract void setTextColor(int textColor);

  /**
   * Returns the raw colour int as stored, not a resource id, so no resolution against a theme
   * happens here.
   */
  public int getTextColor() {
    return mTextColor;
  }

  public abstract void setIcNewspaperSelected(@Nullable Drawable icNewspaperSelected);

  @Nullable
  public Drawable getIcNewspaperSelected() {
    return mIcNewspaperSelected;
  }

  public abstract void setBg(@Nullable Drawable bg);

  @Nullable
  public Drawable getBg() {
    return mBg;
  }

  /**
   * Alpha of the search box and its icon. Null binds as 0, fully transparent.
   */
  public abstract void setAlphaSearch(@Nullable Float alphaSearch);

  @Nullable
  public Float getAlphaSearch() {
    return mAlphaSearch;
  }

  public abstract void setIcHome(@Nullable Drawable icHome);

  @Nullable
  public Drawable getIcHome() {
    return mIcHome;
  }

  public abstract void setIcDiscoverySelected(@Nullable Drawable icDiscoverySelected);

  @Nullable
  public Drawable getIcDiscoverySelected() {
    return mIcDiscoverySelected;
  }

  /**
   * Text colour of the selected tab.
   */
  public abstract void setTextColorSelected(int textColorSelected);

  public int getTextColorSelected() {
    return mTextColorSelected;
  }

  public abstract void setIcISelected(@Nullable Drawable icISelected);

  @Nullable
  public Drawable getIcISelected() {
    return mIcISelected;
  }

  public abstract void setIcI(@Nullable Drawable icI);

  @Nullable
  public Drawable getIcI() {
    return mIcI;
  }

  /**
   * Background colour of the bottom bar, as a colour int.
   */
  public abstract void setBgBottomBar(int bgBottomBar);

  public int getBgBottomBar() {
    return mBgBottomBar;
  }

  /**
   * Selected tab: 0 home, 1 newspaper, 2 cloud, 3 discovery, 4 mine.
   */
  public abstract void setCurrent(int current);

  /**
   * Returns the stored index with no range check. A value outside 0 to 4 comes back unchanged.
   */
  public int getCurrent() {
    return mCurrent;
  }

  public abstract void setIcCloud(@Nullable Drawable icCloud);

  @Nullable
  public Drawable getIcCloud() {
    return mIcCloud;
  }

  public abstract void setIcCloudSelected(@Nullable Drawable icCloudSelected);

  @Nullable
  public Drawable getIcCloudSelected() {
    return mIcCloudSelected;
  }

  /**
   * Text and icon tint of the location label.
   */
  public abstract void setTextColorLocation(int textColorLocation);

  public int getTextColorLocation() {
    return mTextColorLocation;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overload that picks the default component. The explicit type
   * argument gives inflateInternal the return type, so no cast is needed, unlike in bind.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot are forwarded unchanged, so any handling of a null root
    // is left to inflateInternal.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Without a parent this routes to the two-argument overload below. The returned binding's root
   * is therefore never attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned unattached.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * For a view that is already inflated, for example from an activity's content. It uses the same
   * default component as inflate so that both paths agree.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only if the base bind returns an ActivityMainBinding for this layout id. A
   * view from any other layout should not be passed here.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id, hence the cast.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
