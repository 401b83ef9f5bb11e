/*
 * Declares the binding contract for the find_activity_revelation_add layout: six view references
 * set once in the constructor, and one bindable News draft that subclasses take through setDraft.
 * The static methods all reach ViewDataBinding, either inflating the layout with inflateInternal
 * or attaching to a view that is already inflated, and they return the binding the library creates
 * for that layout. Overloads without a component argument pass DataBindingUtil's default
 * component, so callers rarely need the deprecated ones.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.News;

public abstract class FindActivityRevelationAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final LinearLayoutCompat llPersonal;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by getDraft; the subclass shown assigns it in setDraft and reads it in executeBindings
   * and in its inverse listeners.
   */
  @Bindable
  protected News mDraft;

  protected FindActivityRevelationAddBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatEditText etContent, @NonNull LinearLayoutCompat llPersonal,
      @NonNull NestedScrollView nsvContent, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    // _localFieldCount is how many observable objects the subclass tracks; the subclass shown
    // passes 1, for the draft.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.llPersonal = llPersonal;
    this.nsvContent = nsvContent;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * The implementation shown stores the draft, registers it for change notifications, marks it
   * dirty and schedules a rebind.
   */
  public abstract void setDraft(@Nullable News draft);

  @Nullable
  public News getDraft() {
    return mDraft;
  }

  @NonNull
  public static FindActivityRevelationAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindActivityRevelationAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FindActivityRevelationAddBinding>inflateInternal(inflater, R.layout.find_activity_revelation_add, root, attachToRoot, component);
  }

  @NonNull
  public static FindActivityRevelationAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindActivityRevelationAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the layout root's own layout parameters are not applied.
    return ViewDataBinding.<FindActivityRevelationAddBinding>inflateInternal(inflater, R.layout.find_activity_revelation_add, null, false, component);
  }

  public static FindActivityRevelationAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindActivityRevelationAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (FindActivityRevelationAddBinding)bind(component, view, R.layout.find_activity_revelation_add);
  }
}
