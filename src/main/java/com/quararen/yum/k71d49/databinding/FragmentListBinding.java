/*
 * Wraps the views of the fragment_list layout for data binding. Each child view the layout names
 * is held in a public final field, and one bindable int, mBgList, carries a value the layout can
 * read. The static inflate and bind factories all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_list. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). Storing and applying the bindable value is left to
 * the subclass through the abstract setBgList.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.yum.k71d49.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentListBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clChannel;

  @NonNull
  public final ConstraintLayout clChannelList;

  @NonNull
  public final AppCompatImageView ivChannel;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final ConstraintLayout llList;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * Last value given to setBgList, returned unchanged by getBgList; it is 0 until a value is set.
   */
  @Bindable
  protected int mBgList;

  /**
   * Receives views the subclass has already looked up and only stores them; _localFieldCount tells
   * the base class how many observable values it tracks.
   */
  protected FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout clChannel, ConstraintLayout clChannelList,
      AppCompatImageView ivChannel, AppCompatImageView ivHeader, ConstraintLayout llList,
      NestedScrollView nestedScrollView, RecyclerView rvChannel, RecyclerView rvList,
      SmartRefreshLayout smartRefreshLayout, AppCompatTextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clChannel = clChannel;
    this.clChannelList = clChannelList;
    this.ivChannel = ivChannel;
    this.ivHeader = ivHeader;
    this.llList = llList;
    this.nestedScrollView = nestedScrollView;
    this.rvChannel = rvChannel;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvHeader = tvHeader;
  }

  /**
   * Implementations must store the value in mBgList and schedule a rebind so the layout sees it.
   */
  public abstract void setBgList(int bgList);

  public int getBgList() {
    return mBgList;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the parent, if any, only supplies layout parameters; with true the
    // inflated root is added to it.
    return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, null, false, component);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that already exists instead of inflating one, and narrows the base result to
    // this type.
    return (FragmentListBinding)bind(component, view, R.layout.fragment_list);
  }
}
