/*
 * Loads one special's detail by its integer id, either from a local JSON cache or from the
 * network. getDetail cancels any pending request, fetches on an IO thread and hands a non-null
 * result to the view on the main thread. getCache reads the copy stored under a prefix plus the id
 * and shows it if one exists. Network failures only raise a toast.
 */
package com.quararen.yum.k71d49.module.special.presenter;

import com.quararen.yum.k71d49.app.BaseApplication;
import com.quararen.yum.k71d49.model.entities.SpecialDetailBean;
import com.quararen.yum.k71d49.module.special.contract.SpecialDetailContract;
import com.quararen.yum.k71d49.network.Network;
import com.quararen.yum.k71d49.utils.CacheManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SpecialDetailPresenter implements SpecialDetailContract.Presenter {
    private final SpecialDetailContract.View mView;
    private int mIdent;
    private Disposable mDetialDisposable;
    private SpecialDetailBean mBean;
    private static final String CACHE_NAME = "special_details_";
    private SpecialDetailBean mCacheBean;

    public SpecialDetailPresenter(SpecialDetailContract.View view, int ident) {
        mView = view;
        mIdent = ident;
    }

    @Override
    public void getDetail() {
        // Cancels the previous request so a stale response cannot reach the view after a newer
        // one.
        unsubscribe();
        mDetialDisposable = Network.getSpecialApi().getDetail(mIdent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpecialDetailBean>() {
                    @Override
                    public void accept(SpecialDetailBean bean) throws Exception {
                        // A null result leaves both mBean and the view untouched.
                        if (bean != null) {
                            mBean = bean;
                            mView.showGetDetailSuccess(mBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is not told about the failure; only a toast is shown.
                        BaseApplication.showToast("请求数据发生异常");
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Does nothing before the first request or when the request has already ended.
        if (mDetialDisposable != null && !mDetialDisposable.isDisposed()) {
            mDetialDisposable.dispose();
        }
    }

    @Override
    public void getCache() {
        // Key is the prefix plus the id with no suffix; for example, id 42 gives
        // "special_details_42".
        mCacheBean = (SpecialDetailBean) CacheManager.readFromJson(BaseApplication.getInstance(), CACHE_NAME + mIdent, SpecialDetailBean.class);
        // With no cached copy, the view receives nothing.
        if (mCacheBean == null) {
            return;
        }
        mView.showGetDetailSuccess(mCacheBean);
    }
}
