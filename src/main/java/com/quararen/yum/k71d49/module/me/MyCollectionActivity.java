/*
 * Hosts CollectionFragment in the shared activity_common layout; initWidget blanks the window
 * title and sets the label on mTvTitle, depending on MyCollectionActivity_ViewBinding to have
 * bound that field beforehand.
 */
package com.quararen.yum.k71d49.module.me;

import android.widget.TextView;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BackActivity;
import com.quararen.yum.k71d49.module.me.fragments.CollectionFragment;

/**
 * 我的收藏显示界面
 */
public class MyCollectionActivity extends BackActivity {


    TextView mTvTitle;


    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle("");
        mTvTitle.setText("我的收藏");
        addFragment(R.id.fl_content, CollectionFragment.instantiate());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_common;
    }
}
