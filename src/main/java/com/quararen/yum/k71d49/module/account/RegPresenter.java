/*
 * Backs the registration screen. onReg encodes phone number, password and code with AuthCodeUtil
 * and posts them to the account API's register call. onSendCode asks for a verification code with
 * the raw, unencoded phone number. Both run on an IO thread and deliver results on the main thread
 * to the Reg view. They share one mDisposable, so starting one cancels the other's pending
 * request. Every failure path reports through onRegError with a fixed message rather than the
 * throwable's text.
 */
package com.quararen.yum.k71d49.module.account;

import com.quararen.yum.k71d49.app.BaseApplication;
import com.quararen.yum.k71d49.model.entities.RegistBean;
import com.quararen.yum.k71d49.model.entities.SendCodeBean;
import com.quararen.yum.k71d49.network.Network;
import com.quararen.yum.k71d49.utils.AuthCodeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegPresenter implements AccountContract.RegPresenter {
    private Disposable mDisposable;
    private final AccountContract.Reg mView;

    public RegPresenter(AccountContract.Reg view) {
        mView = view;
    }


    @Override
    public void unsubscribe() {
        // mDisposable is not cleared afterwards; the isDisposed() check makes a repeat call a
        // no-op.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onReg(String phoneNumber, String pwd, String code) {
        // Catches only exceptions thrown while encoding or building the chain, such as from
        // AuthCodeUtil; request failures reach the throwable consumer instead.
        try {
            // Cancelling first leaves only the newest request able to call back into the view.
            unsubscribe();
            mDisposable = Network.getAccountApi()
                    .register(AuthCodeUtil.authcodeEncode(BaseApplication.context(), phoneNumber, "<authcode-key>")
                            , AuthCodeUtil.authcodeEncode(BaseApplication.context(), pwd, "<authcode-key>")
                            , AuthCodeUtil.authcodeEncode(BaseApplication.context(), code, "<authcode-key>")
                            , "1", "362")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RegistBean>() {
                        @Override
                        public void accept(RegistBean data) throws Exception {

                            if (data != null) {
                                mView.onSendCodeResult(data.getMsg());
                            } else {
                                mView.onRegError("注册失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            mView.onRegError("注册失败");
                        }
                    });
        } catch (Exception e) {
            e.getMessage();
            mView.onRegError("注册失败");
        }
    }

    @Override
    public void onSendCode(String phoneNumber) {
        unsubscribe();
        mDisposable = Network.getAccountApi()
                .getSendCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendCodeBean>() {
                    @Override
                    public void accept(SendCodeBean data) throws Exception {
                        // A non-null reply's msg goes to the view unchanged, whether or not a code
                        // was sent; a null reply or a throwable shows 发送失败 through onRegError, so
                        // the countdown is not started.
                        if (data != null) {

                            mView.onSendCodeResult(data.getMsg());

                        } else {
                            mView.onRegError("发送失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        mView.onRegError("发送失败");
                    }
                });
    }
}
