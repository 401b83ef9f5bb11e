/*
 * Shows a tabbed pager whose pages are a web page, then one BaoliaoFragment per category from the
 * presenter, then a service page and an ActFragment. initData asks the presenter for categories,
 * and the presenter answers through initPager, which builds the fragments and their titles in the
 * same order. Page selection tracks the active category. The publish icon is visible only on
 * category pages and opens the publish screen for that category, or login when the user is signed
 * out. Activity results go to the current page only when it is a WebFragment.
 */
package com.quararen.yum.k71d49.module.find;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.fragments.BasePagerFragment;
import com.quararen.yum.k71d49.model.entities.BaoliaoCateBean;
import com.quararen.yum.k71d49.module.account.AccountHelper;
import com.quararen.yum.k71d49.module.account.LoginActivity;
import com.quararen.yum.k71d49.module.act.fragments.ActFragment;
import com.quararen.yum.k71d49.module.baoliao.BaoliaoFragment;
import com.quararen.yum.k71d49.module.baoliao.activities.BaoliaoPubActivity;
import com.quararen.yum.k71d49.module.service.ServiceFragment;
import com.quararen.yum.k71d49.module.web.WebFragment;
import com.quararen.yum.k71d49.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class FindTabFragment extends BasePagerFragment implements ViewPager.OnPageChangeListener,Contract.View  {

    @BindView(R.id.title_bar) View mTitleBar;
    @BindView(R.id.pub_icon) TextView mPubIcon;

    public static FindTabFragment newInstance(){
        return new FindTabFragment();
    }

    private List<BaoliaoCateBean.DataBean> mList;
    private int mCurrentPostion;
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // On API 19 and above the title bar gets a top margin equal to the status bar height. On
        // older versions the layout's margin is left as it is.
        if (Build.VERSION.SDK_INT >= 19) {
            int top = UiUtil.getStatusBarHeight(getContext());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleBar.getLayoutParams();
            params.topMargin = top;
            mTitleBar.setLayoutParams(params);
        }
    }

    @Override
    protected void initData() {
        // getCategory may call initPager right away from cache, or later from a network response.
        mPresenter =new com.quararen.yum.k71d49.module.find.Presenter(this);
        ((com.quararen.yum.k71d49.module.find.Presenter) mPresenter).getCategory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_tab;
    }

    @Override
    public void initPager(List<BaoliaoCateBean.DataBean> list) {
        mList = list;
        // With an empty list, selected_cid keeps its previous value, which starts as 0.
        if (mList.size()>0)
        selected_cid = mList.get(0).getId();
        List<Fragment> fragments = new ArrayList<>();
        // Three extra slots: index 0 is the web page, indices 1..n are the categories, and n+1 and
        // n+2 are the fixed tabs. With two categories the array has five entries.
        String[] titles = new String[list.size()+3];
        fragments.add(WebFragment.newInstance("http://www.news.example/wap/report/index/appid/362/id/3"));
        titles[0]="举报";
        for (int i=0;i<list.size();i++){
            BaoliaoCateBean.DataBean b = list.get(i);
            fragments.add(BaoliaoFragment.newInstance(b.getId()));
            titles[i+1] = b.getName();
        }
        fragments.add(ServiceFragment.newInstance());
        titles[list.size()+1] ="便民";
        fragments.add(ActFragment.newInstance("0"));
        titles[list.size()+2] ="招募";
        mAdapter.reset(fragments);
        mAdapter.reset(titles);
        mViewPager.setAdapter(mAdapter);
        initMagicIndicator(titles);
        mCurrentPostion = 0;

        mViewPager.setOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the leftmost visible page here, so during a drag this can differ from
        // the selected page. getCurrentFragment reads this value.
        mCurrentPostion = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter.getItem(position) instanceof BaoliaoFragment) {
            mPubIcon.setVisibility(View.VISIBLE);
            // Each category page sits one slot after its list index because the web page comes
            // first, so position 2 maps to mList.get(1).
            selected_cid = mList.get(position - 1).getId();
        }else {
            mPubIcon.setVisibility(View.GONE);
        }
    }

    private int selected_cid;
    @OnClick(R.id.pub_icon)
    void click_pub(){
        // Signed-out users are sent to login instead. The publish screen receives the chosen
        // category id under the cateid extra.
        if (AccountHelper.isLogin()){
            Intent intent = new Intent(getContext(),BaoliaoPubActivity.class);
            intent.putExtra("cateid",selected_cid);
            startActivity(intent);
        }else {
            LoginActivity.show(getContext());
        }

    }





    /**
     * Returns null before the adapter exists or while it has no pages.
     */
    public Fragment getCurrentFragment(){
        if (mAdapter!=null && mAdapter.getCount()>0){
            return mAdapter.getItem(mCurrentPostion);
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        Fragment fragment = getCurrentFragment();
        // Only a WebFragment on the tracked page receives the result; other pages do not.
        if (fragment != null && fragment instanceof WebFragment) {
            ((WebFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }

    }
}
