/*
 * Sets PaperFragment.areaView from the map_areaview view in the constructor and clears it in
 * unbind, which throws if called again.
 */
package com.quararen.yum.k71d49.module.baokan.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.module.baokan.widget.MapAreaView;

public class PaperFragment_ViewBinding<T extends PaperFragment> implements Unbinder {
  protected T target;

  public PaperFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a MapAreaView.
    target.areaView = Utils.findRequiredViewAsType(source, R.id.map_areaview, "field 'areaView'", MapAreaView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.areaView = null;

    this.target = null;
  }
}
