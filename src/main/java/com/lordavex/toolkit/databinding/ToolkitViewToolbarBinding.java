/*
 * Binds a toolbar layout: a ConstraintLayout root holding three image views, three RelativeLayout
 * containers and two text views. inflate inflates the layout detached, optionally adds it to the
 * parent, and calls bind. bind looks up all eight children by id and fails fast. The first id not
 * found is turned into a NullPointerException that carries its resource name, and the instance is
 * constructed only when every lookup succeeds. The lookups follow the alphabetical order of the
 * ids, not the on-screen order.
 */
package com.lordavex.toolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.toolkit.R;

public final class ToolkitViewToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView toolbarIvBg;

  @NonNull
  public final AppCompatImageView toolbarIvEnd;

  @NonNull
  public final AppCompatImageView toolbarIvTitle;

  @NonNull
  public final RelativeLayout toolbarRlBack;

  @NonNull
  public final RelativeLayout toolbarRlEnd;

  @NonNull
  public final RelativeLayout toolbarRlTitle;

  @NonNull
  public final AppCompatTextView toolbarTvEnd;

  @NonNull
  public final AppCompatTextView toolbarTvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view for null.
   */
  private ToolkitViewToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView toolbarIvBg, @NonNull AppCompatImageView toolbarIvEnd,
      @NonNull AppCompatImageView toolbarIvTitle, @NonNull RelativeLayout toolbarRlBack,
      @NonNull RelativeLayout toolbarRlEnd, @NonNull RelativeLayout toolbarRlTitle,
      @NonNull AppCompatTextView toolbarTvEnd, @NonNull AppCompatTextView toolbarTvTitle) {
    this.rootView = rootView;
    this.toolbarIvBg = toolbarIvBg;
    this.toolbarIvEnd = toolbarIvEnd;
    this.toolbarIvTitle = toolbarIvTitle;
    this.toolbarRlBack = toolbarRlBack;
    this.toolbarRlEnd = toolbarRlEnd;
    this.toolbarRlTitle = toolbarRlTitle;
    this.toolbarTvEnd = toolbarTvEnd;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolkitViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolkitViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflation never attaches the view. A parent only
    // provides layout params here.
    View root = inflater.inflate(R.layout.toolkit_view_toolbar, parent, false);
    // Attaching is a separate addView step, which needs a non-null parent when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolkitViewToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried. For
    // example, if only toolbar_rl_end is absent, the first four lookups succeed and the message
    // names toolbar_rl_end.
    missingId: {
      id = R.id.toolbar_iv_bg;
      AppCompatImageView toolbarIvBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBg == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_end;
      AppCompatImageView toolbarIvEnd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvEnd == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_title;
      AppCompatImageView toolbarIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvTitle == null) {
        break missingId;
      }

      // The three RelativeLayout lookups come between the image and text lookups only because of
      // the id order. Reordering them changes which id is reported when several are missing.
      id = R.id.toolbar_rl_back;
      RelativeLayout toolbarRlBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRlBack == null) {
        break missingId;
      }

      id = R.id.toolbar_rl_end;
      RelativeLayout toolbarRlEnd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRlEnd == null) {
        break missingId;
      }

      id = R.id.toolbar_rl_title;
      RelativeLayout toolbarRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRlTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_end;
      AppCompatTextView toolbarTvEnd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvEnd == null) {
        break missingId;
      }

      // toolbar_tv_title is checked last, so it is reported only when every other view is present.
      id = R.id.toolbar_tv_title;
      AppCompatTextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eight lookups have passed.
      return new ToolkitViewToolbarBinding((ConstraintLayout) rootView, toolbarIvBg, toolbarIvEnd,
          toolbarIvTitle, toolbarRlBack, toolbarRlEnd, toolbarRlTitle, toolbarTvEnd,
          toolbarTvTitle);
    }
    // getResourceName gives the full "package:type/entry" name of the failing id, so the message
    // points to the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
