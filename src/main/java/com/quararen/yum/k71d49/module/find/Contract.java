/*
 * Pairs a presenter that reads cached categories or fetches them with a view that builds its pager
 * from the resulting list.
 */
package com.quararen.yum.k71d49.module.find;

import com.quararen.yum.k71d49.base.BasePresenter;
import com.quararen.yum.k71d49.model.entities.BaoliaoCateBean;

import java.util.List;

interface Contract {
    interface Presenter extends BasePresenter {
        void getCategory();
        void loadCache();
    }
    interface View {
        void initPager(List<BaoliaoCateBean.DataBean> list);
    }
}
