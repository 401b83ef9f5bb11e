/*
 * Binds a layout to three variables: a nickname string, a User and a nullable Boolean login flag.
 * Each setter stores its value, sets its own bit in mDirtyFlags under the object lock and asks for
 * a rebind. executeBindings later takes and clears those bits and rewrites only the views whose
 * bit, or the full-refresh bit 0x8, is set. The nickname goes to tvNickName and the user's
 * invitation code to tvMyInvitationCode, while the login flag drives the invitation-code row's
 * visibility and whether the nickname is clickable.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 4 to 14 of the bindings array;
        // slots 0 to 3 hold the root and the three views that expressions write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_user, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.tv_my_collection, 6);
        sViewsWithIds.put(R.id.tv_my_commentary, 7);
        sViewsWithIds.put(R.id.tv_my_subscription, 8);
        sViewsWithIds.put(R.id.tv_browsing_history, 9);
        sViewsWithIds.put(R.id.tv_my_revelation, 10);
        sViewsWithIds.put(R.id.tv_my_scores, 11);
        sViewsWithIds.put(R.id.tv_setting, 12);
        sViewsWithIds.put(R.id.tv_suggestions, 13);
        sViewsWithIds.put(R.id.tv_about, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 15-slot array, one slot per indexed
        // view, which the private constructor then casts and unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is registered for change callbacks,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Each bound view's tag is cleared once the view has been captured in the bindings array.
        this.llMyInvitationCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMyInvitationCode.setTag(null);
        this.tvNickName.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so every view gets its initial value even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and every mask in executeBindings includes it, so
                // all views are rewritten on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still set, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller can tell the value was not applied; each
        // accepted id is the same one that the matching setter passes to notifyPropertyChanged.
        boolean variableSet = true;
            if (44 == variableId) {
                setNickname((java.lang.String) variable);
            }
            else if (60 == variableId) {
                setUser((com.quararen.yum.k71d49.data.bean.User) variable);
            }
            else if (40 == variableId) {
                setIsLoggedIn((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setNickname(@Nullable java.lang.String Nickname) {
        // Nickname owns bit 0x1, setUser owns 0x2 and setIsLoggedIn owns 0x4; executeBindings
        // reads them back through its masks.
        this.mNickname = Nickname;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.quararen.yum.k71d49.data.bean.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setIsLoggedIn(@Nullable java.lang.Boolean isLoggedIn) {
        this.mIsLoggedIn = isLoggedIn;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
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
            // Snapshotting and zeroing the flags under the lock means a setter that runs during
            // this pass sets a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nickname = mNickname;
        com.quararen.yum.k71d49.data.bean.User user = mUser;
        java.lang.Boolean isLoggedIn = mIsLoggedIn;
        java.lang.String userGetInvitationCode = null;
        int isLoggedInViewGONEViewVISIBLE = 0;
        boolean isLoggedInBooleanFalse = false;
        boolean isLoggedInBooleanFalseJavaLangBooleanFalse = false;

        // 0xa is the user bit plus the full-refresh bit. Example: after only setUser the flags are
        // 0x2, so this block runs, but 0x2 & 0xc and 0x2 & 0x9 are both zero, so the
        // login-dependent and nickname views are left untouched. A null user writes a null
        // invitation code.
        if ((dirtyFlags & 0xaL) != 0) {



                if (user != null) {
                    // read user.invitationCode
                    userGetInvitationCode = user.getInvitationCode();
                }
        }
        // safeUnbox turns a null isLoggedIn into false, so an unset flag hides the invitation-code
        // row with GONE and leaves the nickname clickable.
        if ((dirtyFlags & 0xcL) != 0) {



                // read isLoggedIn
                isLoggedInBooleanFalseJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isLoggedIn);
            if((dirtyFlags & 0xcL) != 0) {
                if(isLoggedInBooleanFalseJavaLangBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !isLoggedIn
                isLoggedInBooleanFalse = !isLoggedInBooleanFalseJavaLangBooleanFalse;
            // read isLoggedIn ? View.VISIBLE : View.GONE
            isLoggedInViewGONEViewVISIBLE = ((isLoggedInBooleanFalseJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.llMyInvitationCode.setVisibility(isLoggedInViewGONEViewVISIBLE);
            // The nickname is clickable only while the user is not logged in.
            this.tvNickName.setClickable(isLoggedInBooleanFalse);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyInvitationCode, userGetInvitationCode);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // 0x9 fires on setNickname or a full refresh; a null nickname is passed straight to
            // the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, nickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
