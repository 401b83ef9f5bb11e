/*
 * Declares the typed handle for the topic detail screen. It has final fields for the header image,
 * tab indicator, list, toolbar and pager, plus one bindable variable, the News draft. A concrete
 * subclass supplies setDraft and updates the views, and getDraft returns whatever was last set.
 * The static inflate and bind methods go through the data binding framework with layout
 * draft_activity_topic_detail. The overloads without a component pass the default component.
 */
package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lordavex.toolkit.view.Toolbar;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.News;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class DraftActivityTopicDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Protected so the concrete binding can assign it in setDraft. It stays null until then.
   */
  @Bindable
  protected News mDraft;

  protected DraftActivityTopicDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, MagicIndicator magicIndicator,
      RecyclerView recyclerView, Toolbar toolbar, ViewPager2 viewPager2) {
    // _localFieldCount is the number of observable objects the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.magicIndicator = magicIndicator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.viewPager2 = viewPager2;
  }

  public abstract void setDraft(@Nullable News draft);

  @Nullable
  public News getDraft() {
    return mDraft;
  }

  @NonNull
  public static DraftActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraftActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return ViewDataBinding.<DraftActivityTopicDetailBinding>inflateInternal(inflater, R.layout.draft_activity_topic_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DraftActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraftActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is returned detached.
    return ViewDataBinding.<DraftActivityTopicDetailBinding>inflateInternal(inflater, R.layout.draft_activity_topic_detail, null, false, component);
  }

  public static DraftActivityTopicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DraftActivityTopicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from draft_activity_topic_detail.
    return (DraftActivityTopicDetailBinding)bind(component, view, R.layout.draft_activity_topic_detail);
  }
}
