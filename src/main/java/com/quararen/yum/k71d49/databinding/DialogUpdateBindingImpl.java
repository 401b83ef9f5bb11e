/*
 * Binds an App object onto the update dialog. Its version name and content fill two text views,
 * and its mandatory flag hides the ignore button. Calling setApp sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2, and each of them asks the framework to rebind. executeBindings later
 * takes and clears those bits under the object lock, then pushes fresh values to the views. Views
 * that are only looked up, with no bound expression, are listed in the id table so mapBindings
 * puts them in fixed slots.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.bean.App;

public class DialogUpdateBindingImpl extends DialogUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 6 hold views found by id. Slots 0 to 3 are the tagged views that carry bound
        // expressions, so the array built in the public constructor needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.tv_update, 5);
        sViewsWithIds.put(R.id.iv_negative, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public DialogUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because App is never observed. Edits inside an App object
        // only reach the views after another setApp or invalidateAll.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[6]
            , (LinearLayoutCompat) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the binding tags stops them being read later. setRootTag then stores this
        // binding on the root so it can be fetched from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvIgnore.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills every view even if setApp is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Any pending 0x1 is dropped, which does no harm
                // because the 0x3 mask treats both bits alike.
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
        // Variable id 7 is app. Any other id returns false, telling the caller the value was not
        // applied.
        boolean variableSet = true;
        // 7: app
        if (7 == variableId) {
            setApp((App) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApp(@Nullable App App) {
        // The field is written before the dirty bit, so a rebind that sees 0x1 reads the new app.
        this.mApp = App;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // App is never registered as an observed field, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setApp that arrives during a pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String appVersionName = null;
        App app = mApp;
        boolean appMandatory = false;
        int tvIgnoreAndroidViewViewGoneTv0 = 0;
        String appContent = null;

        // After setApp or invalidateAll this block runs. A null app leaves both texts null and
        // mandatory false, so tvIgnore ends up VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (app != null) {
                    // read app.versionName
                    appVersionName = app.getVersionName();
                    // read app.mandatory
                    appMandatory = app.isMandatory();
                    // read app.content
                    appContent = app.getContent();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // Bits 0x8 and 0x4 only record which branch of the mandatory conditional was
                    // taken.
                    if(appMandatory) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read app.mandatory ? View.GONE : View.VISIBLE
                tvIgnoreAndroidViewViewGoneTv0 = ((appMandatory) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: when mandatory is true the value is GONE, which hides tvIgnore. When it is
        // false, or there is no app, tvIgnore is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, appVersionName);
            TextViewBindingAdapter.setText(this.mboundView2, appContent);
            this.tvIgnore.setVisibility(tvIgnoreAndroidViewViewGoneTv0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
