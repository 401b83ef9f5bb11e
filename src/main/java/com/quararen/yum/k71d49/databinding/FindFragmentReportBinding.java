/*
 * Declares the data-binding contract for the report form: typed references to the submit button,
 * content field, scroll container and list, plus a bindable Report variable. The subclass supplies
 * setReport and pushes the model into the views. The static inflate and bind methods create the
 * concrete binding through ViewDataBinding against the find_fragment_report layout, using the
 * default binding component unless one is passed in. getReport reads back whatever the subclass
 * stored in mReport.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.Report;

public abstract class FindFragmentReportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written by the subclass in setReport and read by getReport and by the subclass's inverse
   * listeners. It stays null until a report is set.
   */
  @Bindable
  protected Report mReport;

  protected FindFragmentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSubmit, AppCompatEditText etContent, NestedScrollView nestedScrollView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
  }

  /**
   * FindFragmentReportBindingImpl stores the report, registers it for property-change callbacks
   * and schedules a rebind, so later changes on the model also refresh the views.
   */
  public abstract void setReport(@Nullable Report report);

  @Nullable
  public Report getReport() {
    return mReport;
  }

  @NonNull
  public static FindFragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads only pass DataBindingUtil's default component on to the
    // overloads that take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindFragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates find_fragment_report and returns the binding built for that layout,
    // typed by the explicit type argument.
    return ViewDataBinding.<FindFragmentReportBinding>inflateInternal(inflater, R.layout.find_fragment_report, root, attachToRoot, component);
  }

  @NonNull
  public static FindFragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindFragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is never attached; the caller adds getRoot to a container
    // itself.
    return ViewDataBinding.<FindFragmentReportBinding>inflateInternal(inflater, R.layout.find_fragment_report, null, false, component);
  }

  public static FindFragmentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindFragmentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from find_fragment_report, whose layout id is passed so the
    // matching binding class is chosen.
    return (FindFragmentReportBinding)bind(component, view, R.layout.find_fragment_report);
  }
}
