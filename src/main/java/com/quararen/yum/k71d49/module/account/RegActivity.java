/*
 * Registration screen that collects mobile number, verification code and password, checks them
 * locally, and hands them to RegPresenter. Results come back through the AccountContract.Reg
 * callbacks, each of which hides the progress indicator and toasts the message. The presenter is
 * created in initWidget, so clicks are expected only after that has run. Requesting a code checks
 * only that the number is non-empty, while registering runs the full prepareForReg checks. A reply
 * to the code request starts a countdown on the request button.
 */
package com.quararen.yum.k71d49.module.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BackActivity;
import com.quararen.yum.k71d49.utils.StringUtils;
import com.quararen.yum.k71d49.utils.TDevice;
import com.quararen.yum.k71d49.utils.TimeCounterUtil;

public class RegActivity extends BackActivity implements AccountContract.Reg {
    @BindView(R.id.et_mobile)
    protected EditText et_mobile;
    @BindView(R.id.et_verification_code)
    protected EditText et_verification_code;
    @BindView(R.id.et_password)
    protected EditText et_password;
    @BindView(R.id.btn_request_verification_code)
    protected TextView btn_request_verification_code;
    private RegPresenter regPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_reg;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("注册");
        regPresenter = new RegPresenter(this);
    }

    /**
     * One handler for all three bound ids; the binding class forwards every click here, so each
     * new clickable id needs its own case.
     */
    @OnClick({R.id.btn_reg, R.id.btn_request_verification_code, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reg:
                String code = et_verification_code.getText().toString();
                String password = et_password.getText().toString();
                String mobile = et_mobile.getText().toString();
                // Validation comes before showProgress, so a rejected form never shows the
                // progress indicator and needs no hideProgress.
                if(!prepareForReg()){
                    return;
                }
                showProgress(getString(R.string.progress_submit));
                regPresenter.onReg(mobile, password, code);
                break;
            case R.id.btn_request_verification_code:
                // Progress is shown first here, so the empty-number branch must hide it before
                // returning.
                showProgress(getString(R.string.progress_submit));
                String mobile2 = et_mobile.getText().toString();
                if (TextUtils.isEmpty(mobile2)) {
                    hideProgress();
                    showToast("手机号不为空");
                    return;
                }
                regPresenter.onSendCode(mobile2);
                break;
            case R.id.tv_login:
                LoginActivity.show(this);
                break;

        }
    }
    public void startCount() {
        int startValue = 60;
        int finishValue = 0;
        int step = 1000;
        TimeCounterUtil.StartCount(
                btn_request_verification_code, startValue, finishValue, step);

    }
    /**
     * Checks run in a fixed order: internet, mobile present, mobile format by
     * StringUtils.isMobileNO, code, then password. The first failure stops the run with a toast
     * and focus on that field; for example, an empty code with an empty password reports only the
     * code.
     */
    private boolean prepareForReg() {

        if (!TDevice.hasInternet()) {
            showToast(getString(R.string.tip_no_internet));
            return false;
        }

        String mobile = et_mobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.tip_please_input_mobile));
            et_mobile.requestFocus();
            return false;
        } else if (!StringUtils.isMobileNO(mobile)) {
            showToast(getString(R.string.tip_mobile_error));
            et_mobile.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(et_verification_code.getText().toString())) {
            showToast(getString(R.string.hint_verification_code));
            et_verification_code.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(et_password.getText().toString())) {
            showToast(getString(R.string.tip_please_input_password));
            et_password.requestFocus();
            return false;
        }




        return true;
    }

    /**
     * Expects an Activity context, since the intent carries no new-task flag.
     */
    public static void show(Context context) {

        context.startActivity(new Intent(context, RegActivity.class));
    }

    @Override
    public void onRegSuccess(String msg) {
        hideProgress();
        showToast(msg);
    }

    @Override
    public void onRegError(String error) {
        hideProgress();
        showToast(error);
    }

    @Override
    public void onSendCodeResult(String msg) {
        // RegPresenter calls this only with a non-null reply's msg; its failures go to onRegError,
        // so no countdown starts after a network error.
        startCount();
        hideProgress();
        showToast(msg);
    }


}
