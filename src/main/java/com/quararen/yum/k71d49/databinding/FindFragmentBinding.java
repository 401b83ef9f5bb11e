/*
 * Binds the find screen layout, a ConstraintLayout holding a top background image, a logo, a tab
 * indicator, a ViewPager2 and a search view, to typed fields. inflate builds the view tree and
 * hands it to bind. bind looks up the five children in a fixed order and builds the binding only
 * when all of them are present. The fields are final and set once in the private constructor, so
 * the binding never changes after bind returns.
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

public final class FindFragmentBinding implements ViewBinding {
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

  /**
   * Typed only as View, so code using it gets no widget-specific methods for the search area.
   */
  @NonNull
  public final View viewSearch;

  private FindFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for inflation context here; it is attached only when attachToParent is
    // true, and it must then be non-null.
    View root = inflater.inflate(R.layout.find_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first miss. For example, if both the logo and the
    // indicator are missing, the break happens at iv_logo, and only that name appears in the
    // message.
    int id;
    missingId: {
      id = R.id.iv_bg_top;
      AppCompatImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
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

      id = R.id.view_search;
      View viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // All five lookups succeeded by this point, but the cast still requires the layout root to
      // be a ConstraintLayout.
      return new FindFragmentBinding((ConstraintLayout) rootView, ivBgTop, ivLogo, magicIndicator,
          viewPager2, viewSearch);
    }
    // The id is turned back into its resource name so that the message names the missing view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
