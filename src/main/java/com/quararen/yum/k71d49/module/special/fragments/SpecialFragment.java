/*
 * Shows a paged list of special entries for one type id. The list machinery comes from the generic
 * recycler fragment base, and the data comes from SpecialPresenter. newInstance stores the type id
 * in the arguments, and initBundle reads it back before initWidget builds the presenter with it.
 * Any cached list is then shown at once, and tapping an item opens that entry by its id.
 */
package com.quararen.yum.k71d49.module.special.fragments;

import android.os.Bundle;
import android.view.View;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BaseRecyclerAdapter;
import com.quararen.yum.k71d49.base.BaseRecyclerFragment;
import com.quararen.yum.k71d49.model.entities.SpecialBean;
import com.quararen.yum.k71d49.module.special.adapter.SpecialAdapter;
import com.quararen.yum.k71d49.module.special.contract.SpecialContract;
import com.quararen.yum.k71d49.module.special.presenter.SpecialPresenter;
import com.quararen.yum.k71d49.utils.UIHelper;

public class SpecialFragment extends BaseRecyclerFragment<SpecialContract.Presenter, SpecialBean.DataBean>
        implements SpecialContract.View {
    private static final String ARG_PARAM1 = "param1";
    private String mTypeId;

    public static SpecialFragment newInstance(String typeId) {
        SpecialFragment fragment = new SpecialFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mTypeId = bundle.getString(ARG_PARAM1);
    }

    @Override
    protected BaseRecyclerAdapter<SpecialBean.DataBean> getAdapter() {
        return new SpecialAdapter(getContext(), 2);
    }

    @Override
    protected void onItemClick(SpecialBean.DataBean data, int position) {
        UIHelper.showSpecial(getContext(), data.getId());
    }

    @Override
    protected void initWidget(View rootView) {
        // Built before super.initWidget so mPresenter is already set when the base class sets up
        // the list; the SpecialPresenter constructor also registers itself on this view.
        mPresenter = new SpecialPresenter(mTypeId, this);
        super.initWidget(rootView);
        // loadCache only reaches the view if a cache file exists for this type id.
        if (mPresenter != null) {
            ((SpecialPresenter) mPresenter).loadCache();
        }
        mRefreshLayout.setBottomCount(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_common;
    }
}
