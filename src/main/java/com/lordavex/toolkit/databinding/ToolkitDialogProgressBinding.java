/*
 * Binds the progress dialog layout: a RelativeLayout root holding one required text view. inflate
 * inflates the layout detached, adds it to the parent only on request, and then calls bind. bind
 * finds the text view by id and throws a NullPointerException that names the id when it is absent.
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

public final class ToolkitDialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView progressDialogTv;

  private ToolkitDialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView progressDialogTv) {
    this.rootView = rootView;
    this.progressDialogTv = progressDialogTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolkitDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolkitDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. A parent, if given, only supplies layout
    // params, and attachToParent decides whether addView runs.
    View root = inflater.inflate(R.layout.toolkit_dialog_progress, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolkitDialogProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and not the root itself, so
      // the text view must be a descendant of the root.
      id = R.id.progress_dialog_tv;
      AppCompatTextView progressDialogTv = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ToolkitDialogProgressBinding((RelativeLayout) rootView, progressDialogTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
