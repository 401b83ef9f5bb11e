/*
 * Wraps a LinearLayoutCompat root that holds two RecyclerViews and the toolbar, each found by id
 * below the root. inflate builds the layout without attaching it, optionally adds it to the
 * parent, then calls bind. bind succeeds only when all three ids resolve. Otherwise it throws
 * before any binding object exists, so callers never see a partly filled instance.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;

/**
 * View binding for home_activity_manager: the selected channels and the other channels, each in
 * its own recycler view. The section titles carry no id and are not part of the binding.
 */
public final class HomeActivityManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final RecyclerView rvUnselected;

  @NonNull
  public final Toolbar toolbar;

  private HomeActivityManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvSelected, @NonNull RecyclerView rvUnselected,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvSelected = rvSelected;
    this.rvUnselected = rvUnselected;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Passing false and calling addView afterwards keeps
    // attachment under this method's control, and it needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.home_activity_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityManagerBinding bind(@NonNull View rootView) {
    // Lookups run in the order rv_selected, rv_unselected, toolbar, and id is overwritten before
    // each one. So when both lists are absent, the exception names rv_selected, the first one
    // checked.
    int id;
    // Views are looked up in name order, and the first one missing is named in the exception.
    missingId: {
      id = R.id.rv_selected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.rv_unselected;
      RecyclerView rvUnselected = ViewBindings.findChildViewById(rootView, id);
      if (rvUnselected == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayoutCompat, so a root of another type fails with
      // ClassCastException here even if all three ids exist.
      return new HomeActivityManagerBinding((LinearLayoutCompat) rootView, rvSelected, rvUnselected,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
