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
 * Two-way binds phone number, code and the two passwords to an Account. The password inputs are
 * shown only once the account is marked bindNew (the server answered that the phone number has
 * no user yet).
 * Dirty bits: 0x1 account replaced, 0x2 phoneNum, 0x4 vCode, 0x8 pwd, 0x10 pwdAgain, 0x20
 * bindNew, 0x40 full invalidation (the only bit that installs the text watchers).
 */
public class AppActivityBindBindingImpl extends AppActivityBindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 are the root and the four edit texts, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tv_get_v_code, 6);
        sViewsWithIds.put(R.id.tv_submit, 7);
        sViewsWithIds.put(R.id.tv_agreement, 8);
        sViewsWithIds.put(R.id.tv_policy, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        // Typed text goes back into the account; with no account set it is dropped.
        @Override
        public void onChange() {
            // Inverse of account.phoneNum
            //         is account.setPhoneNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etAccount);
            // account != null
            boolean accountJavaLangObjectNull = false;
            // account
            Account account = mAccount;

            accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {




                account.setPhoneNum(((java.lang.String) (callbackArg_0)));
            }
        }
    };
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
    private InverseBindingListener etVCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of account.VCode
            //         is account.setVCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etVCode);
            // account != null
            boolean accountJavaLangObjectNull = false;
            // account
            Account account = mAccount;

            accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {




                account.setVCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public AppActivityBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AppActivityBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the account, registered at index 0 by setAccount. The arguments follow
        // the base constructor's name order, not the slot order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.lordavex.toolkit.view.Toolbar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.etAccount.setTag(null);
        this.etPwd.setTag(null);
        this.etPwdAgain.setTag(null);
        this.etVCode.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Moves the change observer from the old account to the new one before storing it.
        updateRegistration(0, Account);
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccount((com.quararen.yum.k71d49.data.model.Account) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccount(com.quararen.yum.k71d49.data.model.Account Account, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // phoneNum
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // vCode
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // pwd
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // pwdAgain
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // bindNew
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountPhoneNum = null;
        java.lang.String accountVCode = null;
        java.lang.String accountPwd = null;
        java.lang.String accountPwdAgain = null;
        boolean accountBindNew = false;
        int accountBindNewViewVISIBLEViewGONE = 0;
        com.quararen.yum.k71d49.data.model.Account account = mAccount;

        // 0x7f covers every bit.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x43L) != 0) {

                    if (account != null) {
                        // read account.phoneNum
                        accountPhoneNum = account.getPhoneNum();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (account != null) {
                        // read account.vCode
                        accountVCode = account.getVCode();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (account != null) {
                        // read account.pwd
                        accountPwd = account.getPwd();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (account != null) {
                        // read account.pwdAgain
                        accountPwdAgain = account.getPwdAgain();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (account != null) {
                        // read account.bindNew
                        accountBindNew = account.isBindNew();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(accountBindNew) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read account.bindNew ? View.VISIBLE : View.GONE
                    accountBindNewViewVISIBLEViewGONE = ((accountBindNew) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, accountPhoneNum);
        }
        // Watchers are installed only on full invalidation; only the inverse listener reacts.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwdAgain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdAgainandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, accountPwd);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            this.etPwd.setVisibility(accountBindNewViewVISIBLEViewGONE);
            this.etPwdAgain.setVisibility(accountBindNewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwdAgain, accountPwdAgain);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVCode, accountVCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): account.phoneNum
        flag 2 (0x4L): account.vCode
        flag 3 (0x8L): account.pwd
        flag 4 (0x10L): account.pwdAgain
        flag 5 (0x20L): account.bindNew
        flag 6 (0x40L): null
        flag 7 (0x80L): account.bindNew ? View.VISIBLE : View.GONE
        flag 8 (0x100L): account.bindNew ? View.VISIBLE : View.GONE
    flag mapping end*/
}
