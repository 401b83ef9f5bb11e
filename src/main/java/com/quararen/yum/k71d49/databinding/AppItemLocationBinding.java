/*
 * Wraps the app_item_location layout, whose root is itself an AppCompatTextView, so rootView and
 * textView point to the same object. inflate always inflates without attaching and adds the view
 * to the parent afterwards if asked. bind casts the root directly.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quararen.yum.k71d49.R;

public final class AppItemLocationBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private AppItemLocationBinding(@NonNull AppCompatTextView rootView,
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
  public static AppItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still applies the parent's layout parameters without attaching; attaching is
    // done below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.app_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemLocationBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with the message "rootView" rather than at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new AppItemLocationBinding((AppCompatTextView) rootView, textView);
  }
}
