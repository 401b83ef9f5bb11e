/*
 * Keeps four edit texts and an Account in two-way sync for the forgot-password layout. setAccount
 * registers the account for change callbacks and marks a dirty bit. onFieldChange maps each
 * changed property to its own bit in mDirtyFlags, and executeBindings snapshots and clears those
 * bits, then pushes only the affected strings into the views. In the other direction, four
 * InverseBindingListeners read each edit text and write the value into the current account when
 * one is set. Every read or write of mDirtyFlags happens while holding the object's own lock.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.Account;

public class AppActivityForgetPwdBindingImpl extends AppActivityForgetPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to slots 5 to 12 of the bindings
        // array. Slots 0 to 4 are found through the layout's tags, which is why the constructor
        // clears those views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.tv_get_v_code, 7);
        sViewsWithIds.put(R.id.view_1, 8);
        sViewsWithIds.put(R.id.view_2, 9);
        sViewsWithIds.put(R.id.tv_tips, 10);
        sViewsWithIds.put(R.id.view_3, 11);
        sViewsWithIds.put(R.id.tv_login, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        // The text watcher attached in executeBindings calls this when etAccount's text changes.
        // It copies the text into the account's phone number, and the edit is dropped when no
        // account is bound.
        @Override
        public void onChange() {
            // Inverse of account.phoneNum.get()
            //         is account.phoneNum.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etAccount);
            // account != null
            boolean accountJavaLangObjectNull = false;
            // account
            Account account = mAccount;

            // mAccount is read once into a local, so the null check and the setter act on the same
            // object.
            accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {




                account.setPhoneNum(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Follows the same pattern as etAccount's listener, but writes etPwd's text into the account's
     * password.
     */
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of account.pwd.get()
            //         is account.pwd.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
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
    /**
     * Follows the same pattern, writing etPwdAgain's text into the account through setPwdAgain.
     */
    private InverseBindingListener etPwdAgainandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of account.pwdAgain.get()
            //         is account.pwdAgain.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwdAgain);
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
     * Follows the same pattern, writing etVCode's text into the account through setVCode.
     */
    private InverseBindingListener etVCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of account.VCode.get()
            //         is account.VCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etVCode);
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
    /**
     * Bit flags of pending work: 0x1 account replaced, 0x2 phone number, 0x4 VCode, 0x8 pwd, 0x10
     * pwdAgain, 0x20 full rebind. The field starts at -1 so every bit reads dirty until the
     * constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public AppActivityForgetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 13-slot array (indices 0 to 12)
        // from tags and sViewsWithIds. sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AppActivityForgetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observed fields; slot 0 is the account
        // registered in setAccount. The edit texts are not in order: slot 1 is etAccount, 2
        // etVCode, 3 etPwd and 4 etPwdAgain.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.lordavex.toolkit.view.Toolbar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.etAccount.setTag(null);
        this.etPwd.setTag(null);
        this.etPwdAgain.setTag(null);
        this.etVCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so the library can find the existing binding for that
        // root later.
        setRootTag(root);
        // Schedules the first full bind, which attaches the text watchers and sets the initial
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone satisfies every mask in executeBindings
                // (0x3f, 0x23, 0x25, 0x29, 0x31), so all four texts refresh and the watchers are
                // attached.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the only one accepted, and setAccount notifies with that same id. Any
        // other id returns false and is ignored.
        boolean variableSet = true;
        // account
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
        // Moves the change registration from the previous account to the new one, or drops it for
        // null, before the field is stored. This way onFieldChange fires only for the current
        // object.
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
                // Local field 0 is the account registered in setAccount. No other slot exists,
                // since the count passed to super is 1.
                return onChangeAccount((com.quararen.yum.k71d49.data.model.Account) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true for the five property ids it knows, so the base class schedules a rebind; an
     * unknown id returns false. For example, a phoneNum change (id 45) sets 0x2, and in
     * executeBindings only the 0x23 mask matches, so only etAccount is refreshed.
     */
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
        // VCode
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock. A change that arrives during binding
            // then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountPhoneNum = null;
        java.lang.String accountPwd = null;
        java.lang.String accountVCode = null;
        java.lang.String accountPwdAgain = null;
        // The before, on and after text callbacks all stay null; setTextWatcher receives only the
        // inverse listeners.
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged etAccountOnTextChanged = (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null;
        com.quararen.yum.k71d49.data.model.Account account = mAccount;
        androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged etAccountBeforeTextChanged = (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged etAccountAfterTextChanged = (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged etPwdOnTextChanged = (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null;
        androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged etPwdBeforeTextChanged = (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged etVCodeOnTextChanged = (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null;
        androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged etVCodeBeforeTextChanged = (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged etPwdAgainOnTextChanged = (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null;
        androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged etPwdAgainBeforeTextChanged = (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged etPwdAfterTextChanged = (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged etVCodeAfterTextChanged = (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged etPwdAgainAfterTextChanged = (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null;

        // 0x3f matches any pending bit. Each getter runs only when its own mask matches and an
        // account exists; otherwise its string stays null and null is passed to setText. For
        // example, flags of 0x4 match only 0x25, so only accountVCode is read and only etVCode is
        // updated.
        if ((dirtyFlags & 0x3fL) != 0) {



                    // read account.PwdAgain
                    accountPwdAgain = ((dirtyFlags & 0x31L) != 0 && account != null) ? account.getPwdAgain() : null;
                    // read account.Pwd
                    accountPwd = ((dirtyFlags & 0x29L) != 0 && account != null) ? account.getPwd() : null;
                    // read account.VCode
                    accountVCode = ((dirtyFlags & 0x25L) != 0 && account != null) ? account.getVCode() : null;
                    // read account.PhoneNum
                    accountPhoneNum = ((dirtyFlags & 0x23L) != 0 && account != null) ? account.getPhoneNum() : null;
        }
        // 0x23 matches a new account (0x1), a phone-number change (0x2) or a full rebind (0x20).
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, accountPhoneNum);
        }
        // Watchers are attached only on a full rebind. Replacing the account later keeps the same
        // listeners, which read mAccount at the moment of each edit.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)etAccountBeforeTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)etAccountOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)etAccountAfterTextChanged, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)etPwdBeforeTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)etPwdOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)etPwdAfterTextChanged, etPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwdAgain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)etPwdAgainBeforeTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)etPwdAgainOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)etPwdAgainAfterTextChanged, etPwdAgainandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)etVCodeBeforeTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)etVCodeOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)etVCodeAfterTextChanged, etVCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, accountPwd);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwdAgain, accountPwdAgain);
        }
        // The other edit texts follow the same rule as etAccount: their own property bit plus 0x1
        // and 0x20.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVCode, accountVCode);
        }
    }
}
