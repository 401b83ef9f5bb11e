/*
 * Sends a login request for the login view. The user name and password are encoded with
 * AuthCodeUtil and posted through the account API on an IO thread, and the reply is handled on the
 * main thread. A successful reply that carries user info becomes a User saved through
 * AccountHelper. Only one request is tracked in mDisposable: each onLogin cancels the previous
 * one, and unsubscribe() stops any callback from reaching the view afterwards.
 */
package com.quararen.yum.k71d49.module.account;

import com.quararen.yum.k71d49.app.BaseApplication;
import com.quararen.yum.k71d49.model.entities.LoginBean;
import com.quararen.yum.k71d49.model.entities.User;
import com.quararen.yum.k71d49.network.Network;
import com.quararen.yum.k71d49.utils.AuthCodeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements AccountContract.LoginPresenter {
    private Disposable mDisposable;
    private final AccountContract.Login mView;

    public LoginPresenter(AccountContract.Login view) {
        mView = view;

    }

    @Override
    public void onLogin(String userName, String pwd) {
        // Cancelling first means an older, slower reply cannot overwrite the result of this
        // attempt.
        unsubscribe();
        userName = AuthCodeUtil.authcodeEncode(BaseApplication.context(),userName,"<authcode-key>");
        pwd = AuthCodeUtil.authcodeEncode(BaseApplication.context(),pwd,"<authcode-key>");
        mDisposable = Network.getAccountApi()
                .onLogin(userName,pwd,"362","1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean data) throws Exception {
                        if (data == null){
                            mView.onLoginError("登录失败");
                            return;
                        }
                        
                        // Success needs both code 1 and non-null user info. If getData() is null,
                        // this line throws, and RxJava routes that exception to the error consumer
                        // below, which shows its message.
                        if (data.getCode() == 1
                                && data.getData().getUserinfo()!=null) {
                            User user = new User();
                            user.setUid(data.getData().getUserinfo().getId());
                            user.setName(data.getData().getUserinfo().getUsername());
                            


                            // The flag returned by AccountHelper.login alone picks between the
                            // success message and the 登录异常 error.
                            if (AccountHelper.login(user)) {
                                mView.onLoginSuccess("登录成功");
                            } else {
                                mView.onLoginError("登录异常");
                            }

                        } else {
                            mView.onLoginError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures show the throwable's own message, which Throwable
                        // allows to be null.
                        mView.onLoginError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void unsubscribe() {
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

}
