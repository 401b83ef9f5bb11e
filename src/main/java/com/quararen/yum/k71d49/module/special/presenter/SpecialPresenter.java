/*
 * Drives the paged special list for one type id. onRefreshing resets to page 1 and onLoadMore
 * requests the current page; both use the same network call and the same consumers, which pass
 * results to setListData on the main thread. mPage is the next page to request and advances only
 * after a response with code 1. Page-1 results are saved as JSON so that loadCache can show them
 * later.
 */
package com.quararen.yum.k71d49.module.special.presenter;

import com.quararen.yum.k71d49.app.BaseApplication;
import com.quararen.yum.k71d49.model.entities.SpecialBean;
import com.quararen.yum.k71d49.module.special.contract.SpecialContract;
import com.quararen.yum.k71d49.network.Network;
import com.quararen.yum.k71d49.utils.CacheManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SpecialPresenter implements SpecialContract.Presenter {
    private static final String CACHE_NAME = "special_list";
    private final SpecialContract.View mView;

    private String mTypeId;
    private Disposable mDisposableSpecial;
    /**
     * Next page to request; starts at 1.
     */
    private int mPage;

    public SpecialPresenter(String typeId, SpecialContract.View view) {
        mView = view;
        mTypeId = typeId;
        mPage = 1;
        // Registers itself on the view, so the view holds this presenter as soon as construction
        // ends.
        mView.setPresenter(this);
    }

    @Override
    public void loadCache() {
        // Read key is the prefix plus type id plus ".json". For example, type id "3" gives "special_list3.json".
        SpecialBean cache = (SpecialBean) CacheManager.readFromJson(BaseApplication.getInstance(), CACHE_NAME + mTypeId + ".json", SpecialBean.class);
        // When no cache exists, nothing is sent to the view.
        if (cache != null) {
            mView.onRefreshSuccess(cache.getData());
            mView.onComplete();
        }
    }

    private void setListData(SpecialBean bean) {
        // A null body or any code other than 1 is treated as the end of the data; mPage is not
        // advanced, so the next load-more asks for the same page again.
        if (bean == null || bean.getCode() != 1) {
            mView.showNotMore();
        } else {
            // Only the first page is cached, and it replaces the list; later pages are appended
            // through onLoadMoreSuccess.
            if (mPage == 1) {
                CacheManager.saveToJson(BaseApplication.getInstance(), CACHE_NAME + mTypeId + ".json", bean);
                mView.onRefreshSuccess(bean.getData());
            } else {
                mView.onLoadMoreSuccess(bean.getData());
            }
            // An empty page still counts as a success; for example, an empty page 3 reports no
            // more data and mPage becomes 4.
            if (bean.getData().size() == 0) {
                mView.showNotMore();
            }
            mPage++;
        }
        // Reached on every branch, so each response ends with onComplete.
        mView.onComplete();
    }

    @Override
    public void onRefreshing() {
        unsubscribe();
        // Pending requests are cancelled and the page is reset, so a refresh always fetches page
        // 1.
        mPage = 1;
        mDisposableSpecial = Network.getSpecialApi().getSpecialList(mTypeId, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer, throwableConsumer);
    }

    @Override
    public void onLoadMore() {
        // Requests mPage, which setListData has already moved past the last page it loaded.
        mDisposableSpecial = Network.getSpecialApi().getSpecialList(mTypeId, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer, throwableConsumer);
    }

    @Override
    public void unsubscribe() {
        if (mDisposableSpecial != null && !mDisposableSpecial.isDisposed()) {
            mDisposableSpecial.dispose();
        }
    }

    /**
     * Any error is treated like the end of the data, and loading is completed.
     */
    Consumer<Throwable> throwableConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            mView.showNotMore();
            mView.onComplete();
        }
    };

    /**
     * Shared by refresh and load-more; setListData tells them apart by mPage.
     */
    Consumer<SpecialBean> mConsumer = new Consumer<SpecialBean>() {
        @Override
        public void accept(SpecialBean listBean) throws Exception {
            setListData(listBean);
        }
    };
}
