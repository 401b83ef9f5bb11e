package com.quararen.yum.k71d49.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.bean.Ads;
import com.youth.banner.Banner;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Data binding for the activity_ad layout: an image banner or a video, chosen by the ad type, with
 * a countdown skip button. The subclass constructor fills the view fields once.
 */
public abstract class ActivityAdBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatTextView btnJump;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView tvPass;

  @NonNull
  public final VideoView videoView;

  @Bindable
  protected Ads mAds;

  @Bindable
  protected int mCountDown;

  protected ActivityAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, AppCompatTextView btnJump, AppCompatCheckBox checkBox,
      AppCompatTextView tvPass, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnJump = btnJump;
    this.checkBox = checkBox;
    this.tvPass = tvPass;
    this.videoView = videoView;
  }

  /**
   * Implementations store the ad and request a rebind, which shows the banner for type 1 and the
   * video with its sound switch for type 2.
   */
  public abstract void setAds(@Nullable Ads ads);

  @Nullable
  public Ads getAds() {
    return mAds;
  }

  /**
   * Seconds left on the skip button. 0, the initial value, keeps the button hidden.
   */
  public abstract void setCountDown(int countDown);

  public int getCountDown() {
    return mCountDown;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdBinding>inflateInternal(inflater, R.layout.activity_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned unattached.
    return ViewDataBinding.<ActivityAdBinding>inflateInternal(inflater, R.layout.activity_ad, null, false, component);
  }

  public static ActivityAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id, hence the cast.
    return (ActivityAdBinding)bind(component, view, R.layout.activity_ad);
  }
}
