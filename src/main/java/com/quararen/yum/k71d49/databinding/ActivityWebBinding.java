/*
 * View binding for the web screen layout: inflate creates the layout's views, and bind finds the
 * web view and toolbar under a root view and fails at once if either is absent. The fields are
 * final and set once, so a binding always refers to the views it was built from.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.view.BaseWebView;

/**
 * View binding for activity_web, shared by the web page screen and the commentary screen. The
 * toolbar sits above the web view, and both are required.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseWebView baseWebView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWebBinding(@NonNull LinearLayoutCompat rootView, @NonNull BaseWebView baseWebView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.baseWebView = baseWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root that parent's layout params, and attaching is
    // done below so that bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // With attachToParent true, a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in name order, and the first one missing is named in the exception.
    missingId: {
      id = R.id.base_web_view;
      BaseWebView baseWebView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new ActivityWebBinding((LinearLayoutCompat) rootView, baseWebView, toolbar);
    }
    // getResourceName returns the full package:type/entry form, so the message names the missing
    // id in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
