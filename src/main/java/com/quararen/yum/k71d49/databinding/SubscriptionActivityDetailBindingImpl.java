/*
 * Keeps the detail header in step with a Subscription object. setSubscription registers the object
 * for change notices, stores it and marks it dirty, and onFieldChange turns later notices into
 * dirty bits. executeBindings then takes and clears those bits under this object's lock and writes
 * only the views they cover. The title is rewritten only when the whole subscription is replaced
 * or everything is invalidated. The subscribe button's text, background and colour are recomputed
 * on any dirty bit. The views bound by id become the base class's public fields by slot index, and
 * the root and title stay private here.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

/**
 * Writes the media's title into the header and styles the subscribe button from the observed
 * subscribed flag: "subscribe" in white on red while not subscribed, "subscribed" in grey on light
 * grey once subscribed.
 * Dirty bits: 0x1 subscription replaced, 0x2 subscribed changed, 0x4 full invalidation.
 */
public class SubscriptionActivityDetailBindingImpl extends SubscriptionActivityDetailBinding  {

    /**
     * There are no included layouts, so mapBindings has nothing to resolve from includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for the views that are found by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are the root, the title and the subscribe button, found by tag.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor: slot 3 becomes
        // ivBack, 4 ivLogo, 5 magicIndicator and 6 viewPager2.
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.magic_indicator, 5);
        sViewsWithIds.put(R.id.view_pager_2, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    /**
     * mapBindings walks the root once and fills an array of 7 views, indexed by the tag slots and
     * by sViewsWithIds.
     */
    public SubscriptionActivityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[2] goes to the base class as tvSubscribe, so the subscribe button is both a public
     * field and a view that executeBindings writes.
     */
    private SubscriptionActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the subscription, registered at index 0 by setSubscription.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // The root and the title are kept private because only executeBindings writes to them.
        // Their mapping tags are cleared once they have been read.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvSubscribe.setTag(null);
        // Links this binding to its root view so that it can be found again from that view.
        setRootTag(root);
        // Starts with a full invalidation, so the first pass fills every view even before any
        // subscription is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment loses nothing here: 0x4 falls inside both masks that
                // executeBindings tests, so it already covers every other bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 53 is the variable id this binding maps to setSubscription. Any other id returns false,
        // which tells the caller the variable is not part of this layout.
        if (53 == variableId) {
            setSubscription((com.quararen.yum.k71d49.data.model.Subscription) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscription(@Nullable com.quararen.yum.k71d49.data.model.Subscription Subscription) {
        // Observes the new subscription (and stops observing the old one) before storing it.
        updateRegistration(0, Subscription);
        this.mSubscription = Subscription;
        synchronized(this) {
            // Bit 0x1 makes the next pass read both the title and the subscribed flag again.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that its subscription variable changed, and then a
        // rebind is scheduled.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered field: the subscription set in setSubscription.
            case 0 :
                return onChangeSubscription((com.quararen.yum.k71d49.data.model.Subscription) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubscription(com.quararen.yum.k71d49.data.model.Subscription Subscription, int fieldId) {
        // all properties
        if (fieldId == 0) {
            // Field id 0 means any property may have changed, so it is treated like a replaced
            // subscription.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed. Returning false ignores
            // the notice.
            return true;
        }
        // subscribed
        else if (fieldId == 52) {
            // Only the button depends on the subscribed flag. Bit 0x2 lies outside the 0x5 mask,
            // so the title is left alone.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Notices for any other property, such as the title, cause no update.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock lets changes made during this pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so that the whole pass works on one object even if
        // setSubscription runs in the meantime.
        com.quararen.yum.k71d49.data.model.Subscription subscription = mSubscription;
        java.lang.String subscriptionTitle = null;
        // With no subscription these defaults stand: the title is null and subscribed is false, so
        // the button gets the not-subscribed style.
        boolean subscriptionSubscribed = false;
        java.lang.String subscriptionSubscribedTvSubscribeAndroidStringSubscriptionSubscribedTvSubscribeAndroidStringSubscriptionSubscribe = null;
        android.graphics.drawable.Drawable subscriptionSubscribedTvSubscribeAndroidDrawableBgF1C360TvSubscribeAndroidDrawableBgRedC360 = null;
        int subscriptionSubscribedTvSubscribeAndroidColorText999TvSubscribeAndroidColorTextWhite = 0;

        // Example: after only a subscribed change the bits are 0x2. This block runs, but the inner
        // 0x5 test fails, so the title keeps its old text.
        if ((dirtyFlags & 0x7L) != 0) {


            // The title is not observable, so it is read again only when the subscription is
            // replaced.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (subscription != null) {
                        // read subscription.title
                        subscriptionTitle = subscription.getTitle();
                    }
            }

                if (subscription != null) {
                    // read subscription.subscribed
                    subscriptionSubscribed = subscription.isSubscribed();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(subscriptionSubscribed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read subscription.subscribed ? @string/subscription_subscribed : @string/subscription_subscribe
                subscriptionSubscribedTvSubscribeAndroidStringSubscriptionSubscribedTvSubscribeAndroidStringSubscriptionSubscribe = ((subscriptionSubscribed) ? (tvSubscribe.getResources().getString(R.string.subscription_subscribed)) : (tvSubscribe.getResources().getString(R.string.subscription_subscribe)));
                // read subscription.subscribed ? @drawable/bg_f1_c360 : @drawable/bg_red_c360
                subscriptionSubscribedTvSubscribeAndroidDrawableBgF1C360TvSubscribeAndroidDrawableBgRedC360 = ((subscriptionSubscribed) ? (getDrawableFromResource(tvSubscribe, R.drawable.bg_f1_c360)) : (getDrawableFromResource(tvSubscribe, R.drawable.bg_red_c360)));
                // read subscription.subscribed ? @color/text_999 : @color/text_white
                subscriptionSubscribedTvSubscribeAndroidColorText999TvSubscribeAndroidColorTextWhite = ((subscriptionSubscribed) ? (getColorFromResource(tvSubscribe, R.color.text_999)) : (getColorFromResource(tvSubscribe, R.color.text_white)));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, subscriptionTitle);
        }
        // The background, text and colour are set together from the same flag in one pass.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSubscribe, subscriptionSubscribedTvSubscribeAndroidDrawableBgF1C360TvSubscribeAndroidDrawableBgRedC360);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubscribe, subscriptionSubscribedTvSubscribeAndroidStringSubscriptionSubscribedTvSubscribeAndroidStringSubscriptionSubscribe);
            this.tvSubscribe.setTextColor(subscriptionSubscribedTvSubscribeAndroidColorText999TvSubscribeAndroidColorTextWhite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subscription
        flag 1 (0x2L): subscription.subscribed
        flag 2 (0x4L): null
        flag 3 (0x8L): subscription.subscribed ? @string/subscription_subscribed : @string/subscription_subscribe
        flag 4 (0x10L): subscription.subscribed ? @string/subscription_subscribed : @string/subscription_subscribe
    flag mapping end*/
}
