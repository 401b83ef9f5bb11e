/*
 * Keeps the suggestion layout and the content field in step in both directions, tracking pending
 * work in a bitmask. Bit 0x1 marks a changed content value, from setContent or from the observed
 * field itself. Bit 0x2 marks a full invalidation, which the constructor sets once.
 * executeBindings takes and clears the flags under the lock, pushes the text into etContent and
 * chooses the submit button background from whether that text is empty. Text typed into etContent
 * flows back through an inverse listener into the same ObservableField, which sets 0x1 again and
 * schedules another pass.
 */
package com.quararen.yum.k71d49.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quararen.yum.k71d49.R;

public class AppActivitySuggestionBindingImpl extends AppActivitySuggestionBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The toolbar and tv_content have ids but no expressions, so they are gathered into slots 3
    // and 4 by id; the views in slots 0 to 2 are found through their tags, which the constructor
    // then clears.
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  // Writes the edited text back into content
  private InverseBindingListener etContentandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etContent);
      // content != null
      boolean contentJavaLangObjectNull = false;
      androidx.databinding.ObservableField<java.lang.String> content = mContent;

      contentJavaLangObjectNull = (content) != (null);
      if (contentJavaLangObjectNull) {
        content.set(((String) (callbackArg_0)));
      }
    }
  };

  /**
   * Starts with every bit set, so hasPendingBindings reports work outstanding even before the
   * constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public AppActivitySuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the number of binding slots, indexes 0 to 4, which the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AppActivitySuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives one watched slot, index 0, which setContent fills with the
    // content ObservableField.
    super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatEditText) bindings[1]
      , (com.lordavex.toolkit.view.Toolbar) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatButton) bindings[2]
      );
    this.etContent.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSubmit.setTag(null);
    setRootTag(root);
    // Sets 0x2 so the first executeBindings both writes the text and installs the text watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR, because 0x2 alone already passes every 0x3 check below.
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
    // 18 is the binding id of the content variable
    if (18 == variableId) {
      // Any value that is not an ObservableField throws ClassCastException at this cast.
      setContent((androidx.databinding.ObservableField<java.lang.String>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setContent(@Nullable androidx.databinding.ObservableField<java.lang.String> Content) {
    // Moves the change listener from the previous field to the new one, so later set() calls on it
    // arrive at onFieldChange as local field 0.
    updateRegistration(0, Content);
    this.mContent = Content;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 is registered; any other id reports no change and schedules nothing.
        return onChangeContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContent(androidx.databinding.ObservableField<java.lang.String> content, int fieldId) {
    // A fieldId of 0 means the whole observable value changed; other property ids return false and
    // leave the flags alone.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Swapping the flags under the lock means a flag set by another thread during binding stays
      // in mDirtyFlags for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.String> content = mContent;
    int contentLength = 0;
    java.lang.String contentGet = null;

    boolean contentGetLengthEq0 = false;
    android.graphics.drawable.Drawable contentGetLengthEq0Tvdrawable = null;

    // Example: content holding "abc" gives length 3 and the red background; a null field or null
    // text leaves contentLength at 0 and gives the grey one.
    if ((dirtyFlags & 0x3L) != 0) {

        if (content != null) {
            // read content.get()
            contentGet = content.get();
        }

        if (contentGet != null) {
            // read content.get().length()
            contentLength = contentGet.length();
        }

        // read content.get().length() == 0
        contentGetLengthEq0 = (contentLength) == (0);
        // The 0x4 and 0x8 bits record the chosen branch only in the local copy; nothing later
        // reads them.
        if((dirtyFlags & 0x3L) != 0) {
            if(contentGetLengthEq0) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // empty content gets the grey background, otherwise the red one
        contentGetLengthEq0Tvdrawable = AppCompatResources.getDrawable(tvSubmit.getContext(),
                contentGetLengthEq0 ? R.drawable.bg_f1_c360 : R.drawable.bg_red_c360);
    }

    if ((dirtyFlags & 0x3L) != 0) {
        // The adapter leaves the view alone when the text already matches, which stops a typed
        // change from echoing back into the edit field.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, contentGet);
        ViewBindingAdapter.setBackground(tvSubmit, contentGetLengthEq0Tvdrawable);
    }
    // Installing the inverse listener only on a full invalidation keeps it from being re-added on
    // every content change.
    if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , etContentandroidTextAttrChanged);
    }
  }
}
