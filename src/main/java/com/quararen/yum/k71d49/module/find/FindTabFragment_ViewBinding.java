/*
 * Binds FindTabFragment's title bar and publish icon from the inflated view and routes icon clicks
 * to click_pub. unbind clears those references and the click listener.
 */
package com.quararen.yum.k71d49.module.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararen.yum.k71d49.R;

public class FindTabFragment_ViewBinding<T extends FindTabFragment> implements Unbinder {
  protected T target;

  private View pubIconView;

  public FindTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    View pubIcon = Utils.findRequiredView(source, R.id.pub_icon, "field 'mPubIcon' and method 'click_pub'");
    target.mPubIcon = Utils.castView(pubIcon, R.id.pub_icon, "field 'mPubIcon'", TextView.class);
    pubIconView = pubIcon;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled.
    pubIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_pub();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPubIcon = null;

    pubIconView.setOnClickListener(null);
    pubIconView = null;
  }
}
