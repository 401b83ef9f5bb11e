/*
 * Inflates the item_yulin_media layout, or wraps a root that is already inflated, and exposes
 * typed references to one RoundedImageView, one TextView and the ConstraintLayout root. Both
 * inflate overloads end in bind. bind finds the two children by id and then either builds the
 * binding or throws with the name of the id it did not find.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quararen.yum.k71d49.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemYulinMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivMediaPic;

  /**
   * This is typed as the platform TextView and not AppCompatTextView, so only TextView members are
   * reachable without a cast.
   */
  @NonNull
  public final TextView tvMediaName;

  private ItemYulinMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivMediaPic, @NonNull TextView tvMediaName) {
    this.rootView = rootView;
    this.ivMediaPic = ivMediaPic;
    this.tvMediaName = tvMediaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYulinMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYulinMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the item root. A true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_yulin_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYulinMediaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.iv_media_pic;
      RoundedImageView ivMediaPic = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPic == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      // The root is cast only here, after both children have been found. A root of another type
      // then fails with ClassCastException, not with the missing-view message.
      return new ItemYulinMediaBinding((ConstraintLayout) rootView, ivMediaPic, tvMediaName);
    }
    // If iv_media_pic is missing, tv_media_name is not checked, and id still names iv_media_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
