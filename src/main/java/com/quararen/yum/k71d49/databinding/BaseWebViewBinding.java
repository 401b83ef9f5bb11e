/*
 * Wraps the base_web_view layout, whose root is a ConstraintLayout that also serves as
 * baseClParent, so both fields point to the same object. inflate inflates without attaching and
 * adds the view to the parent only when asked. bind just casts the given root.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quararen.yum.k71d49.R;

public final class BaseWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseClParent;

  private BaseWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseClParent) {
    this.rootView = rootView;
    this.baseClParent = baseClParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses the parent's layout parameters; the attachment
    // is done explicitly below.
    View root = inflater.inflate(R.layout.base_web_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWebViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Reporting null here gives the message "rootView" instead of a failure at the cast.
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    ConstraintLayout baseClParent = (ConstraintLayout) rootView;

    return new BaseWebViewBinding((ConstraintLayout) rootView, baseClParent);
  }
}
