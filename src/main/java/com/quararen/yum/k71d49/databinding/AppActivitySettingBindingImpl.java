/*
 * Puts the cache string into one text view, and sets other views' visibility and text from a
 * global app-info object. setCache marks bit 0x1, which refreshes only the cache text. Everything
 * that reads the app-info object runs only on a full rebind (bit 0x2), so later changes there show
 * up only after invalidateAll. No field is observed, so onFieldChange always returns false and
 * mDirtyFlags, guarded by the object's lock, is the only trigger.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

public class AppActivitySettingBindingImpl extends AppActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 10 come from view ids. Slots 0 to 5 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.text_size_selector, 7);
        sViewsWithIds.put(R.id.switch_compat, 8);
        sViewsWithIds.put(R.id.tv_cache_tab, 9);
        sViewsWithIds.put(R.id.tv_update_tab, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    /**
     * Starts at -1, meaning all bits are set, until invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AppActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots cover indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AppActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed-field count is 0 because the only variable is a plain String. Slot 3 goes
        // to mboundView3 below, since the base class has no field for it.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (com.quararen.yum.k71d49.view.TextSizeSelector) bindings[7]
            , (com.lordavex.toolkit.view.Toolbar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvAccountSecurity.setTag(null);
        this.tvCache.setTag(null);
        this.tvSignOut.setTag(null);
        this.tvUpdate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone matches both masks in executeBindings (0x3 and 0x2). A full rebind
                // therefore refreshes the cache text as well as the visibility values.
                mDirtyFlags = 0x2L;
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
        // Variable id 13 is the only one accepted, and setCache notifies with the same id; any
        // other id returns false.
        boolean variableSet = true;
        // cache
        if (13 == variableId) {
            setCache((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCache(@Nullable java.lang.String Cache) {
        // A String cannot report its own changes, so nothing is registered. Only bit 0x1 is set,
        // and executeBindings then refreshes tvCache alone.
        this.mCache = Cache;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
        int androidxDatabindingViewDataBindingSafeUnboxCacheBooleanVisibleGONE = 0;
        com.quararen.yum.k71d49.data.bean.App appNew = null;
        boolean instancesNewApp = false;
        boolean instancesIsLoginned = false;
        int androidxDatabindingViewDataBindingSafeUnboxCacheBooleanVisibleGONEAndroidxDatabindingViewDataBindingSafeUnboxInstancesIsLoginned = 0;
        int androidxDatabindingViewDataBindingSafeUnboxInstancesNewApp = 0;
        int androidxDatabindingViewDataBindingSafeUnboxInstancesIsLoginned = 0;
        java.lang.String cache = mCache;

        // The app-info reads happen only on a full rebind; flags of 0x1 from setCache skip this
        // whole block.
        if ((dirtyFlags & 0x2L) != 0) {



                    // read com.quararen.yum.k71d49.data.info.AppInfo.INSTANCE.getNewApp()
                    appNew = com.quararen.yum.k71d49.data.info.AppInfo.INSTANCE.getNewApp();
                    // read com.quararen.yum.k71d49.data.info.AppInfo.INSTANCE.isLoggedIn()
                    instancesIsLoginned = com.quararen.yum.k71d49.data.info.AppInfo.INSTANCE.isLoggedIn();
            if((dirtyFlags & 0x2L) != 0) {
                if(instancesIsLoginned) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                    // read com.quararen.yum.k71d49.data.info.AppInfo.INSTANCE.isLoggedIn() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxInstancesIsLoginned = ((instancesIsLoginned) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // When getNewApp returns null, instancesNewApp stays false, so mboundView3 is set
                // to GONE.
                if(appNew != null) {
                    // read com.quararen.yum.k71d49.data.info.AppInfo.INSTANCE.getNewApp().isNew()
                    instancesNewApp = appNew.isNew();
                }
            if((dirtyFlags & 0x2L) != 0) {
                if(instancesNewApp) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                    // read com.quararen.yum.k71d49.data.info.AppInfo.INSTANCE.getNewApp().isNew() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxInstancesNewApp = ((instancesNewApp) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read com.quararen.yum.k71d49.data.info.AppInfo.INSTANCE.isLoggedIn() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxCacheBooleanVisibleGONEAndroidxDatabindingViewDataBindingSafeUnboxInstancesIsLoginned = androidxDatabindingViewDataBindingSafeUnboxInstancesIsLoginned;
                    // read com.quararen.yum.k71d49.data.info.AppInfo.INSTANCE.getNewApp().isNew() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxCacheBooleanVisibleGONE = androidxDatabindingViewDataBindingSafeUnboxInstancesNewApp;
        }
        // 0x3 matches both setCache (0x1) and a full rebind (0x2); a null cache passes null to
        // setText.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCache, cache);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: when logged in with a new app, mboundView3, tvAccountSecurity and tvSignOut
            // all become VISIBLE. When logged out, tvAccountSecurity and tvSignOut become GONE, so
            // they also take no layout space.
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxCacheBooleanVisibleGONE);
            this.tvAccountSecurity.setVisibility(androidxDatabindingViewDataBindingSafeUnboxCacheBooleanVisibleGONEAndroidxDatabindingViewDataBindingSafeUnboxInstancesIsLoginned);
            this.tvSignOut.setVisibility(androidxDatabindingViewDataBindingSafeUnboxCacheBooleanVisibleGONEAndroidxDatabindingViewDataBindingSafeUnboxInstancesIsLoginned);
            // tvUpdate gets a fixed literal string, written only on a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdate, "v3.8.2");
        }
    }
}
