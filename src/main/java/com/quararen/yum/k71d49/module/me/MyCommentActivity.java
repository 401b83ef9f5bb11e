/*
 * Hosts MyCommentFragment in the shared activity_common layout; unlike its sibling screens it
 * fetches the title view itself with findViewById inside initWidget, so setting the label does not
 * depend on a binding class filling mTvTitle.
 */
package com.quararen.yum.k71d49.module.me;

import android.widget.TextView;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BackActivity;
import com.quararen.yum.k71d49.module.me.fragments.MyCommentFragment;

public class MyCommentActivity extends BackActivity {
    TextView mTvTitle;

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle("");
        mTvTitle = findViewById(R.id.title);
        mTvTitle.setText("我的评论");
        addFragment(R.id.fl_content, MyCommentFragment.instantiate());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_common;
    }
}
