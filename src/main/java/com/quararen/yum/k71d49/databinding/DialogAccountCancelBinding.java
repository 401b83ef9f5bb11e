/*
 * Declares the data-binding contract for the dialog_account_cancel layout: six views (an
 * AppCompatEditText, three AppCompatTextViews and two plain Views) and one bindable int, mLength.
 * setLength is abstract; the subclass stores the value and schedules a rebind. Every static
 * inflate and bind overload routes through ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_account_cancel. They use the default DataBindingComponent unless a caller passes
 * one.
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

import com.quararen.yum.k71d49.R;

public abstract class DialogAccountCancelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etVCode;

  @NonNull
  public final AppCompatTextView tvNegative;

  @NonNull
  public final AppCompatTextView tvPositive;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View viewHorizontal;

  /**
   * Read by getLength and by the subclass's executeBindings; the shown subclass writes it in
   * setLength, which also marks it dirty.
   */
  @Bindable
  protected int mLength;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the shown subclass
   * passes 0.
   */
  protected DialogAccountCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etVCode, AppCompatTextView tvNegative, AppCompatTextView tvPositive,
      AppCompatTextView tvTitle, View view, View viewHorizontal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etVCode = etVCode;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewHorizontal = viewHorizontal;
  }

  public abstract void setLength(int length);

  public int getLength() {
    return mLength;
  }

  /**
   * getDefaultComponent returns null unless the app has set a default component, and
   * inflateInternal accepts that null.
   */
  @NonNull
  public static DialogAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAccountCancelBinding>inflateInternal(inflater, R.layout.dialog_account_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAccountCancelBinding>inflateInternal(inflater, R.layout.dialog_account_cancel, null, false, component);
  }

  public static DialogAccountCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAccountCancelBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the concrete binding class from the layout ID; the cast narrows
    // its result to this type.
    return (DialogAccountCancelBinding)bind(component, view, R.layout.dialog_account_cancel);
  }
}
