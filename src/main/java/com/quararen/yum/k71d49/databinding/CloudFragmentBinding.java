/*
 * Binds the cloud_fragment layout, a ConstraintLayout root holding two image views, a
 * MagicIndicator, a ViewPager2 and a plain View used for search. bind resolves the five children
 * by id in a fixed order inside a labelled block and builds the binding only when all are found.
 * On the first null lookup it leaves the block with id naming that view and throws
 * NullPointerException carrying its resource name.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quararen.yum.k71d49.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CloudFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBgTop;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final View viewSearch;

  private CloudFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBgTop, @NonNull AppCompatImageView ivLogo,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager2,
      @NonNull View viewSearch) {
    this.rootView = rootView;
    this.ivBgTop = ivBgTop;
    this.ivLogo = ivLogo;
    this.magicIndicator = magicIndicator;
    this.viewPager2 = viewPager2;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried so the code after the block can name the view that
    // failed.
    int id;
    missingId: {
      id = R.id.iv_bg_top;
      AppCompatImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        // Each check exits at the first missing view, so later views are not looked up and the
        // message names only that first one.
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager_2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Typed as a plain View, so any widget with this id is accepted.
      id = R.id.view_search;
      View viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // The root is cast without its own lookup; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new CloudFragmentBinding((ConstraintLayout) rootView, ivBgTop, ivLogo, magicIndicator,
          viewPager2, viewSearch);
    }
    // Example: if only magic_indicator is absent, id is R.id.magic_indicator and the message ends
    // with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
