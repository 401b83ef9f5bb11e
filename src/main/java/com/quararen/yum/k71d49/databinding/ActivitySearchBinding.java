/*
 * Declares the search screen's binding: its views as final fields, an included empty-view binding
 * and one nullable bindable flag. Static factories either inflate activity_search or attach to a
 * view that already exists. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding's internal inflate or bind
 * with R.layout.activity_search.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.yum.k71d49.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivClearHistory;

  /**
   * A nested binding for the included empty-view layout, so its views are reached through
   * layoutInclude.
   */
  @NonNull
  public final LayoutEmptyViewBinding layoutInclude;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvNegative;

  @NonNull
  public final AppCompatTextView tvTab;

  /**
   * Holds the last value given to setIsDataShowing. It is a Boolean and may be null, so callers of
   * getIsDataShowing must handle null before unboxing.
   */
  @Bindable
  protected Boolean mIsDataShowing;

  /**
   * Only stores the views passed in; _localFieldCount tells the base class how many observable
   * fields the concrete subclass tracks.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editText, AppCompatImageView ivClear, AppCompatImageView ivClearHistory,
      LayoutEmptyViewBinding layoutInclude, RecyclerView rvData, RecyclerView rvHistory,
      SmartRefreshLayout smartRefreshLayout, AppCompatTextView tvNegative,
      AppCompatTextView tvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ivClear = ivClear;
    this.ivClearHistory = ivClearHistory;
    this.layoutInclude = layoutInclude;
    this.rvData = rvData;
    this.rvHistory = rvHistory;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNegative = tvNegative;
    this.tvTab = tvTab;
  }

  public abstract void setIsDataShowing(@Nullable Boolean isDataShowing);

  @Nullable
  public Boolean getIsDataShowing() {
    return mIsDataShowing;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root's layout params are applied but the
    // view is not added to it.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout attributes that need a parent are not resolved, and the result is
    // attached nowhere.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view that was already inflated from activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
