/*
 * Connects the three password inputs of the change-password screen to an Account in both
 * directions. setAccount, or a property change reported by the registered account, sets dirty bits
 * and asks for a rebind. executeBindings then takes and clears those bits, calls only the affected
 * getters and writes their results into the inputs. In the other direction, a text watcher on each
 * input calls its inverse listener, which copies the typed string into the current account if one
 * is set. The constructor ends with invalidateAll, so the first pass fills all three inputs and
 * installs the watchers.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.Account;

/**
 * Two-way binds the old password, the new password and its repetition to an Account.
 * Dirty bits: 0x1 account replaced, 0x2 pwdOriginal, 0x4 pwd, 0x8 pwdAgain, 0x10 full
 * invalidation (the only bit that installs the text watchers).
 */
public class AppActivityChangePwdBindingImpl extends AppActivityChangePwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Slots 0 to 3 are the root and the three edit texts, found by tag.
        sViewsWithIds = new SparseIntArray();
        // Toolbar and submit button have ids but no expressions; they get slots only so the base
        // class can expose them as fields.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of account.pwd
            //         is account.setPwd((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
            // account != null
            boolean accountJavaLangObjectNull = false;
            // account
            Account account = mAccount;

            accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {




                // If the account reports this change to its observer, onChangeAccount sets 0x4 and
                // a later pass writes the same string back into etPwd.
                account.setPwd(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etPwdAgainandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of account.pwdAgain
            //         is account.setPwdAgain((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwdAgain);
            // account != null
            boolean accountJavaLangObjectNull = false;
            // account
            Account account = mAccount;

            accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {




                account.setPwdAgain(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the old-password input, writing through setPwdOriginal.
     */
    private InverseBindingListener etPwdOriginalandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of account.pwdOriginal
            //         is account.setPwdOriginal((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwdOriginal);
            // account != null
            boolean accountJavaLangObjectNull = false;
            // account
            Account account = mAccount;

            accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {




                account.setPwdOriginal(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the inflated tree once and fills a 6-entry array, finding views by tag and
     * by the ids above.
     */
    public AppActivityChangePwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AppActivityChangePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the account. Arguments follow the base constructor's name order:
        // etPwd is slot 2 while etPwdOriginal is slot 1.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.lordavex.toolkit.view.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // The tags only served mapBindings for finding these views, so they are cleared once the
        // views are captured.
        this.etPwd.setTag(null);
        this.etPwdAgain.setTag(null);
        this.etPwdOriginal.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the root view be mapped back to this binding.
        setRootTag(root);
        // Must stay last, after every field is assigned, because the first pass needs bit 0x10 to
        // set all three texts and install the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending bits are replaced by 0x10, which alone matches
                // every read and write mask in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit still waits for executeBindings, including before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id for account; any other id is refused and returns false without
        // changing state.
        if (1 == variableId) {
            setAccount((com.quararen.yum.k71d49.data.model.Account) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable com.quararen.yum.k71d49.data.model.Account Account) {
        // Index 0 is the only slot, matching the local field count of 1 passed to the base
        // constructor.
        updateRegistration(0, Account);
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its account property changed, using the same id 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, so any other id returns false and marks nothing.
                return onChangeAccount((com.quararen.yum.k71d49.data.model.Account) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true when the property id maps to a bit, so a rebind is scheduled; unknown ids
     * return false. Example: id 48 sets 0x4, and the next pass matches only mask 0x15, so only
     * etPwd is read and rewritten.
     */
    private boolean onChangeAccount(com.quararen.yum.k71d49.data.model.Account Account, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // pwdOriginal
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // pwd
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // pwdAgain
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when account is null, so binding a null account clears all three inputs.
        java.lang.String accountPwdOriginal = null;
        java.lang.String accountPwd = null;
        java.lang.String accountPwdAgain = null;
        com.quararen.yum.k71d49.data.model.Account account = mAccount;

        // 0x1f covers all five bits. Inside, each getter runs only when its own bit, 0x1 or 0x10
        // is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is 0x10 full invalidation, 0x2 pwdOriginal and 0x1 account replaced.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (account != null) {
                        // read account.pwdOriginal
                        accountPwdOriginal = account.getPwdOriginal();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (account != null) {
                        // read account.pwd
                        accountPwd = account.getPwd();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (account != null) {
                        // read account.pwdAgain
                        accountPwdAgain = account.getPwdAgain();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, accountPwd);
        }
        // Replacing the account sets only 0x1 and does not reach this block, so the watchers
        // installed on the first pass stay on the views.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwdAgain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdAgainandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwdOriginal, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdOriginalandroidTextAttrChanged);
        }
        // 0x19 is the same mask that gates the pwdAgain read above, so this text is written only
        // in a pass that also read the value.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwdAgain, accountPwdAgain);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwdOriginal, accountPwdOriginal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): account.pwdOriginal
        flag 2 (0x4L): account.pwd
        flag 3 (0x8L): account.pwdAgain
        flag 4 (0x10L): null
    flag mapping end*/
}
