/*
 * Extends the base back-activity binding with the required title view for mTvTitle; unbind keeps
 * target in a local before calling super.unbind(), so the field can still be cleared afterwards
 * whatever the parent leaves in this.target.
 */
package com.quararen.yum.k71d49.module.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BackActivity_ViewBinding;

public class MyBaomingActivity_ViewBinding<T extends MyBaomingActivity> extends BackActivity_ViewBinding<T> {
  public MyBaomingActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mTvTitle = null;
  }
}
