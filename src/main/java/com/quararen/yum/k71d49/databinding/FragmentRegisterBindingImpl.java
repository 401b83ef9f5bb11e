/*
 * Two-way binding between a form layout and one observable Account. setAccount registers the
 * Account in observer slot 0, so its property-change notifications reach onFieldChange and become
 * dirty bits; executeBindings then copies just the changed properties into the check box and four
 * edit texts. In the other direction, text watchers and a checked-change listener installed on a
 * full bind copy user edits back into the same Account. A click on tvAgree flips the check box,
 * and every path skips its work when the Account is null.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding implements com.quararen.yum.k71d49.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression take slots 8 to 15; slots 0 to 7 are the root and the
        // seven views with bindings or listeners.
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.tv_get_v_code, 9);
        sViewsWithIds.put(R.id.view_1, 10);
        sViewsWithIds.put(R.id.view_2, 11);
        sViewsWithIds.put(R.id.tv_tips, 12);
        sViewsWithIds.put(R.id.view_3, 13);
        sViewsWithIds.put(R.id.tv_register, 14);
        sViewsWithIds.put(R.id.tv_login, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Routes tvAgree clicks to _internalCallbackOnClick with source id 1.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mAccount.isChecked()
            //         is mAccount.setChecked((boolean) checked)
            boolean checked = checkBox.isChecked();
            // mAccount != null
            boolean mAccountJavaLangObjectNull = false;
            // mAccount
            com.quararen.yum.k71d49.data.model.Account mAccount = FragmentRegisterBindingImpl.this.mAccount;



            mAccountJavaLangObjectNull = (mAccount) != (null);
            if (mAccountJavaLangObjectNull) {




                mAccount.setChecked(((boolean) (checked)));
            }
        }
    };
    /**
     * Copies etAccount's text into Account.setPhoneNum after each edit; when no Account is set the
     * edit is simply not recorded.
     */
    private androidx.databinding.InverseBindingListener etAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mAccount.phoneNum
            //         is mAccount.setPhoneNum((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // mAccount != null
            boolean mAccountJavaLangObjectNull = false;
            // mAccount
            com.quararen.yum.k71d49.data.model.Account mAccount = FragmentRegisterBindingImpl.this.mAccount;



            mAccountJavaLangObjectNull = (mAccount) != (null);
            if (mAccountJavaLangObjectNull) {




                mAccount.setPhoneNum(((java.lang.String) (textString)));
            }
        }
    };
    /**
     * Same write-back for etInvitationCode into Account.setInvitationCode.
     */
    private androidx.databinding.InverseBindingListener etInvitationCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mAccount.invitationCode
            //         is mAccount.setInvitationCode((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInvitationCode);
            // mAccount != null
            boolean mAccountJavaLangObjectNull = false;
            // mAccount
            com.quararen.yum.k71d49.data.model.Account mAccount = FragmentRegisterBindingImpl.this.mAccount;



            mAccountJavaLangObjectNull = (mAccount) != (null);
            if (mAccountJavaLangObjectNull) {




                mAccount.setInvitationCode(((java.lang.String) (textString)));
            }
        }
    };
    /**
     * Same write-back for etPwd into Account.setPwd.
     */
    private androidx.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mAccount.pwd
            //         is mAccount.setPwd((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // mAccount != null
            boolean mAccountJavaLangObjectNull = false;
            // mAccount
            com.quararen.yum.k71d49.data.model.Account mAccount = FragmentRegisterBindingImpl.this.mAccount;



            mAccountJavaLangObjectNull = (mAccount) != (null);
            if (mAccountJavaLangObjectNull) {




                mAccount.setPwd(((java.lang.String) (textString)));
            }
        }
    };
    /**
     * Same write-back for etVCode into Account.setVCode.
     */
    private androidx.databinding.InverseBindingListener etVCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mAccount.VCode
            //         is mAccount.setVCode((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVCode);
            // mAccount != null
            boolean mAccountJavaLangObjectNull = false;
            // mAccount
            com.quararen.yum.k71d49.data.model.Account mAccount = FragmentRegisterBindingImpl.this.mAccount;



            mAccountJavaLangObjectNull = (mAccount) != (null);
            if (mAccountJavaLangObjectNull) {




                mAccount.setVCode(((java.lang.String) (textString)));
            }
        }
    };

    public FragmentRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array, slots 0 to 15, matching the indices used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the Account.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            );
        this.checkBox.setTag(null);
        this.etAccount.setTag(null);
        this.etInvitationCode.setTag(null);
        this.etPwd.setTag(null);
        this.etVCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAgree.setTag(null);
        this.tvAgreement.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quararen.yum.k71d49.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit; it is the only bit that (re)installs listeners and
                // the agreement text.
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
            // Id 1 is also the id setAccount passes to notifyPropertyChanged; any other id returns
            // false.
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
        // updateRegistration moves the slot-0 observer from the previous Account to the new one,
        // so later property changes on this object come back through onFieldChange.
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
                // Slot 0 is the only registered object, so any other localFieldId is ignored.
                return onChangeAccount((com.quararen.yum.k71d49.data.model.Account) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccount(com.quararen.yum.k71d49.data.model.Account Account, int fieldId) {
        // fieldId 0 means every property may have changed, so it sets 0x1, which is part of every
        // property mask in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 15) {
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
            // Taking and zeroing the flags under the lock lets changes made during this pass set
            // new bits and trigger another rebind.
            mDirtyFlags = 0;
        }
        com.quararen.yum.k71d49.data.model.Account account = mAccount;
        java.lang.String accountPhoneNum = null;
        boolean accountIsChecked = false;
        java.lang.String accountInvitationCode = null;
        java.lang.String accountPwd = null;
        java.lang.String accountVCode = null;

        // 0x7f is all seven bits, so the reads are skipped entirely when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is one property bit plus 0x1 (Account replaced) and 0x40 (full refresh).
            // Example: a notification with fieldId 45 sets 0x2, and only 0x43 contains 0x2, so
            // only phoneNum is read and only etAccount is rewritten.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (account != null) {
                        // read account.isChecked
                        accountIsChecked = account.isChecked();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (account != null) {
                        // read account.pwd
                        accountPwd = account.getPwd();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (account != null) {
                        // read account.VCode
                        accountVCode = account.getVCode();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (account != null) {
                        // read account.phoneNum
                        accountPhoneNum = account.getPhoneNum();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (account != null) {
                        // read account.invitationCode
                        accountInvitationCode = account.getInvitationCode();
                    }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, accountIsChecked);
        }
        // Listeners and the agreement text depend on no Account property, so they are set only on
        // a full refresh, not on every property change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInvitationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInvitationCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVCodeandroidTextAttrChanged);
            this.tvAgree.setOnClickListener(mCallback1);
            // The agreement text comes from a format string filled with the app name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgreement, this.tvAgreement.getResources().getString(R.string.login_text_protocol, this.tvAgreement.getResources().getString(R.string.app_name)));
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // TextViewBindingAdapter.setText leaves the text alone when it already matches, so the
            // watcher's write-back into the Account does not bounce back into another edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, accountPhoneNum);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInvitationCode, accountInvitationCode);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, accountPwd);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVCode, accountVCode);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // mAccount
        com.quararen.yum.k71d49.data.model.Account mAccount = this.mAccount;
        // mAccount != null
        boolean mAccountJavaLangObjectNull = false;



        mAccountJavaLangObjectNull = (mAccount) != (null);
        // With no Account the click does nothing.
        if (mAccountJavaLangObjectNull) {



            if (checkBox != null) {
                // mAccount.isChecked()
                boolean AccountIsCheckedJavaLangObjectNull = false;

                AccountIsCheckedJavaLangObjectNull = mAccount.isChecked();
                // checkBox.setChecked(!mAccount.isChecked())
                this.checkBox.setChecked(!AccountIsCheckedJavaLangObjectNull);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
