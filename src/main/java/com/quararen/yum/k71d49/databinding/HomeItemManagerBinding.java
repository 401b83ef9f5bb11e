/*
 * Exposes the single text view of one channel grid cell and a bindable Channel.
 * HomeItemManagerBindingImpl stores the channel in setChannel, marks it dirty and requests a
 * rebind. Its binding pass then writes the channel's name, and a colour picked from its locked
 * flag, into textView.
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

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.bean.Channel;

/**
 * Data binding for the home_item_manager grid cell of the channel manager. It is bound through
 * DataBindingUtil on each item view.
 */
public abstract class HomeItemManagerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  /**
   * May be null. In that case the Impl writes null text and, because locked then reads as false,
   * uses the text_333 colour. A Channel with locked true gets text_999 instead.
   */
  @Bindable
  protected Channel mChannel;

  /**
   * The Impl passes bindings[1], the tagged text view, and 0 local fields. It does not observe the
   * Channel for changes and reacts only to setChannel.
   */
  protected HomeItemManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * Implementations store the channel and request a rebind of its name.
   */
  public abstract void setChannel(@Nullable Channel channel);

  @Nullable
  public Channel getChannel() {
    return mChannel;
  }

  @NonNull
  public static HomeItemManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeItemManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeItemManagerBinding>inflateInternal(inflater, R.layout.home_item_manager, root, attachToRoot, component);
  }

  @NonNull
  public static HomeItemManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeItemManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeItemManagerBinding>inflateInternal(inflater, R.layout.home_item_manager, null, false, component);
  }

  /**
   * view must be a root inflated from home_item_manager. The layout id selects the concrete class,
   * and the result is cast to this type.
   */
  public static HomeItemManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeItemManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeItemManagerBinding)bind(component, view, R.layout.home_item_manager);
  }
}
