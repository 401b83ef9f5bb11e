/*
 * Declares the data-binding base for the app_activity_suggestion layout. It holds final references
 * to the edit field, toolbar, text view and submit button, plus a bindable ObservableField<String>
 * content whose setter is left abstract. The static inflate overloads build the view tree from
 * that layout through ViewDataBinding.inflateInternal. The bind overloads wrap a tree that already
 * exists. Each overload without a component argument passes DataBindingUtil.getDefaultComponent().
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;

public abstract class AppActivitySuggestionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatButton tvSubmit;

  /**
   * Shared with the subclass, which assigns it in setContent; it may be null, and getContent
   * returns it unchanged.
   */
  @Bindable
  protected ObservableField<String> mContent;

  protected AppActivitySuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etContent, Toolbar toolbar, AppCompatTextView tvContent,
      AppCompatButton tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
  }

  /**
   * The base class only stores and exposes the field; registering for its changes and scheduling a
   * rebind belong to the implementation.
   */
  public abstract void setContent(@Nullable ObservableField<String> content);

  @Nullable
  public ObservableField<String> getContent() {
    return mContent;
  }

  @NonNull
  public static AppActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component, so callers never
    // have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends its layout parameters to the inflated view, and attachToRoot decides
    // whether the view is also added to it.
    return ViewDataBinding.<AppActivitySuggestionBinding>inflateInternal(inflater, R.layout.app_activity_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static AppActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container layout parameters are applied and the view stays detached until
    // the caller adds it somewhere.
    return ViewDataBinding.<AppActivitySuggestionBinding>inflateInternal(inflater, R.layout.app_activity_suggestion, null, false, component);
  }

  public static AppActivitySuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivitySuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from app_activity_suggestion.
    return (AppActivitySuggestionBinding)bind(component, view, R.layout.app_activity_suggestion);
  }
}
