/*
 * Shows one article as a header above a comment list. The header holds titles, date, source and a
 * WebView for the body. A DetailContract.Presenter arrives through setPresenter. initWidget builds
 * the header and list and triggers the first refresh. The presenter then calls back with
 * showGetDetailSuccess for the article, onRefreshSuccess or onLoadMoreSuccess for comments, and
 * onComplete to end loading. The reading position of the scroll view is saved per article id in
 * onDestroy and restored in onPageFinished.
 */
package com.quararen.yum.k71d49.module.baokan.fragments;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.app.BaseApplication;
import com.quararen.yum.k71d49.base.BaseRecyclerAdapter;
import com.quararen.yum.k71d49.base.fragments.BaseFragment;
import com.quararen.yum.k71d49.model.BaseBean;
import com.quararen.yum.k71d49.model.entities.BaokanNewsBean;
import com.quararen.yum.k71d49.model.entities.CommentModel;
import com.quararen.yum.k71d49.module.baokan.contract.DetailContract;
import com.quararen.yum.k71d49.module.news.adapter.CommentAdapter;
import com.quararen.yum.k71d49.utils.ReadedIndexCacheManager;
import com.quararen.yum.k71d49.widget.AutoScrollView;
import com.quararen.yum.k71d49.widget.RecyclerRefreshLayout;
import com.quararen.yum.k71d49.widget.webview.OWebView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 新闻详情
 */

