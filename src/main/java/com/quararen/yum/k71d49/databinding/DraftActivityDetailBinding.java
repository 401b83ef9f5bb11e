/*
 * Declares the typed handle for the draft detail screen. It has final fields for the web view,
 * video player, comment box, toolbar and bottom action bar, plus two bindable variables: the News
 * draft and a focus flag. A concrete subclass implements the setters and writes the views, while
 * the getters just return the last value set. The static inflate and bind methods build the
 * concrete binding through the data binding framework for layout draft_activity_detail. The
 * overloads without a component pass the default one.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.News;
import com.quararen.yum.k71d49.view.BaseWebView;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class DraftActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final BaseWebView baseWebView;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivCommentary;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final VideoView videoView;

  @Bindable
  protected News mDraft;

  /**
   * This is a boxed Boolean, so it can be null, and callers of getIsFocused must allow for that.
   */
  @Bindable
  protected Boolean mIsFocused;

  protected DraftActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseWebView baseWebView, AppCompatEditText etComment, AppCompatImageView ivCollect,
      AppCompatImageView ivCommentary, AppCompatImageView ivShare,
      LinearLayoutCompat llBottom, Toolbar toolbar, AppCompatTextView tvSend,
      VideoView videoView) {
    // _localFieldCount tells the base class how many observable objects the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseWebView = baseWebView;
    this.etComment = etComment;
    this.ivCollect = ivCollect;
    this.ivCommentary = ivCommentary;
    this.ivShare = ivShare;
    this.llBottom = llBottom;
    this.toolbar = toolbar;
    this.tvSend = tvSend;
    this.videoView = videoView;
  }

  /**
   * Abstract. The concrete binding stores the draft, marks it dirty and requests a rebind.
   */
  public abstract void setDraft(@Nullable News draft);

  @Nullable
  public News getDraft() {
    return mDraft;
  }

  public abstract void setIsFocused(@Nullable Boolean isFocused);

  @Nullable
  public Boolean getIsFocused() {
    return mIsFocused;
  }

  @NonNull
  public static DraftActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraftActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates draft_activity_detail and returns its binding. When attachToRoot is
    // true the view is also added to root.
    return ViewDataBinding.<DraftActivityDetailBinding>inflateInternal(inflater, R.layout.draft_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DraftActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraftActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and without parent layout params.
    return ViewDataBinding.<DraftActivityDetailBinding>inflateInternal(inflater, R.layout.draft_activity_detail, null, false, component);
  }

  public static DraftActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DraftActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from draft_activity_detail.
    return (DraftActivityDetailBinding)bind(component, view, R.layout.draft_activity_detail);
  }
}
