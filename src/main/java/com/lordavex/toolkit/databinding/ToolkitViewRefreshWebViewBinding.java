/*
 * Binds a layout holding a progress bar, a SmartRefreshLayout and a WebView under a
 * ConstraintLayout root. inflate inflates the layout detached, optionally adds it to the parent,
 * and passes it to bind. bind looks up the three children in the order rwv_pb, rwv_srl, rwv_wv and
 * stops at the first one that is absent. It then throws a NullPointerException carrying that id's
 * resource name, so the instance is built only when all three are found.
 */
package com.lordavex.toolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.toolkit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ToolkitViewRefreshWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar rwvPb;

  @NonNull
  public final SmartRefreshLayout rwvSrl;

  @NonNull
  public final WebView rwvWv;

  private ToolkitViewRefreshWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar rwvPb, @NonNull SmartRefreshLayout rwvSrl, @NonNull WebView rwvWv) {
    this.rootView = rootView;
    this.rwvPb = rwvPb;
    this.rwvSrl = rwvSrl;
    this.rwvWv = rwvWv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolkitViewRefreshWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolkitViewRefreshWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. A parent only lends layout params, and
    // attachToParent governs the later addView.
    View root = inflater.inflate(R.layout.toolkit_view_refresh_web_view, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolkitViewRefreshWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so after a break it holds the id that failed.
    missingId: {
      id = R.id.rwv_pb;
      ProgressBar rwvPb = ViewBindings.findChildViewById(rootView, id);
      if (rwvPb == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's children, so a view nested inside the
      // refresh layout can still be found.
      id = R.id.rwv_srl;
      SmartRefreshLayout rwvSrl = ViewBindings.findChildViewById(rootView, id);
      if (rwvSrl == null) {
        break missingId;
      }

      id = R.id.rwv_wv;
      WebView rwvWv = ViewBindings.findChildViewById(rootView, id);
      if (rwvWv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups succeed.
      return new ToolkitViewRefreshWebViewBinding((ConstraintLayout) rootView, rwvPb, rwvSrl,
          rwvWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
