/*
 * Abstract header that inflates a subclass layout into itself and shows news items in its
 * RecyclerView, laid out horizontally by default, with itself as the item click listener.
 * Subclasses choose the layout and the adapter. Items can be given at construction or replaced
 * later through setBanners.
 */
package com.quararen.yum.k71d49.module.header;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quararen.yum.k71d49.R;
import com.quararen.yum.k71d49.base.BaseRecyclerAdapter;
import com.quararen.yum.k71d49.model.entities.NewsItem;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public abstract class HeaderView extends LinearLayout implements BaseRecyclerAdapter.OnItemClickListener {

    protected BaseRecyclerAdapter<NewsItem.DataBean> mAdapter;
    private List<NewsItem.DataBean> banners;
    public HeaderView(Context context,List<NewsItem.DataBean> list) {
        super(context, null);
        banners = list;
        init(context);

    }

    /**
     * Runs inside the constructor, so getLayoutId and getAdapter execute before any subclass field
     * initializers. The layout must contain a view with the id recyclerView.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(getLayoutManager());
        mAdapter = getAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // A null list at construction leaves the adapter empty until setBanners is called.
        if (banners!=null)
        mAdapter.resetItem(banners);

    }

    void setBanners(List<NewsItem.DataBean> list){
        mAdapter.resetItem(list);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is forced to exactly the screen width whatever the parent asks for, while the
        // height spec passes through unchanged.
        int width = UIUtil.getScreenWidth(getContext());
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }


    protected abstract int getLayoutId();


    protected abstract BaseRecyclerAdapter<NewsItem.DataBean> getAdapter();

}
