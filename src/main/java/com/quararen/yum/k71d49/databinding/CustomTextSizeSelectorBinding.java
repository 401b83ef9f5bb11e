/*
 * Holds typed references to the root ConstraintLayout and the fourteen child views of the
 * custom_text_size_selector layout: a title, a line, and views, icons and labels named for the
 * small, middle, big and large sizes. Callers reach these views without repeated ID lookups. Both
 * inflate overloads end in bind. bind looks up every child by ID and reaches the private
 * constructor only when all the lookups succeed. The fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quararen.yum.k71d49.R;

public final class CustomTextSizeSelectorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewTextSizeSelectorBig;

  @NonNull
  public final AppCompatImageView viewTextSizeSelectorIvBig;

  @NonNull
  public final AppCompatImageView viewTextSizeSelectorIvLarge;

  @NonNull
  public final AppCompatImageView viewTextSizeSelectorIvMiddle;

  @NonNull
  public final AppCompatImageView viewTextSizeSelectorIvSmall;

  @NonNull
  public final View viewTextSizeSelectorLarge;

  @NonNull
  public final View viewTextSizeSelectorLine;

  @NonNull
  public final View viewTextSizeSelectorMiddle;

  @NonNull
  public final View viewTextSizeSelectorSmall;

  @NonNull
  public final AppCompatTextView viewTextSizeSelectorTvBig;

  @NonNull
  public final AppCompatTextView viewTextSizeSelectorTvLarge;

  @NonNull
  public final AppCompatTextView viewTextSizeSelectorTvMiddle;

  @NonNull
  public final AppCompatTextView viewTextSizeSelectorTvSmall;

  @NonNull
  public final AppCompatTextView viewTextSizeSelectorTvTitle;

  /**
   * Private, so instances come only from bind after every argument has been found non-null; the
   * constructor only stores the references.
   */
  private CustomTextSizeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewTextSizeSelectorBig, @NonNull AppCompatImageView viewTextSizeSelectorIvBig,
      @NonNull AppCompatImageView viewTextSizeSelectorIvLarge,
      @NonNull AppCompatImageView viewTextSizeSelectorIvMiddle,
      @NonNull AppCompatImageView viewTextSizeSelectorIvSmall,
      @NonNull View viewTextSizeSelectorLarge, @NonNull View viewTextSizeSelectorLine,
      @NonNull View viewTextSizeSelectorMiddle, @NonNull View viewTextSizeSelectorSmall,
      @NonNull AppCompatTextView viewTextSizeSelectorTvBig,
      @NonNull AppCompatTextView viewTextSizeSelectorTvLarge,
      @NonNull AppCompatTextView viewTextSizeSelectorTvMiddle,
      @NonNull AppCompatTextView viewTextSizeSelectorTvSmall,
      @NonNull AppCompatTextView viewTextSizeSelectorTvTitle) {
    this.rootView = rootView;
    this.viewTextSizeSelectorBig = viewTextSizeSelectorBig;
    this.viewTextSizeSelectorIvBig = viewTextSizeSelectorIvBig;
    this.viewTextSizeSelectorIvLarge = viewTextSizeSelectorIvLarge;
    this.viewTextSizeSelectorIvMiddle = viewTextSizeSelectorIvMiddle;
    this.viewTextSizeSelectorIvSmall = viewTextSizeSelectorIvSmall;
    this.viewTextSizeSelectorLarge = viewTextSizeSelectorLarge;
    this.viewTextSizeSelectorLine = viewTextSizeSelectorLine;
    this.viewTextSizeSelectorMiddle = viewTextSizeSelectorMiddle;
    this.viewTextSizeSelectorSmall = viewTextSizeSelectorSmall;
    this.viewTextSizeSelectorTvBig = viewTextSizeSelectorTvBig;
    this.viewTextSizeSelectorTvLarge = viewTextSizeSelectorTvLarge;
    this.viewTextSizeSelectorTvMiddle = viewTextSizeSelectorTvMiddle;
    this.viewTextSizeSelectorTvSmall = viewTextSizeSelectorTvSmall;
    this.viewTextSizeSelectorTvTitle = viewTextSizeSelectorTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the root's layout_* attributes have no parent to produce
   * LayoutParams from.
   */
  @NonNull
  public static CustomTextSizeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextSizeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so bind gets the
    // layout's own ConstraintLayout rather than the parent; a non-null parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.custom_text_size_selector, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; rootView must itself be a
   * ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static CustomTextSizeSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Leaving this labeled block with break skips the return and reaches the throw below;
    // finishing the block normally never reaches the throw, because the block ends in a return.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported: when both the
      // title and the line are absent, the message names the line, which is checked first.
      id = R.id.view_text_size_selector_big;
      View viewTextSizeSelectorBig = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorBig == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_iv_big;
      // findChildViewById is generic, so its result is cast to the declared type; a view of
      // another class under this ID throws ClassCastException here.
      AppCompatImageView viewTextSizeSelectorIvBig = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorIvBig == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_iv_large;
      AppCompatImageView viewTextSizeSelectorIvLarge = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorIvLarge == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_iv_middle;
      AppCompatImageView viewTextSizeSelectorIvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorIvMiddle == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_iv_small;
      AppCompatImageView viewTextSizeSelectorIvSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorIvSmall == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_large;
      View viewTextSizeSelectorLarge = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorLarge == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_line;
      View viewTextSizeSelectorLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorLine == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_middle;
      View viewTextSizeSelectorMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorMiddle == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_small;
      View viewTextSizeSelectorSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorSmall == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_tv_big;
      AppCompatTextView viewTextSizeSelectorTvBig = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorTvBig == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_tv_large;
      AppCompatTextView viewTextSizeSelectorTvLarge = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorTvLarge == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_tv_middle;
      AppCompatTextView viewTextSizeSelectorTvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorTvMiddle == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_tv_small;
      AppCompatTextView viewTextSizeSelectorTvSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorTvSmall == null) {
        break missingId;
      }

      id = R.id.view_text_size_selector_tv_title;
      AppCompatTextView viewTextSizeSelectorTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSizeSelectorTvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, because it is the view passed in, not one of its
      // children.
      return new CustomTextSizeSelectorBinding((ConstraintLayout) rootView,
          viewTextSizeSelectorBig, viewTextSizeSelectorIvBig, viewTextSizeSelectorIvLarge,
          viewTextSizeSelectorIvMiddle, viewTextSizeSelectorIvSmall, viewTextSizeSelectorLarge,
          viewTextSizeSelectorLine, viewTextSizeSelectorMiddle, viewTextSizeSelectorSmall,
          viewTextSizeSelectorTvBig, viewTextSizeSelectorTvLarge, viewTextSizeSelectorTvMiddle,
          viewTextSizeSelectorTvSmall, viewTextSizeSelectorTvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the
    // NullPointerException message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
