/*
 * Binds the location screen layout: it finds a progress bar, a list, a toolbar and four text views
 * under a LinearLayoutCompat root and keeps them in final fields. Both inflate overloads inflate
 * the layout detached, add the root to the parent themselves when asked, and then hand off to
 * bind. bind is the only path that builds an instance, because the constructor is private.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;

public final class AppActivityLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;


  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvLocate;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvTabNow;

  @NonNull
  public final AppCompatTextView tvTip;

  private AppActivityLocationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvLocate, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvTabNow, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvLocate = tvLocate;
    this.tvLocation = tvLocation;
    this.tvTabNow = tvTabNow;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is unattached and the caller must place the root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the returned view is the layout root, not the parent. parent must
    // be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.app_activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityLocationBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup records its id before searching. A break therefore leaves id
    // naming the first view that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_locate;
      AppCompatTextView tvLocate = ViewBindings.findChildViewById(rootView, id);
      if (tvLocate == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_tab_now;
      AppCompatTextView tvTabNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNow == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new AppActivityLocationBinding((LinearLayoutCompat) rootView, progressBar,
          recyclerView, toolbar, tvLocate, tvLocation, tvTabNow, tvTip);
    }
    // This line is reached only by a break out of the block. getResourceName turns the numeric id
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
