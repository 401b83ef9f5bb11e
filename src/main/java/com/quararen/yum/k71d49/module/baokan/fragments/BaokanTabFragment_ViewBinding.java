/*
 * Attaches BaokanTabFragment's views by id using Butterknife helpers. The constructor sets
 * mTitleBar and routes debounced clicks on the search icon to click_search. unbind undoes both and
 * can run only once per binding.
 */
package com.quararen.yum.k71d49.module.baokan.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararen.yum.k71d49.R;

public class BaokanTabFragment_ViewBinding<T extends BaokanTabFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the search icon so unbind can remove its click listener later.
   */
  private View view2131296851;

  public BaokanTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in the
    // error.
    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    view = Utils.findRequiredView(source, R.id.search_icon, "method 'click_search'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_search();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;

    view2131296851.setOnClickListener(null);
    view2131296851 = null;

    this.target = null;
  }
}
