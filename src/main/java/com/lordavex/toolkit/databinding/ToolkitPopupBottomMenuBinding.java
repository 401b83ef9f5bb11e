/*
 * Binds the bottom menu popup layout: a RelativeLayout root holding a MaxRecyclerView list and a
 * negative-action text view. inflate inflates the layout detached and optionally adds it to the
 * parent before calling bind. bind looks up the list first and the text view second. If either is
 * missing it throws a NullPointerException naming that id, so when both are missing the message
 * names recycler_view.
 */
package com.lordavex.toolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.toolkit.R;
import com.lordavex.toolkit.view.MaxRecyclerView;

public final class ToolkitPopupBottomMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaxRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final AppCompatTextView tvNegative;

  private ToolkitPopupBottomMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull MaxRecyclerView recyclerView, @NonNull RelativeLayout rlParent,
      @NonNull AppCompatTextView tvNegative) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlParent = rlParent;
    this.tvNegative = tvNegative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolkitPopupBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolkitPopupBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. A parent only lends layout params, and the
    // addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.toolkit_popup_bottom_menu, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolkitPopupBottomMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      MaxRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rlParent is the root itself, taken by a cast and not by a lookup, so it can never be
      // reported as missing. rlParent and getRoot() therefore return the same object, and a root
      // that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      // If this lookup fails, the earlier cast has already run, so a RelativeLayout root is
      // confirmed before the message about tv_negative is thrown.
      id = R.id.tv_negative;
      AppCompatTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      return new ToolkitPopupBottomMenuBinding((RelativeLayout) rootView, recyclerView, rlParent,
          tvNegative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
