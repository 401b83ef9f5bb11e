/*
 * Shows the message list by titling the screen and placing a MyMessageFragment into the fl_content
 * container of the activity_message layout.
 */
package com.quararen.yum.k71d49.module.me;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BackActivity;
import com.quararen.yum.k71d49.module.me.fragments.MyMessageFragment;

public class MessageActivity extends BackActivity {
    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle("我的消息");
        addFragment(R.id.fl_content, MyMessageFragment.instantiate());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
    }
}
