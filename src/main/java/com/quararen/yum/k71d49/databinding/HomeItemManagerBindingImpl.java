package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.R;

/**
 * Writes the channel name into the grid cell, greyed out (text_999) for a locked channel and
 * text_333 otherwise. Channel is a plain data class, so the adapter sets it again for each row.
 */
public class HomeItemManagerBindingImpl extends HomeItemManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both slots are found by tag: the root and the text view.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HomeItemManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeItemManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all" bit, 0x1 the channel.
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
        if (14 == variableId) {
            setChannel((com.quararen.yum.k71d49.data.bean.Channel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannel(@Nullable com.quararen.yum.k71d49.data.bean.Channel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
        com.quararen.yum.k71d49.data.bean.Channel channel = mChannel;
        java.lang.String channelChannelName = null;
        boolean channelLocked = false;
        int channelLockedTextViewAndroidColorText999TextViewAndroidColorText333 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (channel != null) {
                    // read channel.channelName
                    channelChannelName = channel.getChannelName();
                    // read channel.locked
                    channelLocked = channel.isLocked();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(channelLocked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read channel.locked ? @color/text_999 : @color/text_333
                channelLockedTextViewAndroidColorText999TextViewAndroidColorText333 = ((channelLocked) ? (getColorFromResource(textView, R.color.text_999)) : (getColorFromResource(textView, R.color.text_333)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, channelChannelName);
            this.textView.setTextColor(channelLockedTextViewAndroidColorText999TextViewAndroidColorText333);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channel
        flag 1 (0x2L): null
        flag 2 (0x4L): channel.locked ? @color/text_999 : @color/text_333
        flag 3 (0x8L): channel.locked ? @color/text_999 : @color/text_333
    flag mapping end*/
}
