/*
 * Binds an Account both ways to the login form: its phoneNum fills etAccount and its pwd fills
 * etPwd. Edits typed into either field are written back through the two InverseBindingListener
 * fields. Bits in mDirtyFlags record what changed (0x1 new Account or whole-object change, 0x2
 * phoneNum, 0x4 pwd, 0x8 full refresh), and setAccount, onChangeAccount and invalidateAll set
 * them. executeBindings takes and clears the bits and updates only the views whose mask matches,
 * so a single property change leaves the other field alone. The text watchers are attached only on
 * a full refresh.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.view_2, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.tv_forget, 6);
        sViewsWithIds.put(R.id.tv_wechat, 7);
        sViewsWithIds.put(R.id.tv_qq, 8);
        sViewsWithIds.put(R.id.tv_register, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in etAccount and copies the current text into account.phoneNum.
        @Override
        public void onChange() {
            // Inverse of account.phoneNum
            //         is account.setPhoneNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // localize variables for thread safety
            // account
            com.quararen.yum.k71d49.data.model.Account account = mAccount;
            // account != null
            boolean accountJavaLangObjectNull = false;



            // With no Account set, the typed text is not stored anywhere.
            accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {


                account.setPhoneNum(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as the listener above, from etPwd into account.pwd.
     */
    private androidx.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of account.pwd
            //         is account.setPwd((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // account
            com.quararen.yum.k71d49.data.model.Account account = mAccount;
            // account != null
            boolean accountJavaLangObjectNull = false;



            accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {


                account.setPwd(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, 0 to 9: slot 0 holds the root and slots 1 and 2 the edit texts, all found by
        // tag; slots 3 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects: the Account, which setAccount registers at slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.etAccount.setTag(null);
        this.etPwd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full refresh; it lies inside both text masks, 0xb and 0xd, and also
                // triggers the watcher setup.
                mDirtyFlags = 0x8L;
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
        // 1: account
        if (1 == variableId) {
            setAccount((com.quararen.yum.k71d49.data.model.Account) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccount(@Nullable com.quararen.yum.k71d49.data.model.Account Account) {
        // Moves the property listener from any previous Account to this one at local slot 0, so
        // its changes reach onFieldChange; passing null leaves nothing observed.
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
                // Slot 0 is the only observed object, so every other id returns false and starts
                // no rebind.
                return onChangeAccount((com.quararen.yum.k71d49.data.model.Account) object, fieldId);
        }
        return false;
    }
    // field ids: 0 = whole object, 45 = phoneNum, 48 = pwd
    private boolean onChangeAccount(com.quararen.yum.k71d49.data.model.Account Account, int fieldId) {
        // Field id 0 means the whole Account changed, which is treated like a new Account and
        // refreshes both fields.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 45) {
            // Example: a change to phoneNum (id 45) sets 0x2. In executeBindings 0x2 & 0xb is
            // nonzero, so etAccount is refreshed, while 0x2 & 0xd is zero, so etPwd is untouched.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Unknown field ids are ignored and request no rebind.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountPwd = null;
        java.lang.String accountPhoneNum = null;
        com.quararen.yum.k71d49.data.model.Account account = mAccount;

        // 0xf covers all four bits; the inner masks then choose which Account values to read.
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xdL) != 0)) {

                    // A null Account leaves the local strings null, so both fields are given null
                    // text.
                    if (account != null) {
                        // read account.pwd
                        accountPwd = account.getPwd();
                    }
            }
            if (((dirtyFlags & 0xbL) != 0)) {

                    if (account != null) {
                        // read account.phoneNum
                        accountPhoneNum = account.getPhoneNum();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so text that came from the user through the inverse listener is not written back
            // over itself.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, accountPhoneNum);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached once per full refresh; the last argument makes every text change call the
            // matching inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, accountPwd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): account.phoneNum
        flag 2 (0x4L): account.pwd
        flag 3 (0x8L): null
    flag mapping end*/
}
