/*
 * Binds the progress dialog layout, exposing only its RelativeLayout root. inflate inflates it
 * detached and optionally adds it to the parent before calling bind. bind null-checks the root and
 * casts it, with no child lookups.
 */
package com.lordavex.toolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordavex.toolkit.R;

public final class ToolkitProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ToolkitProgressDialogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolkitProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolkitProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. A non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolkit_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolkitProgressDialogBinding bind(@NonNull View rootView) {
    // A null cast would not throw, so this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException.
    return new ToolkitProgressDialogBinding((RelativeLayout) rootView);
  }
}
