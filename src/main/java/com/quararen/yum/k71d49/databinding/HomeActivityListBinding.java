/*
 * Wraps a LinearLayoutCompat root that holds a FrameLayout and the toolbar, both found by id.
 * inflate creates the view tree and hands it to bind, which locates each child and fails with a
 * named exception if one is absent. getRoot returns the same root that bind received.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;

/**
 * View binding for home_activity_list. frame_layout is the container the activity replaces with a
 * list fragment by its id, so it must keep that id.
 */
public final class HomeActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Toolbar toolbar;

  private HomeActivityListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params. Attaching is done separately
    // just below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityListBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was not found. For
    // example, with frame_layout present and toolbar absent, the message ends in the toolbar's
    // resource name in package:id/toolbar form.
    int id;
    // Views are looked up in name order, and the first one missing is named in the exception.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HomeActivityListBinding((LinearLayoutCompat) rootView, frameLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
