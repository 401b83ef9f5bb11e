/*
 * Hosts the find screen: a back-navigable activity with a blank title and a dark-mode status bar
 * tinted with the main colour, whose content container holds a single FindTabFragment.
 */
package com.quararen.yum.k71d49.module.find;

import android.content.Context;
import android.content.Intent;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BackActivity;
import com.quararen.yum.k71d49.config.StatusBarUtil;

public class FindActivity extends BackActivity {

    public static void show(Context context){
        context.startActivity(new Intent(context,FindActivity.class));
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle("");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color), 0);
        StatusBarUtil.setDarkMode(this);

        // All of the screen's content comes from this fragment, placed inside fl_content.
        addFragment(R.id.fl_content,FindTabFragment.newInstance());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_find;
    }
}
