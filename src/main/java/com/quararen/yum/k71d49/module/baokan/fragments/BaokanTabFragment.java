/*
 * Hosts the tab screen that embeds a BaokanFragment in its fragment_container and moves its title
 * bar below the status bar. mTitleBar and the search click are wired by
 * BaokanTabFragment_ViewBinding, and click_search opens SearchActivity.
 */
package com.quararen.yum.k71d49.module.baokan.fragments;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.fragments.BaseFragment;
import com.quararen.yum.k71d49.module.search.SearchActivity;
import com.quararen.yum.k71d49.utils.UiUtil;

public class BaokanTabFragment extends BaseFragment {

    View mTitleBar;

    public static BaokanTabFragment newInstance() {
        return new BaokanTabFragment();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // On API 19 and up, the title bar's top margin becomes the status bar height. The cast
        // needs the bar's parent to supply MarginLayoutParams.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = UiUtil.getStatusBarHeight(getContext());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleBar.getLayoutParams();
            params.topMargin = statusBarHeight;
            mTitleBar.setLayoutParams(params);
        }

        BaokanFragment fragment = BaokanFragment.newInstance();
        // replace, not add, swaps out any child already in the container instead of stacking a
        // second list.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baokan_tab;
    }

    /**
     * Package-private so the binding class can call it from the search icon's click listener.
     */
    void click_search() {
        SearchActivity.show(getContext());
    }

}
