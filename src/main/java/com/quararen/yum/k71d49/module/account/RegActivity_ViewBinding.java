/*
 * Binds RegActivity's three input fields and its request-code button. Clicks on the request-code
 * button, the register button and the login link go to the activity's onClick(View) through
 * debouncing listeners. Each clicked view is also kept here so unbind() can remove its listener; a
 * second unbind() would dereference fields it has already nulled.
 */
package com.quararen.yum.k71d49.module.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BackActivity_ViewBinding;

public class RegActivity_ViewBinding<T extends RegActivity> extends BackActivity_ViewBinding<T> {
    private View view2131296344;
    private View view2131296341;
    private View view2131297016;

    public RegActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_request_verification_code, "field 'btn_request_verification_code' and method 'onClick'");
        // The same view found above is checked again as a TextView by castView, which throws if
        // the layout uses another type; the untyped reference goes on to carry the listener.
        target.btn_request_verification_code = Utils.castView(view, R.id.btn_request_verification_code, "field 'btn_request_verification_code'", TextView.class);
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here view holds only click targets with no activity field, so the private field is
        // their sole surviving reference.
        view = Utils.findRequiredView(source, R.id.btn_reg, "method 'onClick'");
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        view2131297016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so clearing the fields does not depend on what the parent
        // does to this.target.
        RegActivity target = (RegActivity)this.target;
        super.unbind();
        target.et_mobile = null;
        target.et_verification_code = null;
        target.et_password = null;
        target.btn_request_verification_code = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
        view2131297016.setOnClickListener(null);
        view2131297016 = null;
    }
}
