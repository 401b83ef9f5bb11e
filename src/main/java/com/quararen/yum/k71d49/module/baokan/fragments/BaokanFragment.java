/*
 * Shows a list of BaokanBean.DataBean items through the base recycler fragment, driven by a
 * BaokanPresenter that the fragment creates itself. After base setup it asks the presenter to load
 * cached data, and tapping a row opens that item through UIHelper.showBaozhi.
 */
package com.quararen.yum.k71d49.module.baokan.fragments;

import android.view.View;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BaseRecyclerAdapter;
import com.quararen.yum.k71d49.base.BaseRecyclerFragment;
import com.quararen.yum.k71d49.model.entities.BaokanBean;
import com.quararen.yum.k71d49.module.baokan.adapter.BaokanAdapter;
import com.quararen.yum.k71d49.module.baokan.contract.BaokanContract;
import com.quararen.yum.k71d49.module.baokan.presenter.BaokanPresenter;
import com.quararen.yum.k71d49.utils.UIHelper;

public class BaokanFragment extends BaseRecyclerFragment<BaokanContract.Presenter, BaokanBean.DataBean> implements BaokanContract.View{


    public static BaokanFragment newInstance() {
        return new BaokanFragment();
    }

    @Override
    protected BaseRecyclerAdapter<BaokanBean.DataBean> getAdapter() {
        // The adapter is built with the fragment's context and the constant 2 each time the base
        // class asks for one.
        return new BaokanAdapter(getContext(), 2);
    }

    @Override
    protected void initWidget(View root) {
        // The presenter is assigned before super.initWidget runs, so it already exists while the
        // base setup executes.
        mPresenter = new BaokanPresenter(this);
        super.initWidget(root);


        // Cached data is requested only after the base setup has finished.
        if (mPresenter != null){
            ((BaokanPresenter)mPresenter).loadCache();
        }

        mRefreshLayout.setBottomCount(2);
    }

    @Override
    protected void onItemClick(BaokanBean.DataBean baokanProBean, int position) {
        UIHelper.showBaozhi(getContext(), baokanProBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_common;
    }
}
