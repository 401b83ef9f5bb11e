package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

/**
 * Writes the user's nickname, gender (1 female, 0 male, anything else blank) and phone number into
 * the rows. User is a plain data class, so the activity sets a new one after each change.
 */
public class ActivityUserBindingImpl extends ActivityUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 are the root and the three bound texts, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public ActivityUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (com.lordavex.toolkit.view.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvGender.setTag(null);
        this.tvNickName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all" bit, 0x1 the user.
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
        boolean variableSet = true;
        if (60 == variableId) {
            setUser((com.quararen.yum.k71d49.data.bean.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.quararen.yum.k71d49.data.bean.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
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
        com.quararen.yum.k71d49.data.bean.User user = mUser;
        java.lang.String userNickName = null;
        java.lang.String userPhoneNum = null;
        int userGender = 0;
        boolean userGenderInt1 = false;
        boolean userGenderInt0 = false;
        java.lang.String userGenderInt0TvGenderAndroidStringMaleJavaLangString = null;
        java.lang.String userGenderInt1TvGenderAndroidStringFemaleUserGenderInt0TvGenderAndroidStringMaleJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.nickName
                    userNickName = user.getNickName();
                    // read user.phoneNum
                    userPhoneNum = user.getPhoneNum();
                    // read user.gender
                    userGender = user.getGender();
                }


                // read user.gender == 1
                userGenderInt1 = (userGender) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(userGenderInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // The male/blank branch is only evaluated when the user is not female (bit 0x4).
        if ((dirtyFlags & 0x4L) != 0) {

                // read user.gender == 0
                userGenderInt0 = (userGender) == (0);
            if((dirtyFlags & 0x4L) != 0) {
                if(userGenderInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read user.gender == 0 ? @string/male : ""
                userGenderInt0TvGenderAndroidStringMaleJavaLangString = ((userGenderInt0) ? (tvGender.getResources().getString(R.string.male)) : (""));
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read user.gender == 1 ? @string/female : (user.gender == 0 ? @string/male : "")
                userGenderInt1TvGenderAndroidStringFemaleUserGenderInt0TvGenderAndroidStringMaleJavaLangString = ((userGenderInt1) ? (tvGender.getResources().getString(R.string.female)) : (userGenderInt0TvGenderAndroidStringMaleJavaLangString));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userPhoneNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, userGenderInt1TvGenderAndroidStringFemaleUserGenderInt0TvGenderAndroidStringMaleJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, userNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag 2 (0x4L): user.gender == 1 ? @string/female : user.gender == 0 ? @string/male : ""
        flag 3 (0x8L): user.gender == 1 ? @string/female : user.gender == 0 ? @string/male : ""
        flag 4 (0x10L): user.gender == 0 ? @string/male : ""
        flag 5 (0x20L): user.gender == 0 ? @string/male : ""
    flag mapping end*/
}
