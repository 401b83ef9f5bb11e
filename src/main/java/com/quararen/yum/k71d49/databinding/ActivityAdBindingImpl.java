package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

/**
 * Shows the banner for an image ad (type 1) and the video with its sound switch for a video ad
 * (type 2); any other type, or no ad, hides all three. The skip button shows the countdown and
 * stays hidden while it is 0. Neither variable is observable, so only the setters trigger a pass.
 */
public class ActivityAdBindingImpl extends ActivityAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The jump button has no expression; the activity shows it and sets its click. Slots 0
        // to 4 are the root and the four bound views, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_jump, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: Ads is a plain Parcelable, not an Observable.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[2]
            );
        this.banner.setTag(null);
        this.checkBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPass.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "all" bit; 0x1 is ads and 0x2 countDown.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAds((com.quararen.yum.k71d49.data.bean.Ads) variable);
        }
        else if (19 == variableId) {
            setCountDown((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAds(@Nullable com.quararen.yum.k71d49.data.bean.Ads Ads) {
        this.mAds = Ads;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setCountDown(int CountDown) {
        this.mCountDown = CountDown;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quararen.yum.k71d49.data.bean.Ads ads = mAds;
        int countDown = mCountDown;
        java.lang.Integer adsType = null;
        int androidxDatabindingViewDataBindingSafeUnboxAdsType = 0;
        boolean adsTypeInt1 = false;
        boolean adsTypeInt2 = false;
        int adsTypeInt1ViewVISIBLEViewGONE = 0;
        int adsTypeInt2ViewVISIBLEViewGONE = 0;
        boolean countDownInt0 = false;
        int countDownInt0ViewVISIBLEViewGONE = 0;
        java.lang.String tvPassAndroidStringAdTextPassCountDown = null;

        if ((dirtyFlags & 0x5L) != 0) {



                if (ads != null) {
                    // read ads.type
                    adsType = ads.getType();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ads.type)
                androidxDatabindingViewDataBindingSafeUnboxAdsType = androidx.databinding.ViewDataBinding.safeUnbox(adsType);


                // read androidx.databinding.ViewDataBinding.safeUnbox(ads.type) == 1
                adsTypeInt1 = (androidxDatabindingViewDataBindingSafeUnboxAdsType) == (1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(ads.type) == 2
                adsTypeInt2 = (androidxDatabindingViewDataBindingSafeUnboxAdsType) == (2);
            if((dirtyFlags & 0x5L) != 0) {
                if(adsTypeInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(adsTypeInt2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ads.type == 1 ? View.VISIBLE : View.GONE
                adsTypeInt1ViewVISIBLEViewGONE = ((adsTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ads.type == 2 ? View.VISIBLE : View.GONE
                adsTypeInt2ViewVISIBLEViewGONE = ((adsTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read countDown > 0
                countDownInt0 = (countDown) > (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(countDownInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read @string/ad_text_pass(countDown)
                tvPassAndroidStringAdTextPassCountDown = tvPass.getResources().getString(R.string.ad_text_pass, countDown);


                // read countDown > 0 ? View.VISIBLE : View.GONE
                countDownInt0ViewVISIBLEViewGONE = ((countDownInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.banner.setVisibility(adsTypeInt1ViewVISIBLEViewGONE);
            this.checkBox.setVisibility(adsTypeInt2ViewVISIBLEViewGONE);
            this.videoView.setVisibility(adsTypeInt2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPass, tvPassAndroidStringAdTextPassCountDown);
            this.tvPass.setVisibility(countDownInt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ads
        flag 1 (0x2L): countDown
        flag 2 (0x4L): null
        flag 3 (0x8L): ads.type == 1 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): ads.type == 1 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): ads.type == 2 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): ads.type == 2 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): countDown > 0 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): countDown > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
