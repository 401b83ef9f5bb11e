/*
 * Hosts MyBaoLiaoFragment in the shared activity_common layout; initWidget blanks the window title
 * and writes the label into mTvTitle, relying on MyBaoliaoActivity_ViewBinding having bound that
 * field.
 */
package com.quararen.yum.k71d49.module.me;

import android.widget.TextView;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BackActivity;
import com.quararen.yum.k71d49.module.me.fragments.MyBaoLiaoFragment;

public class MyBaoliaoActivity extends BackActivity {

    TextView mTvTitle;

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle("");
        mTvTitle.setText("我的爆料");
        addFragment(R.id.fl_content, MyBaoLiaoFragment.instantiate());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_common;
    }

}
