/*
 * Inflates the item_multi_image layout, or wraps a root that is already inflated, and holds typed
 * references to three thumbnail image views, four text views and the ConstraintLayout root. The
 * inflate overloads call bind, and bind checks seven child ids one after another. bind casts the
 * root to ConstraintLayout after the third thumbnail has been found. When every lookup succeeds,
 * bind passes the views to the private constructor. When one fails, bind stops at once and throws
 * with that id's resource name. The fields are public and final, so callers read the views
 * directly without another lookup.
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

public final class ItemMultiImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivThumb;

  /**
   * This is the second of three thumbnails. bind requires all three, so a root lacking iv_thumb_b
   * or iv_thumb_c makes bind throw and cannot produce this binding.
   */
  @NonNull
  public final RoundedImageView ivThumbB;

  @NonNull
  public final RoundedImageView ivThumbC;

  /**
   * This is the same object as rootView, cast once in bind. It is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final AppCompatTextView tvGroupName;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemMultiImageBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivThumb,
      @NonNull RoundedImageView ivThumbB, @NonNull RoundedImageView ivThumbC,
      @NonNull ConstraintLayout layoutParent, @NonNull AppCompatTextView tvGroupName,
      @NonNull AppCompatTextView tvSign, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.ivThumbB = ivThumbB;
    this.ivThumbC = ivThumbC;
    this.layoutParent = layoutParent;
    this.tvGroupName = tvGroupName;
    this.tvSign = tvSign;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the parent only provides LayoutParams for the root.
    View root = inflater.inflate(R.layout.item_multi_image, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    // Each break follows an assignment to id, so the lines after this block always see the id
    // whose lookup returned null.
    missingId: {
      id = R.id.iv_thumb;
      RoundedImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_thumb_b;
      RoundedImageView ivThumbB = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbB == null) {
        break missingId;
      }

      id = R.id.iv_thumb_c;
      RoundedImageView ivThumbC = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbC == null) {
        break missingId;
      }

      // The cast runs only after all three thumbnails exist, so a root of the wrong type with
      // those children reports ClassCastException, not a missing text view.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      AppCompatTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The three thumbnails
      // share one type, so a swap would still compile.
      return new ItemMultiImageBinding((ConstraintLayout) rootView, ivThumb, ivThumbB, ivThumbC,
          layoutParent, tvGroupName, tvSign, tvTime, tvTitle);
    }
    // Example: if iv_thumb_b is absent, the message names iv_thumb_b, and the remaining five
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
