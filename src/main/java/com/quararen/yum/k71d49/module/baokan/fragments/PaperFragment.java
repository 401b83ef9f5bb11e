/*
 * Shows one newspaper page image in a MapAreaView with a tappable region per article. newInstance
 * stores the page data and a top height in the arguments. initWidget reads them, loads the image
 * with Glide and calls initMain, which computes screen-to-page scale factors and gives the regions
 * to the view. The view reports taps through mHandler; a message's first string is turned into an
 * article id and opened.
 */
package com.quararen.yum.k71d49.module.baokan.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.fragments.BaseFragment;
import com.quararen.yum.k71d49.model.entities.AreaPoint;
import com.quararen.yum.k71d49.model.entities.BaokanLayoutBean;
import com.quararen.yum.k71d49.model.entities.FocusModle;
import com.quararen.yum.k71d49.module.baokan.widget.MapAreaView;
import com.quararen.yum.k71d49.module.media.Util;
import com.quararen.yum.k71d49.utils.StringUtils;
import com.quararen.yum.k71d49.utils.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaperFragment extends BaseFragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2	= "param2";

	private BaokanLayoutBean.DataBean layoutModle;
	private int mTopHeight;
	MapAreaView areaView;

	/**
	 * Taps are dropped once the activity is gone or finishing. Otherwise obj[0] is parsed with
	 * StringUtils.toInt and its detail page is opened.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(getActivity() == null){
				return;
			}
			if(getActivity().isFinishing()){
				return;
			}
			if(msg.obj != null) {
				String[] obj = (String[])msg.obj;
				int newsId = StringUtils.toInt(obj[0]);
				UIHelper.showBaokanNewsDetail(getContext(), newsId);
			}
		}
	};

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param layoutModle Parameter 1.
	 * @param topHeight Parameter 2.
	 * @return A new instance of fragment PaperFragment.
	 */
	public static PaperFragment newInstance(BaokanLayoutBean.DataBean layoutModle, int topHeight) {
		PaperFragment fragment = new PaperFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, layoutModle);
		args.putInt(ARG_PARAM2, topHeight);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initWidget(View root) {
		super.initWidget(root);
		try {
			// Missing or unreadable arguments are caught, leaving the page null and the top height
			// 0.
			layoutModle = (BaokanLayoutBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
			mTopHeight = getArguments().getInt(ARG_PARAM2, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
		if(layoutModle != null) {
			// The page image is requested only when page data was supplied.
			Glide.with(getContext()).load(StringUtils.fullUrl(layoutModle.getImage())).into(areaView);
		}
		initMain();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_paper;
	}
	void initMain() {
		// If measuring fails, both sizes stay 0, and so do the scale factors below.
		float webViewWidth = 0, webViewHeight = 0;
		try {
			webViewWidth = Util.pxTodip(getContext(), Util.getScreenWidth(getContext()));
			// Usable height is the real screen height in dp minus mTopHeight.
			webViewHeight = Util.pxTodip(getContext(), Util.getScreenRealHeight(getContext())) - mTopHeight;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Scale is screen dp per page unit. For example, 360 dp across a page width of 1200 gives
		// 0.3.
		float widthScrren = webViewWidth/StringUtils.toInt(layoutModle.getWidth());
		float heightScreen = webViewHeight/StringUtils.toInt(layoutModle.getHeight());

		areaView.setHandler(mHandler);
		// Regions are built only when the page lists at least one article.
		if(layoutModle.getNews().size() > 0){
			List<FocusModle> list= getFocusModles(layoutModle.getNews());
			areaView.initMapArea(list,widthScrren,heightScreen);
		}
	}

	private List<FocusModle> getFocusModles(List<BaokanLayoutBean.DataBean.NewsBean> news) {
		List<FocusModle> mapModels = new ArrayList<>();
		for(BaokanLayoutBean.DataBean.NewsBean module: news){
			String paper = module.getCoordinate();

			// flat "x,y,x,y,..." list; at least four points are needed
			List<String> arrays = Arrays.asList(paper.split(","));
			// A region needs an even count of at least 8 values. "1,2,3,4,5,6" is skipped, while 8
			// values give 4 points.
			if(arrays.size() <= 7 || arrays.size() % 2 !=0){
				continue;
			}
			FocusModle map = new FocusModle();
			// The numeric id is stored as a string.
			map.setId(module.getId() + "");
			map.setTitle(module.getTitle());
			List<AreaPoint> points = new ArrayList<>();
			for(int x = 0; x < arrays.size()/2; x++){
				AreaPoint point = new AreaPoint();
				point.setX(Float.parseFloat(arrays.get(2*x)));
				point.setY(Float.parseFloat(arrays.get(2*x+1)));
				points.add(point);
			}
			map.setFocus(points);
			mapModels.add(map);
		}
		return mapModels;
	}


}
