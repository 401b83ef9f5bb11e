/*
 * Shows the user's own comments and replies as list rows and filters out duplicates when more rows
 * are added. convert fills each row from a Commentary. The heading text depends on type, and the
 * status label depends on state. Tapping a row opens DraftDetailActivity. addData compares each
 * new item with the items already held and passes only the unseen ones to the base adapter.
 */
package com.quararen.yum.k71d49.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.DraftDetailActivity
import com.quararen.yum.k71d49.data.bean.Commentary
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.util.toRelativeTime

/**
 * 我的评论和回复的适配器
 */
class MyCommentaryAdapter(data: List<Commentary>? = null) :
    BaseQuickAdapter<Commentary, BaseViewHolder>(R.layout.mine_item_commentary, data?.toMutableList()) {

    /**
     * The avatar is always the signed-in user's avatarUrl from UserInfo, not an avatar taken from
     * the item.
     */
    override fun convert(holder: BaseViewHolder, item: Commentary) {
        Glide.with(context).load(UserInfo.user.avatarUrl).into(holder.getView<ImageView>(R.id.iv_avatar))
        // Type 1 fills the reply template with the publisher of the first entry in item.user. Type
        // 2 fills the comment template with item.title, so a title "X" appears inside that string.
        // Any other type leaves the heading null.
        val nickName = if (item.type == 1) {
            val nickName = context.getString(R.string.mine_commentary_name_reply)
            val targetNickName = item.user?.firstOrNull()?.publisher
            String.format(nickName, targetNickName)
        } else if (item.type == 2) {
            val nickName = context.getString(R.string.mine_commentary_name_comment)
            String.format(nickName, item.title)
        } else {
            null
        }
        // A state of -1 maps to not_passed and 0 maps to pending. Because tv_state is hidden only
        // when state is 1, any other state shows the label with null text.
        val status = if (item.state == -1) {
            context.getString(R.string.not_passed)
        } else if (item.state == 0) {
            context.getString(R.string.pending)
        } else {
            null
        }
        AppUtils.onClick(holder.setText(R.id.tv_nick_name, nickName)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_time, item.time.toRelativeTime())
            .setGone(R.id.tv_state, item.state == 1)
            .setText(R.id.tv_state, status)
            .getView<View>(R.id.cl_parent)) {
            // 如果得不到 id，则传递空字符串
            val id = if (item.draftState == 0) "" else item.id
            // When draftState is 0 the screen receives an empty id, and a null item.id also
            // becomes an empty string.
            DraftDetailActivity.go(context, id ?: "")
        }
    }

    /**
     * 对象可能发生重复，防止加入到适配器
     */
    override fun addData(newData: Collection<Commentary>) {
        val list = ArrayList<Commentary>()
        newData.forEach {
            // contains relies on Commentary equality and scans the whole current list for every
            // incoming item. Only items already in the adapter are checked, not other items in the
            // same batch.
            if (!data.contains(it)) list.add(it)
        }
        super.addData(list)
    }

}
