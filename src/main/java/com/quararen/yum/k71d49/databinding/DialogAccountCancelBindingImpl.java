/*
 * Keeps tvPositive unclickable and grey until the text in etVCode has exactly mLength characters,
 * and caps etVCode at that length. Three dirty bits drive the work: 0x1 when setLength runs, 0x2
 * when the edit text changes through the inverse listener, and 0x4 on a full invalidate. Each
 * setter or listener sets its bit under the object lock and calls requestRebind. executeBindings
 * later takes and clears all the bits at once and updates only what those bits affect.
 */
package com.quararen.yum.k71d49.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quararen.yum.k71d49.R;

public class DialogAccountCancelBindingImpl extends DialogAccountCancelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with IDs but no binding expressions go to binding slots 3 to 6; slots 0 to 2 hold
        // the root, etVCode and tvPositive, which have no entries here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.tv_negative, 5);
        sViewsWithIds.put(R.id.view_horizontal, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public DialogAccountCancelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array from root, and the private constructor reads slots 0 to
        // 6 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogAccountCancelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (View) bindings[4]
            , (View) bindings[6]
            );
        // Clears the tags of the root, etVCode and tvPositive; setRootTag then ties root to this
        // binding.
        this.etVCode.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPositive.setTag(null);
        setRootTag(root);
        // Schedules the first pass so that the max length, the text watcher and the button state
        // are applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone passes the 0x7, 0x5 and 0x4 checks in
                // executeBindings, so a full pass runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41 is the property ID that setLength reports through notifyPropertyChanged; a null
        // variable throws NullPointerException when unboxed, and a non-Integer throws
        // ClassCastException.
        if (41 == variableId) {
            setLength((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLength(int Length) {
        // The field is written before the lock is taken; the lock only guards mDirtyFlags.
        this.mLength = Length;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the property, then asks for a rebind that will see bit 0x1.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked (the local field count is 0), so there is no field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int length = mLength;
        boolean lengthReached = false;
        int tvPositiveTextColor = 0;

        // Any of the three bits recomputes the button state. With length 6, text "1234" gives 4 !=
        // 6, so tvPositive is not clickable and uses text_999; "123456" gives 6 == 6, so it
        // becomes clickable.
        if ((dirtyFlags & 0x7L) != 0) {
            // read etVCode.getText()
            Editable etVCodeText = etVCode.getText();
            // A null Editable counts as length 0, so when mLength is 0 an empty field already
            // matches.
            int etVCodeTextLength = etVCodeText != null ? etVCodeText.length() : 0;

            // read (etVCode.getText() != null ? etVCode.getText().length() : 0) == length
            lengthReached = etVCodeTextLength == length;
            if (lengthReached) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            // the positive button turns green once the full code has been entered
            tvPositiveTextColor = lengthReached ? getColorFromResource(tvPositive, android.R.color.holo_green_light) : getColorFromResource(tvPositive, R.color.text_999);
        }
        // The max length depends only on mLength, so it is reapplied on 0x1 or a full invalidate,
        // not on each text change.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.etVCode, length);
        }
        // The watcher is installed only on a full invalidate; after that it calls
        // etVCodeandroidTextAttrChanged whenever the text changes.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etVCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etVCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.tvPositive.setClickable(lengthReached);
            this.tvPositive.setTextColor(tvPositiveTextColor);
        }
    }

    /**
     * Field initializers run after the super constructor returns and before the rest of the
     * constructor body, so the listener exists before invalidateAll schedules the first pass.
     */
    private InverseBindingListener etVCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // text in etVCode changed: mark it dirty so the positive button is re-evaluated
            synchronized(DialogAccountCancelBindingImpl.this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };
}
