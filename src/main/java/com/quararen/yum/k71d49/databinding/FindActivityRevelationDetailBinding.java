/*
 * Wraps the inflated revelation-detail layout and exposes its web view and toolbar as typed
 * fields. Both inflate overloads end in bind, and callers holding an existing root view can call
 * bind directly. bind resolves each child by id and throws at once if one is absent, so a returned
 * binding always has every field set.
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

public final class FindActivityRevelationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BaseWebView baseWebView;

  @NonNull
  public final Toolbar toolbar;

  private FindActivityRevelationDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BaseWebView baseWebView, @NonNull Toolbar toolbar) {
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
  public static FindActivityRevelationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindActivityRevelationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that attaching stays a separate step under
    // attachToParent. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.find_activity_revelation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindActivityRevelationDetailBinding bind(@NonNull View rootView) {
    // id always holds the id looked up most recently. When the labelled block is left early, the
    // exception therefore names the view that was not found.
    int id;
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

      // Reached only when both lookups succeeded. The root is cast, so a layout whose root is not
      // a LinearLayoutCompat fails here with a ClassCastException.
      return new FindActivityRevelationDetailBinding((LinearLayoutCompat) rootView, baseWebView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
