/*
 * Password-reset screen. The user requests a verification code for a phone number, then submits
 * number, code and new password; ReSetPasswordPresenter sends these and answers through the Reset
 * callbacks. Every callback hides the progress indicator and toasts the message, so the indicator
 * shown by onClick stays up until one of them arrives. The presenter is built in initWidget. Any
 * code-request answer, successful or not, starts a countdown on the request button.
 */
package com.quararen.yum.k71d49.module.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BackActivity;
import com.quararen.yum.k71d49.utils.StringUtils;
import com.quararen.yum.k71d49.utils.TDevice;
import com.quararen.yum.k71d49.utils.TimeCounterUtil;

/**
 * 找回密码：通过注册手机号和验证码重置密码
 */
public class ResetPasswordActivity extends BackActivity implements AccountContract.Reset {
    @BindView(R.id.et_phone_number)
    protected EditText mEtPhoneNumber;
    @BindView(R.id.et_verification_code)
    protected EditText mEtVerificationCode;
    @BindView(R.id.et_password)
    protected EditText mEtPassword;
    @BindView(R.id.btn_confirm)
    protected Button mTvConfirm;
    @BindView(R.id.btn_request_verification_code)
    protected TextView mBtnRequest;
    private ReSetPasswordPresenter reSetPasswordPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle("忘记密码");
        reSetPasswordPresenter = new ReSetPasswordPresenter(this);
    }

    @OnClick({R.id.btn_confirm, R.id.btn_request_verification_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Unlike registration, progress is shown before validation, so a failed check must
                // hide it again before returning.
                showProgress(getString(R.string.progress_submit));
                if (!prepareForSubmit()) {
                    hideProgress();
                    return;
                }
                // Field values are read after validation and passed in the presenter's order:
                // phone, password, code.
                reSetPasswordPresenter.onReset(mEtPhoneNumber.getText().toString(),mEtPassword.getText().toString(),
                        mEtVerificationCode.getText().toString());
                break;
            case R.id.btn_request_verification_code:
                showProgress(getString(R.string.progress_submit));
                String phoneNumber = mEtPhoneNumber.getText().toString();
                // The code request checks only for an empty number; the format is not checked
                // before sending.
                if (TextUtils.isEmpty(phoneNumber)) {
                    hideProgress();
                    showToast("手机号不为空");
                    return;
                }
                reSetPasswordPresenter.onSendCode(phoneNumber);
                break;
        }
    }

    /**
     * Same order as registration: internet, phone present, phone format by StringUtils.isMobileNO,
     * code, then password. The first failure toasts, focuses that field and returns false.
     */
    private boolean prepareForSubmit() {

        if (!TDevice.hasInternet()) {
            showToast(getString(R.string.tip_no_internet));
            return false;
        }

        String mobile = mEtPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.tip_please_input_mobile));
            mEtPhoneNumber.requestFocus();
            return false;
        } else if (!StringUtils.isMobileNO(mobile)) {
            showToast(getString(R.string.tip_mobile_error));
            mEtPhoneNumber.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mEtVerificationCode.getText().toString())) {
            showToast(getString(R.string.hint_verification_code));
            mEtVerificationCode.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
            showToast(getString(R.string.tip_please_input_password));
            mEtPassword.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * Expects an Activity context, since the intent carries no new-task flag.
     */
    public static void show(Context context) {

        context.startActivity(new Intent(context, ResetPasswordActivity.class));
    }

    @Override
    public void onResetSuccess(String msg) {
        hideProgress();
        showToast(msg);
    }

    @Override
    public void onResetError(String error) {
        hideProgress();
        showToast(error);
    }

    /**
     * Hands mBtnRequest to TimeCounterUtil with start 60, finish 0 and step 1000; it runs again on
     * every onSendCodeResult call.
     */
    public void startCount() {
        int startValue = 60;
        int finishValue = 0;
        int step = 1000;
        TimeCounterUtil.StartCount(
                mBtnRequest, startValue, finishValue, step);

    }


    @Override
    public void onSendCodeResult(String msg) {
        // ReSetPasswordPresenter also routes its 发送失败 failures here, so the countdown restarts
        // after a failed request as well.
        startCount();
        hideProgress();
        showToast(msg);
    }
}
