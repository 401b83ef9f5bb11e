/*
 * Inflates the item_narrow_image layout, or wraps a root that is already inflated, and keeps typed
 * references to one thumbnail, one text view and the ConstraintLayout root. Both inflate overloads
 * delegate to bind. bind finds the two children by id and either builds the binding or throws,
 * naming the first one it did not find.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quararen.yum.k71d49.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemNarrowImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivThumb;

  /**
   * This is the same object as rootView. bind casts the root once for each, so it is not a child
   * view.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final AppCompatTextView tvSign;

  private ItemNarrowImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivThumb, @NonNull ConstraintLayout layoutParent,
      @NonNull AppCompatTextView tvSign) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.layoutParent = layoutParent;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNarrowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNarrowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the item root and not the parent.
    // Attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_narrow_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNarrowImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.iv_thumb;
      RoundedImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after iv_thumb has been found but
      // before tv_sign is checked.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.tv_sign;
      AppCompatTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      return new ItemNarrowImageBinding((ConstraintLayout) rootView, ivThumb, layoutParent, tvSign);
    }
    // If iv_thumb is missing, tv_sign is not checked at all, and the message names iv_thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
