/*
 * Supplies FindTabFragment's pager with categories, preferring a cached JSON list and falling back
 * to a network fetch. getCategory first calls loadCache, which fills mCategoryEntityList. A
 * non-empty cache goes straight to the view and no request is made. Otherwise a request runs on
 * the io scheduler and delivers on the main thread, where a successful response is cached under
 * CACHE_NAME and then handed to the view. mDisposable holds the one outstanding request so that
 * unsubscribe can cancel it.
 */
package com.quararen.yum.k71d49.module.find;

import com.quararen.yum.k71d49.app.BaseApplication;
import com.quararen.yum.k71d49.model.entities.BaoliaoCateBean;
import com.quararen.yum.k71d49.network.Network;
import com.quararen.yum.k71d49.utils.CacheManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class Presenter implements Contract.Presenter {

    private Contract.View mView;
    private Disposable mDisposable;
    private List<BaoliaoCateBean.DataBean> mCategoryEntityList;
    private static final String CACHE_NAME = "category_list_baoliao";

    public Presenter(Contract.View mView) {
        this.mView = mView;

    }

    @Override
    public void loadCache() {
        mCategoryEntityList = (List) CacheManager.readListJson(BaseApplication.getInstance(), CACHE_NAME, BaoliaoCateBean.DataBean.class);
    }

    @Override
    public void getCategory() {
        loadCache();
        // A null cache and an empty cache both lead to the network path.
        if (mCategoryEntityList!=null && mCategoryEntityList.size()>0){
            mView.initPager(mCategoryEntityList);
        }else {
            // Any earlier request is cancelled before the new one replaces mDisposable.
            unsubscribe();
            mDisposable = Network.getBaoliaoApi()
                    .getBaoliaoCategory()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaoliaoCateBean>() {
                        @Override
                        public void accept(BaoliaoCateBean baoliaoCateBean) throws Exception {
                            // Only code 1 counts as success; any other code leaves the view
                            // untouched. The fresh list is saved before it is shown, so later
                            // calls are served from the cache.
                            if (baoliaoCateBean !=null && baoliaoCateBean.getCode()==1){
                                mCategoryEntityList = baoliaoCateBean.getData();
                                CacheManager.saveToJson(BaseApplication.getInstance(),CACHE_NAME,mCategoryEntityList);
                                mView.initPager(mCategoryEntityList);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    @Override
    public void unsubscribe() {
        if (mDisposable!=null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
