/*
 * Keeps the report form in two-way sync with a Report model. setReport registers the model and
 * marks it dirty. Property callbacks from the model reach onFieldChange, which turns each field id
 * into one bit of mDirtyFlags. executeBindings later takes those bits and rewrites only the views
 * whose masks they hit. In the other direction, six inverse listeners, installed on a full rebind,
 * copy edited text and the checkbox state back into the model. The submit button's background is
 * derived from the title, the upload state and the agreement together.
 */
package com.quararen.yum.k71d49.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.data.model.Report;

public class FindFragmentReportBindingImpl extends FindFragmentReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is matched by its id, into slot 9 of the ten-slot array. The other views
        // are matched by their binding tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.recycler_view, 9);
    }
    // views
    @NonNull
    private final AppCompatEditText mboundView1;
    @NonNull
    private final AppCompatEditText mboundView2;
    @NonNull
    private final AppCompatEditText mboundView3;
    @NonNull
    private final AppCompatEditText mboundView4;
    @NonNull
    private final AppCompatTextView mboundView6;
    @NonNull
    private final AppCompatCheckBox mboundView7;
    // listeners
    private InverseBindingListener etContentTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of report.content
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etContent);
            Report report = mReport;
            boolean reportNotNull = false;

            reportNotNull = (report) != (null);
            if (reportNotNull) {

                report.setContent(callbackArg_0);
            }
        }
    };
    /**
     * Same shape as the content listener: mboundView1 feeds setName. The three listeners below map
     * mboundView2, 3 and 4 to phone number, title and url in the same way.
     */
    private InverseBindingListener etNameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of report.name
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            Report report = mReport;
            boolean reportNotNull = false;

            reportNotNull = (report) != (null);
            if (reportNotNull) {

                report.setName(callbackArg_0);
            }
        }
    };
    private InverseBindingListener etPhoneNumTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of report.phoneNum
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            Report report = mReport;
            boolean reportNotNull = false;

            reportNotNull = (report) != (null);
            if (reportNotNull) {

                report.setPhoneNum(callbackArg_0);
            }
        }
    };
    private InverseBindingListener etTitleTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of report.title
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            Report report = mReport;
            boolean reportNotNull = false;

            reportNotNull = (report) != (null);
            if (reportNotNull) {

                report.setTitle(callbackArg_0);
            }
        }
    };
    private InverseBindingListener etUrlTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of report.url
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            Report report = mReport;
            boolean reportNotNull = false;

            reportNotNull = (report) != (null);
            if (reportNotNull) {

                report.setUrl(callbackArg_0);
            }
        }
    };
    /**
     * Reads the checked state rather than text. The same checkbox, mboundView7, also shows
     * report.agreement as its label.
     */
    private InverseBindingListener cbAgreementCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of report.agreed
            boolean callbackArg_0 = mboundView7.isChecked();
            Report report = mReport;
            boolean reportNotNull = false;

            reportNotNull = (report) != (null);
            if (reportNotNull) {

                report.setAgreed(callbackArg_0);
            }
        }
    };

    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x800. Bits
     * 0x1 to 0x400 each mark one changed source, and 0x800 marks a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FindFragmentReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot layout: 0 is the scroll view root, 1 to 4 are the four edit texts, 5 is the content
        // field, 6 the attachment text, 7 the checkbox, 8 the submit button and 9 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FindFragmentReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects. Only the report is observed, at slot 0.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[8]
            , (AppCompatEditText) bindings[5]
            , (NestedScrollView) bindings[0]
            , (RecyclerView) bindings[9]
            );
        this.btnSubmit.setTag(null);
        this.etContent.setTag(null);
        this.mboundView1 = (AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AppCompatCheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings take the 0x800 path, the one place that installs the
        // text watchers and the checkbox listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 appears in every mask executeBindings
                // tests and so already covers any pending bits.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 51, the same id setReport notifies, is accepted. Any other id returns
        // false and leaves the binding unchanged.
        if (51 == variableId) {
            setReport((Report) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReport(@Nullable Report Report) {
        // Points slot 0's property listener at this report, which may be null. onFieldChange
        // depends on slot 0 meaning the report.
        updateRegistration(0, Report);
        this.mReport = Report;
        synchronized(this) {
            // 0x1 is part of every mask in executeBindings, so a new report, or null, refreshes
            // every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object, so changes reported for any other slot are
                // ignored.
                return onChangeReport((Report) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReport(Report Report, int fieldId) {
        // Field id 0 means the whole object changed, so it maps to 0x1 and refreshes everything;
        // each other id sets one bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a change that arrives mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notAgreed = false;
        boolean reportIsAllUploaded = false;
        Report report = mReport;
        boolean reportTitleJavaLangStringIsEmpty = false;
        String reportPhoneNum = null;
        boolean submitDisabled = false;
        String reportTitle = null;
        int reportImgSum = 0;
        String reportContent = null;
        boolean reportAgreed = false;
        int reportVideoSum = 0;
        String reportName = null;
        String reportAgreement = null;
        boolean notAllUploaded = false;
        String reportUrl = null;
        Drawable submitBackground = null;
        boolean titleEmptyOrNotAllUploaded = false;
        String annexSumText = null;

        // 0xfff covers every input bit from 0x1 through 0x800.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0x803L) != 0) {

                    if (report != null) {
                        // read report.name
                        reportName = report.getName();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                    if (report != null) {
                        // read report.content
                        reportContent = report.getContent();
                    }
            }
            if ((dirtyFlags & 0x811L) != 0) {

                    if (report != null) {
                        // read report.url
                        reportUrl = report.getUrl();
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {

                    if (report != null) {
                        // read report.agreed
                        reportAgreed = report.isAgreed();
                    }
            }
            if ((dirtyFlags & 0x8c1L) != 0) {


                    if (report != null) {
                        // read report.imgSum
                        reportImgSum = report.getImgSum();
                        // read report.videoSum
                        reportVideoSum = report.getVideoSum();
                    }


                    // With no report, both sums stay 0, so the string is still formatted, with
                    // zeros, rather than left blank.
                    annexSumText = mboundView6.getResources().getString(R.string.find_text_annex_sum, reportImgSum, reportVideoSum);
            }
            if ((dirtyFlags & 0xd09L) != 0) {

                    if (report != null) {
                        // read report.title
                        reportTitle = report.getTitle();
                    }


                    // A null title leaves the empty flag false, so a missing title is treated like
                    // a non-empty one from here on.
                    if (reportTitle != null) {
                        // read report.title.empty
                        reportTitleJavaLangStringIsEmpty = reportTitle.isEmpty();
                    }
                if((dirtyFlags & 0xd09L) != 0) {
                    if(reportTitleJavaLangStringIsEmpty) {
                            // Bits 0x1000 and above are set only on this local copy and steer the
                            // reads later in this pass. 0x4000 means the title is non-empty, so
                            // the upload state must be read.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x805L) != 0) {

                    if (report != null) {
                        // read report.phoneNum
                        reportPhoneNum = report.getPhoneNum();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (report != null) {
                        // read report.agreement
                        reportAgreement = report.getAgreement();
                    }
            }
        }

        if ((dirtyFlags & 0x4000L) != 0

                ) {

                // With no report, reportIsAllUploaded stays false, so notAllUploaded becomes true
                // and the button ends up disabled.
                if (report != null) {
                    // read report.allUploaded
                    reportIsAllUploaded = report.isAllUploaded();
                }


            notAllUploaded = !reportIsAllUploaded;
        }
        if ((dirtyFlags & 0xd09L) != 0) {

                // an empty title counts like attachments still uploading
                titleEmptyOrNotAllUploaded = reportTitleJavaLangStringIsEmpty ? true : notAllUploaded;

            if((dirtyFlags & 0xd09L) != 0) {
                if(titleEmptyOrNotAllUploaded) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // 0x10000 is set only when the title is non-empty and everything is uploaded. Only then is
        // agreement read for the button; otherwise notAgreed is never consulted.
        if ((dirtyFlags & 0x10000L) != 0) {


                if (report != null) {
                    // read report.agreed
                    reportAgreed = report.isAgreed();
                }


            notAgreed = !reportAgreed;
        }

        // Worked example: title "A", all uploaded, not agreed. The empty flag is false and
        // notAllUploaded is false, so 0x10000 is set. notAgreed is then true, and so
        // submitDisabled is true. Ticking the box flips only this last step.
        if ((dirtyFlags & 0xd09L) != 0) {

                if(titleEmptyOrNotAllUploaded) {
                    submitDisabled = true;
                }
                else {
                    submitDisabled = notAgreed;
                }

            if((dirtyFlags & 0xd09L) != 0) {
                if(submitDisabled) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // grey background while the report cannot be submitted, red otherwise
                submitBackground = AppCompatResources.getDrawable(btnSubmit.getContext(), submitDisabled ? R.drawable.bg_f1_c360 : R.drawable.bg_red_c360);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            TextViewBindingAdapter.setText(this.etContent, reportContent);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // Runs only when 0x800 is set, that is after invalidateAll, not on single-property
            // changes.
            TextViewBindingAdapter.setTextWatcher(this.etContent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etContentTextListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneNumTextListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etTitleTextListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etUrlTextListener);
            CompoundButtonBindingAdapter.setListeners(this.mboundView7, (CompoundButton.OnCheckedChangeListener)null, cbAgreementCheckedListener);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, reportName);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, reportPhoneNum);
        }
        // The title text uses 0x809, which is narrower than 0xd09. Upload-state (0x400) or
        // agreement (0x100) changes therefore do not rewrite the title.
        if ((dirtyFlags & 0x809L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, reportTitle);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, reportUrl);
        }
        if ((dirtyFlags & 0x8c1L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, annexSumText);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            // Checked on a new report, a full rebind or 0x100. Setting it here fires
            // cbAgreementCheckedListener, which writes the same value back.
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, reportAgreed);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // The agreement text becomes the checkbox label and refreshes on 0x200, separately
            // from the checked state.
            TextViewBindingAdapter.setText(this.mboundView7, reportAgreement);
        }
        if ((dirtyFlags & 0xd09L) != 0) {

            // Applied whenever any submit input changes, even when the chosen drawable is the same
            // as before.
            ViewBindingAdapter.setBackground(this.btnSubmit, submitBackground);
        }
    }
}