public class NewsDetailFragment extends BaseFragment implements DetailContract.View
		, View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
	/**
	 * Injected through setPresenter rather than created here, so every use checks it for null
	 * first.
	 */
	protected DetailContract.Presenter mPresenter;
	protected OWebView mWebView;
	protected FrameLayout mFlWebView;
	private BaseApplication.ReadState mReadState;
	protected View mHeaderView;//列表头部view
	RecyclerView mRecyclerView;
	RecyclerRefreshLayout mRefreshLayout;
	private CommentAdapter mAdapter;

	private TextView mTextTitle, mTextOrigin, mTextPubDate, mTextYtitle, mTextFtitle;
	protected NestedScrollView mViewScroller;

	protected BaokanNewsBean mBean;

	public static NewsDetailFragment newInstance() {
		return new NewsDetailFragment();
	}

	@Override
	protected void initWidget(View root) {
		super.initWidget(root);
		mReadState = BaseApplication.getReadState("sub_list");

		// Subclasses may override getHeaderView; returning null skips all header fields and gives
		// a list without a header.
		mHeaderView = getHeaderView();
		if (mHeaderView != null){
			mTextYtitle = mHeaderView.findViewById(R.id.tv_y_title);
			mTextFtitle = mHeaderView.findViewById(R.id.tv_f_title);
			mTextTitle = mHeaderView.findViewById(R.id.tv_title);
			mTextPubDate = mHeaderView.findViewById(R.id.tv_pub_date);
			mTextOrigin = mHeaderView.findViewById(R.id.tv_origin);
			mFlWebView = mHeaderView.findViewById(R.id.lay_webview);
			// The WebView is created in code and added with width -1 (MATCH_PARENT) and height -2
			// (WRAP_CONTENT).
			mWebView = new OWebView(getContext());
			mWebView.setVerticalScrollBarEnabled(false);
			mFlWebView.addView(mWebView, -1, -2);
			mViewScroller = mHeaderView.findViewById(R.id.lay_nsv);

		}

		// Without both list views, only the header is prepared, and no adapter or loading is
		// started.
		if (mRecyclerView == null || mRefreshLayout == null){
			return;
		}

		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(layoutManager);
		if (mHeaderView != null){
			// With a header, the adapter is built with 3 and given the header. Without one it is
			// built with 2.
			mAdapter = new CommentAdapter(mContext, getImgLoader(), 3);
			mAdapter.setHeaderView(mHeaderView);
		}else{
			mAdapter = new CommentAdapter(mContext, getImgLoader(), 2);
		}

		mAdapter.setOnItemClickListener(this);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setNestedScrollingEnabled(false);
		mRefreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
			@Override
			public void onRefreshing() {
				// Marks the layout as refreshing and loading before asking the presenter to reload
				// from the start.
				mRefreshLayout.setRefreshing(true);
				mRefreshLayout.setOnLoading(true);

				if (mPresenter != null){
					mPresenter.onRefresh();
				}
			}

			@Override
			public void onLoadMore() {
				// Both load-more triggers set adapter state 8 and then ask the presenter for the
				// next page.
				if (mAdapter != null) mAdapter.setState(8, true);

				if (mPresenter != null){
					mPresenter.onLoadMore();
				}
			}

			@Override
			public void onScrollToBottom() {
				if (mAdapter != null) mAdapter.setState(8, true);
				if (mPresenter != null){
					mPresenter.onLoadMore();
				}
			}
		});

		// The first refresh is posted to the refresh layout's queue, so it runs after initWidget
		// has returned.
		mRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				if (mPresenter != null){
					mPresenter.onRefresh();
				}
			}
		});

	}

	protected View getHeaderView() {
		return  new NewsDetailHeaderView(mContext);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_details_common;
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDestroy() {
		// The scroll offset is saved only for a loaded article with a positive id, under key type
		// 2, which onPageFinished reads back.
		if (mBean != null && mBean.getData().getId() > 0){
			ReadedIndexCacheManager.saveIndex(getContext(), mBean.getData().getId(), 2, mViewScroller.getScrollY());
		}

		if (mWebView != null){
			// The WebView created in initWidget is destroyed before the base class finishes
			// destruction.
			mWebView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void showGetDetailSuccess(BaokanNewsBean bean) {
		// The bean is kept even when detached, so onDestroy and onPageFinished can still use its
		// id.
		this.mBean = bean;
		if (mContext == null){
			return;
		}

		mTextTitle.setText(mBean.getData().getTitle());
		if (!TextUtils.isEmpty(mBean.getData().getLead_title())){
			mTextYtitle.setText(mBean.getData().getLead_title());
			mTextYtitle.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(mBean.getData().getSub_title())){
			mTextFtitle.setText(mBean.getData().getSub_title());
			mTextFtitle.setVisibility(View.VISIBLE);
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// public_time is in seconds. Multiplying by 1000L gives milliseconds as a long, formatted
		// in the default time zone.
		mTextPubDate.setText(format.format(mBean.getData().getPublic_time() * 1000L));
		// The author wins over copyfrom, and the source line is hidden only when both are empty.
		if (!TextUtils.isEmpty(mBean.getData().getAuthor())){
			mTextOrigin.setText(mBean.getData().getAuthor());
			mTextOrigin.setVisibility(View.VISIBLE);
		} else if( !TextUtils.isEmpty(mBean.getData().getCopyfrom()) ){
			mTextOrigin.setText(mBean.getData().getCopyfrom());
			mTextOrigin.setVisibility(View.VISIBLE);
		}else {
			mTextOrigin.setVisibility(View.GONE);
		}
		// The hosting context is cast to Runnable, so the activity must implement it to receive
		// the load callback.
		mWebView.loadDetailDataAsync(mBean.getData().getContent(), (Runnable) mContext);
	}

	@Override
	public void showCommentSuccess(BaseBean bean) {
	}

	@Override
	public void onRefreshSuccess(List<CommentModel.DataBean> lists) {
		if (mAdapter == null){
			return;
		}

		// A fresh page re-enables loading more and replaces every comment.
		mRefreshLayout.setCanLoadMore(true);
		mAdapter.resetItem(lists);
	}

	@Override
	public void onLoadMoreSuccess(List<CommentModel.DataBean> lists) {
		if (mAdapter == null){
			return;
		}

		// The page is appended first. A null or empty page then turns off further loading, and a
		// non-empty one sets state 8 again.
		mAdapter.addAll(lists);
		if (lists != null && lists.size() > 0){
			mAdapter.setState(8, true);
		}else{
			mRefreshLayout.setCanLoadMore(false);
		}
	}

	@Override
	public void showNoMore() {
		if (mAdapter == null){
			return;
		}
		// State 1 is shown when the presenter reports there is nothing further.
		mAdapter.setState(1, true);
	}

	@Override
	public void onComplete() {
		// Without a header only the refresh layout is completed. The comment title shows only when there are comments.
		if (mAdapter == null || mRefreshLayout ==null){
			return;
		}
		mRefreshLayout.onComplete();
		if (mHeaderView != null){
			// The comment title follows whether the adapter holds any item after loading.
			hideOrShowTitle(mAdapter.getItems().size() != 0);
		}
	}

	@Override
	public void setPresenter(DetailContract.Presenter presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public void showNetworkError(int str_id) {
		if (mContext == null){
			return;
		}
		BaseApplication.showToast(mContext.getResources().getString(str_id));
	}

	@Override
	public void onItemClick(int position, long itemId) {
		// Null rows are ignored; other rows are passed to the presenter's comment bar.
		CommentModel.DataBean item = mAdapter.getItem(position);
		if (item != null){
			mPresenter.handleCommentBar(item);
		}
	}

	private static class NewsDetailHeaderView extends AutoScrollView {

		public NewsDetailHeaderView(Context context) {
			super(context);
			// The header layout is inflated straight into this scroll view (attachToRoot true).
			LayoutInflater.from(context).inflate(R.layout.layout_baokan_news_detail_header, this, true);
		}
	}

	public void onPageFinished(){
		if (mBean != null && mBean.getData().getId() > 0){
			// An index of 0 means the reader is at the top or nothing was saved, so no scroll is
			// needed.
			final int index = ReadedIndexCacheManager.getIndex(getContext(), mBean.getData().getId(), 2);
			if (index == 0){
				return;
			}
			if (mViewScroller == null){
				return;
			}
			// The smooth scroll waits 250 ms and rechecks the scroller, which may have been
			// cleared by then.
			mViewScroller.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mViewScroller == null){
						return;
					}
					mViewScroller.smoothScrollTo(0, index);
				}
			}, 250);

		}

	}

	public void onScrollToCommentView(){
		mRecyclerView.scrollToPosition(1);
	}

	private void hideOrShowTitle(boolean isShow) {//评论为空隐藏item title

		if (isShow) {
			mHeaderView.findViewById(R.id.line1).setVisibility(View.VISIBLE);
			mHeaderView.findViewById(R.id.line2).setVisibility(View.VISIBLE);
			mHeaderView.findViewById(R.id.tv_comment).setVisibility(View.VISIBLE);
		}else {
			mHeaderView.findViewById(R.id.line1).setVisibility(View.GONE);
			mHeaderView.findViewById(R.id.line2).setVisibility(View.GONE);
			mHeaderView.findViewById(R.id.tv_comment).setVisibility(View.GONE);
			// Besides hiding the title views, an empty comment list sets adapter state 5.
			mAdapter.setState(5, true);
		}
	}

	public void changeFontSize(String url){
		if (mWebView != null){
			// The font size is changed by loading the given url into the article WebView.
			mWebView.loadUrl(url);
		}
	}
}
