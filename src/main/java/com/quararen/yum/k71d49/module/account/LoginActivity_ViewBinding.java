/*
 * Wires LoginActivity's views when it is constructed. It looks up the two text inputs and two
 * clear icons into the activity's fields. It attaches a debouncing click listener to each of eight
 * clickable views, and every listener forwards to the activity's single onClick(View), which must
 * branch on the view's id. Each clickable view is also kept in a private field so unbind() can
 * detach its listener and drop the reference. A second unbind() call would dereference fields
 * already set to null.
 */
package com.quararen.yum.k71d49.module.account;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BackActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BackActivity_ViewBinding<T> {
    /**
     * Kept only so unbind() can remove this view's listener; each view field below follows the
     * same pattern, one per clickable view in the constructor.
     */
    private View view2131296553;
    private View view2131296550;
    private View view2131296342;
    private View view2131297009;
    private View view2131296333;
    private View view2131296572;
    private View view2131296574;
    private View view2131296573;

    public LoginActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from source or the view is not an
        // EditText; the quoted text names the field in that error message.
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUserName'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        // The clear-username icon is both an activity field and a click target, so one lookup
        // fills the activity field and the listener field.
        View view = Utils.findRequiredView(source, R.id.iv_clear_username, "field 'mIvClearUserName' and method 'onClick'");
        target.mIvClearUserName = view;
        view2131296553 = view;
        // ButterKnife's debouncing listener ignores a tap that arrives before it re-enables itself
        // after the previous one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'mIvClearPassword' and method 'onClick'");
        target.mIvClearPassword = view2;
        view2131296550 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The remaining six views are click targets only, with no activity field, so view2 is
        // reused for each lookup and the private field is the only reference that survives.
        view2 = Utils.findRequiredView(source, R.id.btn_regist, "method 'onClick'");
        view2131296342 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
        view2131297009 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        view2131296333 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
        view2131296572 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onClick'");
        view2131296574 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.iv_login_sina, "method 'onClick'");
        view2131296573 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the clearing below does not depend on what the
        // parent's unbind does to this.target.
        LoginActivity target = (LoginActivity)this.target;
        super.unbind();
        target.mEtUserName = null;
        target.mEtPassword = null;
        target.mIvClearUserName = null;
        target.mIvClearPassword = null;
        // Removing the listener releases the anonymous class, which holds the target activity,
        // before the field is cleared.
        view2131296553.setOnClickListener(null);
        view2131296553 = null;
        view2131296550.setOnClickListener(null);
        view2131296550 = null;
        view2131296342.setOnClickListener(null);
        view2131296342 = null;
        view2131297009.setOnClickListener(null);
        view2131297009 = null;
        view2131296333.setOnClickListener(null);
        view2131296333 = null;
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
        view2131296574.setOnClickListener(null);
        view2131296574 = null;
        view2131296573.setOnClickListener(null);
        view2131296573 = null;
    }
}
