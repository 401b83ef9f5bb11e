/*
 * Shows one special's detail: a header with a banner image and an expandable intro, followed by
 * its articles grouped under title rows. instantiate puts the detail bean, serialized, into the
 * arguments, and initBundle restores it. initWidget flattens every group into one list, builds the
 * adapter and attaches the header. Clicking a real article opens it, records it in a read-state
 * store and asks the adapter to update that row.
 */
package com.quararen.yum.k71d49.module.special.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.app.BaseApplication;
import com.quararen.yum.k71d49.base.BaseRecyclerAdapter;
import com.quararen.yum.k71d49.base.fragments.BaseFragment;
import com.quararen.yum.k71d49.model.entities.NewsItem;
import com.quararen.yum.k71d49.model.entities.SpecialDetailBean;
import com.quararen.yum.k71d49.module.news.adapter.NewsItemAdapter;
import com.quararen.yum.k71d49.utils.SPUtils;
import com.quararen.yum.k71d49.utils.StringUtils;
import com.quararen.yum.k71d49.widget.AutoScrollView;
import com.quararen.yum.k71d49.widget.expandabletext.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SpecialNewsFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.rv_fragment)
    RecyclerView mRecyclerView;

    /**
     * Null when the arguments lack the bean; initWidget then builds nothing.
     */
    private SpecialDetailBean.DataBean specialDetail;
    /**
     * Flat row list: for each group, one title row with id -1 followed by that group's items.
     */
    private List<NewsItem.DataBean> mNewsList;
    private ExpandableTextView mTvDescription;
    private View mHeaderView;
    private NewsItemAdapter mAdapter;
    private ImageView mRivBanner;
    /**
     * Read-state store under the key "sub_list"; opened articles are recorded in it as "article_"
     * plus their id.
     */
    private BaseApplication.ReadState mReadState;

    public static Fragment instantiate(SpecialDetailBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailBean", dataBean);
        Fragment fragment = new SpecialNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_recycler;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        specialDetail = (SpecialDetailBean.DataBean) bundle.getSerializable("detailBean");
        // Created here so it exists before initWidget fills it.
        mNewsList = new ArrayList<>();
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        mReadState = BaseApplication.getReadState("sub_list");
        if (specialDetail != null) {
            // Each group adds one title row plus its items, so groups of 2 and 3 items give 7 rows
            // in total.
            for (SpecialDetailBean.DataBean.GroupBean groper : specialDetail.getGroup()) {
                NewsItem.DataBean banner = new NewsItem.DataBean();
                // Id -1 marks a title row; onItemClick ignores any row whose id is not above zero.
                banner.setId(-1);
                // A null or empty group name falls back to a fixed default title.
                String name = TextUtils.isEmpty(groper.getName()) ? "新闻" : groper.getName();
                banner.setTitle(name);
                mNewsList.add(banner);
                for (NewsItem.DataBean article : groper.getItems()) {
                    mNewsList.add(article);
                }
            }

            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The stored flag, default false, is passed straight to the adapter's image argument.
            boolean isShowImage = (boolean) SPUtils.get(getContext(), "省流量模式", false);
            mAdapter = new NewsItemAdapter(getContext(), 1, isShowImage, 1);
            // Cleared before addAll so the adapter holds exactly mNewsList and nothing else.
            mAdapter.clear();
            mAdapter.addAll(mNewsList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);

            mHeaderView = getHeaderView();
            if (mHeaderView != null) {
                mRivBanner = (ImageView) mHeaderView.findViewById(R.id.riv_banner);
                mTvDescription = (ExpandableTextView) mHeaderView.findViewById(R.id.tv_description);
                // The intro view is only made visible when there is intro text; otherwise it keeps
                // its layout default.
                if (!TextUtils.isEmpty(specialDetail.getIntro())) {
                    mTvDescription.setVisibility(View.VISIBLE);
                    // Text width is the display width minus 32dp converted to pixels, for example
                    // 1080 minus 96 on a density-3 screen gives 984, so the five-line collapse can
                    // be measured before layout.
                    int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() - UIUtil.dip2px(getContext(), 32);
                    mTvDescription.initWidth(screenWidth);
                    mTvDescription.setMaxLines(5);
                    mTvDescription.setHasAnimation(true);
                    mTvDescription.setCloseInNewLine(false);
                    mTvDescription.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
                    mTvDescription.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));
                    mTvDescription.setOriginalText(specialDetail.getIntro());
                }

                // The banner path is made absolute with StringUtils.fullUrl; a grey placeholder
                // shows while loading and an error drawable on failure.
                Glide.with(this)
                        .load(StringUtils.fullUrl(specialDetail.getBanner()))
                        .error(R.drawable.errorview)
                        .placeholder(R.color.grey_50)
                        .into(mRivBanner);
                mAdapter.setHeaderView(mHeaderView);
            }
        }
    }

    /**
     * Protected, so a subclass can supply a different header; the lookups in initWidget expect the
     * riv_banner and tv_description ids.
     */
    protected View getHeaderView() {
        return new SpecialHeaderView(mContext);
    }

    @Override
    public void onItemClick(int position, long id) {
        // getItem may return null, and title rows have id -1, so only real articles get past this
        // check.
        NewsItem.DataBean articleEntity = mAdapter.getItem(position);
        if (articleEntity != null && articleEntity.getId() > 0) {
            NewsItem.enterNews(getContext(), articleEntity);
            mReadState.put("article_" + articleEntity.getId());
            mAdapter.updateItem(position);
        }
    }

    /**
     * Header container that inflates the special-detail header layout into itself.
     */
    private static class SpecialHeaderView extends AutoScrollView {

        public SpecialHeaderView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.layout_special_detail_header, this, true);
        }
    }
}
