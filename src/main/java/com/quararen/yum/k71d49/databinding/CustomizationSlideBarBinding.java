/*
 * Binds the customization_slide_bar layout, a ConstraintLayout root that holds a seek bar and a
 * text view, which callers reach through two public final fields. The inflate overloads inflate
 * the layout, optionally add it to a parent, and pass it to bind. bind looks up both children by
 * ID and throws if either is missing.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quararen.yum.k71d49.R;

public final class CustomizationSlideBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar slideBarSeekBar;

  @NonNull
  public final AppCompatTextView slideBarTextView;

  private CustomizationSlideBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar slideBarSeekBar, @NonNull AppCompatTextView slideBarTextView) {
    this.rootView = rootView;
    this.slideBarSeekBar = slideBarSeekBar;
    this.slideBarTextView = slideBarTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizationSlideBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizationSlideBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind gets this layout's root rather than the parent; a non-null parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.customization_slide_bar, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizationSlideBarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The seek bar is looked up first, so when both views are missing the message names
      // slide_bar_seek_bar.
      id = R.id.slide_bar_seek_bar;
      AppCompatSeekBar slideBarSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBarSeekBar == null) {
        break missingId;
      }

      id = R.id.slide_bar_text_view;
      AppCompatTextView slideBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (slideBarTextView == null) {
        break missingId;
      }

      // rootView itself must be the ConstraintLayout; a root of another type throws
      // ClassCastException.
      return new CustomizationSlideBarBinding((ConstraintLayout) rootView, slideBarSeekBar,
          slideBarTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
