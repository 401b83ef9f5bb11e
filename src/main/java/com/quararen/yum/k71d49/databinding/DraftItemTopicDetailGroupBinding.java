/*
 * Wraps the draft_item_topic_detail_group layout, whose root is itself an AppCompatTextView, so
 * the same view is returned both as the root and as textView.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quararen.yum.k71d49.R;

public final class DraftItemTopicDetailGroupBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private DraftItemTopicDetailGroupBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftItemTopicDetailGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftItemTopicDetailGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root; it is added to parent by hand,
    // and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.draft_item_topic_detail_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftItemTopicDetailGroupBinding bind(@NonNull View rootView) {
    // Rejects a null argument despite @NonNull, using the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; a root that is not an AppCompatTextView throws ClassCastException
    // here.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new DraftItemTopicDetailGroupBinding((AppCompatTextView) rootView, textView);
  }
}
