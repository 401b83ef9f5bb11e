/*
 * Title bar that inflates its own layout into itself and offers back, title and end-button
 * controls. The click handlers on the back and end areas forward to optional Kotlin lambdas. Each
 * click reads the current field, so a listener can be set or replaced at any time. The title is
 * either text or an image: each setter shows its own view and hides the other.
 */
package com.lordavex.toolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lordavex.toolkit.databinding.ToolkitViewToolbarBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 标题栏：返回、标题（文字或图片）、右侧按钮
 */
public class Toolbar extends ConstraintLayout {

  private final ToolkitViewToolbarBinding binding;

  private Function0<Unit> onBackClickListener;

  private Function0<Unit> onEndClickListener;

  public Toolbar(@NonNull Context context) {
    this(context, null);
  }

  public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // With attachToRoot true, this ConstraintLayout becomes the parent of the inflated views.
    binding = ToolkitViewToolbarBinding.inflate(LayoutInflater.from(context), this, true);
    binding.toolbarRlBack.setOnClickListener(v -> {
      // With no listener set, a click does nothing.
      if (onBackClickListener != null) onBackClickListener.invoke();
    });
    binding.toolbarRlEnd.setOnClickListener(v -> {
      if (onEndClickListener != null) onEndClickListener.invoke();
    });
    // A title given in the layout shows until the code sets another.
    TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.title});
    // Index 0 is android:title, the only attribute requested. It is null when the layout does not
    // set it.
    String title = attributes.getString(0);
    // recycle releases the TypedArray, so it must not be read after this line.
    attributes.recycle();
    if (title != null) setTitleText(title);
  }

  public String getTitleText() {
    // This returns the text view's content even while the image title is the one shown.
    return binding.toolbarTvTitle.getText().toString();
  }

  public void setTitleText(String text) {
    binding.toolbarTvTitle.setText(text);
    binding.toolbarTvTitle.setVisibility(View.VISIBLE);
    binding.toolbarIvTitle.setVisibility(View.GONE);
  }

  public void setTitleResource(@DrawableRes int resId) {
    binding.toolbarIvTitle.setImageResource(resId);
    binding.toolbarIvTitle.setVisibility(View.VISIBLE);
    binding.toolbarTvTitle.setVisibility(View.GONE);
  }

  public void setEndResource(@DrawableRes int resId) {
    binding.toolbarIvEnd.setImageResource(resId);
    // Only the end area is made visible here; its click handler was already set in the
    // constructor.
    binding.toolbarRlEnd.setVisibility(View.VISIBLE);
  }

  public Function0<Unit> getOnBackClickListener() {
    return onBackClickListener;
  }

  public void setOnBackClickListener(Function0<Unit> onBackClickListener) {
    this.onBackClickListener = onBackClickListener;
  }

  public void setOnEndClickListener(Function0<Unit> onEndClickListener) {
    this.onEndClickListener = onEndClickListener;
  }
}
