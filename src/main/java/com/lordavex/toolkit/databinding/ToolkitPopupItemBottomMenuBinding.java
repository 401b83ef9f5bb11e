/*
 * Binds a bottom menu item layout whose root is itself the only view, an AppCompatTextView.
 * inflate inflates it detached and optionally adds it to the parent, then calls bind. bind does no
 * id lookups. It checks for null and casts the root.
 */
package com.lordavex.toolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lordavex.toolkit.R;

public final class ToolkitPopupItemBottomMenuBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private ToolkitPopupItemBottomMenuBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolkitPopupItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolkitPopupItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. The parent only provides layout params, and
    // attachToParent must come with a non-null parent.
    View root = inflater.inflate(R.layout.toolkit_popup_item_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolkitPopupItemBottomMenuBinding bind(@NonNull View rootView) {
    // Without a lookup nothing else would reject a null root, because casting null succeeds. This
    // check makes a null root fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and the root are the same object. A root that is not an AppCompatTextView throws
    // ClassCastException here.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new ToolkitPopupItemBottomMenuBinding((AppCompatTextView) rootView, textView);
  }
}
