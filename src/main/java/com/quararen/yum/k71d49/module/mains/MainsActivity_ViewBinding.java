/*
 * Binds MainsActivity's frame container and tab bar from the given root view when constructed, and
 * clears both fields on unbind.
 */
package com.quararen.yum.k71d49.module.mains;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararen.yum.k71d49.R;

public class MainsActivity_ViewBinding<T extends MainsActivity> implements Unbinder {
  protected T target;

  public MainsActivity_ViewBinding(T target, View view) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view. The quoted field name appears in
    // its error message if the view is absent.
    target.sFramelayoutMains = Utils.findRequiredViewAsType(view, R.id.framelayout_mains, "field 'sFramelayoutMains'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sFramelayoutMains = null;
    target.mTabLayout = null;

    this.target = null;
  }
}
