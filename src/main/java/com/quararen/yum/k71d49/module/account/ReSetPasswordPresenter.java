/*
 * Drives the password-reset screen. onSendCode asks the account API for a verification code with
 * the "resetpwd" argument, and onReset submits phone number, new password and code. Both run on an
 * IO thread and deliver results on the main thread through the Reset view. The two calls share one
 * mDisposable, so starting either one cancels whichever request is still pending. Values are sent
 * as given, without the AuthCodeUtil encoding used by login and registration.
 */
package com.quararen.yum.k71d49.module.account;

import com.quararen.yum.k71d49.model.entities.RegistBean;
import com.quararen.yum.k71d49.model.entities.SendCodeBean;
import com.quararen.yum.k71d49.network.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ReSetPasswordPresenter implements AccountContract.ResetPresenter {
    private Disposable mDisposable;
    private final AccountContract.Reset mView;

    public ReSetPasswordPresenter(AccountContract.Reset view) {
        mView = view;
    }


    @Override
    public void unsubscribe() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onReset(String phoneNumber, String pwd, String code) {
        // The try covers only building and subscribing the chain; errors from the request itself
        // arrive in the throwable consumer instead, and both paths show the same fixed message.
        try {
            unsubscribe();
            mDisposable = Network.getAccountApi()
                    .reset(phoneNumber, pwd, code, "362")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RegistBean>() {
                        @Override
                        public void accept(RegistBean data) throws Exception {
                            // Code 1 is a reset; any other reply shows the server's msg as an
                            // error. Null replies and errors reach onResetError too.
                            if (data != null && data.getCode() == 1) {
                                mView.onResetSuccess(data.getMsg());
                            } else {
                                mView.onResetError(data != null ? data.getMsg() : "重置失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mView.onResetError("重置失败");
                        }
                    });
        } catch (Exception e) {
            e.getMessage();
            mView.onResetError("重置失败");
        }
    }

    @Override
    public void onSendCode(String phoneNumber) {
        unsubscribe();
        mDisposable = Network.getAccountApi()
                .getSendCode(phoneNumber, "resetpwd")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendCodeBean>() {
                    @Override
                    public void accept(SendCodeBean data) throws Exception {
                        // Any non-null reply passes its msg through whatever its code; only a null
                        // reply or a throwable uses the fixed 发送失败 text.
                        if (data != null && data != null) {

                            mView.onSendCodeResult(data.getMsg());

                        } else {
                            mView.onSendCodeResult("发送失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Failure is reported through onSendCodeResult rather than an error
                        // callback, so the view cannot tell it apart from success by which method
                        // was called.
                        mView.onSendCodeResult("发送失败");
                    }
                });
    }
}
