/*
 * Shows the detail screen for one draft topic, opened by `go` with an id that is read once from
 * the intent. `onInitialize` shows a progress dialog and fetches the `Draft` asynchronously, then
 * posts the result to the main looper, where `initData` binds it. `initData` binds the header and
 * a chip list of the topic's groups, then a ViewPager2 with one vertical document list per group.
 * The chips, the MagicIndicator tabs and the pages all index the same `tabs` order, so any of them
 * can switch the page. The toolbar's end button shares the topic and then reports the share to the
 * server.
 */
package com.quararen.yum.k71d49.view.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lordavex.toolkit.api.Error
import com.lordavex.toolkit.util.click
import com.lordavex.toolkit.util.loadUrl
import com.lordavex.toolkit.util.setIndicator
import com.lordavex.toolkit.util.setOnPageChangeListener
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.data.entity.Draft
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.databinding.DraftActivityTopicDetailBinding
import com.quararen.yum.k71d49.util.ShareUtils
import com.quararen.yum.k71d49.view.customization.DefaultTabIndicator
import com.quararen.yum.k71d49.view.customization.DefaultTabTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DraftTopicDetailActivity : BaseActivity<DraftActivityTopicDetailBinding>(R.layout.draft_activity_topic_detail) {

    companion object {
        /**
         * Extra key under which `go` stores the id and the `id` property reads it back.
         */
        private const val INTENT_ID = "Id"

        fun go(context: Context, id: String) {
            val intent = Intent(context, DraftTopicDetailActivity::class.java)
            intent.putExtra(INTENT_ID, id)
            context.startActivity(intent)
        }
    }

    /**
     * Read on first use. A missing extra becomes an empty string rather than null, and that value
     * still goes into `getDetail`, the share URL and `countShare`.
     */
    private val id: String by lazy { intent.getStringExtra(INTENT_ID) ?: "" }

    /**
     * Assigned only on the main thread after the detail request returns. `initData` and `share`
     * read it, so neither may run before the load completes.
     */
    lateinit var draft: Draft
    /**
     * Must be assigned before the navigator is attached, because `getCount` reads it. `initData`
     * sets it before setting `magicIndicator.navigator`.
     */
    lateinit var tabs: List<Draft.MetaInfo.Topic.Group>

    /**
     * Built lazily, so the adapter's title callbacks only query `tabs` once the navigator is
     * attached in `initData`.
     */
    private val commonNavigator by lazy {
        CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabs.size
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val titleView = DefaultTabTitleView(this@DraftTopicDetailActivity)
                    titleView.text = tabs[index].name
                    // Tapping a tab title jumps the pager to that index. The page-change listener
                    // then updates the chip selection.
                    titleView.setOnClickListener {
                        binding.viewPager2.currentItem = index
                    }
                    return titleView
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    return DefaultTabIndicator(context)
                }
            }
        }
    }

    override fun onInitialize() {
        // The passed lambda calls `finish`, so dismissing the dialog through it closes the screen
        // instead of leaving it without data.
        showProgressDialog(R.string.text_loading) {
            finish()
        }
        // The request is enqueued only when the service returns a non-null call.
        val call = ApiService.draftService.getDetail(id)
        if (call != null) {
            // Every UI step below is posted to the main looper and guarded by `isActive`, so a
            // late response does not touch a screen that is no longer active.
            val handler = Handler(Looper.getMainLooper())
            call.enqueue(object : Callback<Draft> {
                override fun onFailure(call: Call<Draft>, t: Throwable) {
                    t.printStackTrace()
                    handler.post {
                        // A transport failure has no HTTP status, so the `Error.SERVER` code is
                        // logged in its place.
                        val code = Error.SERVER.code
                        val message = t.message ?: ""
                        if (isActive) {
                            dismissProgressDialog()
                            LogUtils.onFailure("获取详情失败", code, message)
                            ToastUtils.show(R.string.toast_load_failure)
                            finish()
                        }
                    }
                }

                override fun onResponse(call: Call<Draft>, response: Response<Draft>) {
                    // Non-2xx responses take the same path as a failure, but log the real status
                    // code and message.
                    if (!response.isSuccessful) {
                        handler.post {
                            val code = response.code()
                            val message = response.message()
                            if (isActive) {
                                dismissProgressDialog()
                                LogUtils.onFailure("获取详情失败", code, message)
                                ToastUtils.show(R.string.toast_load_failure)
                                finish()
                            }
                        }
                    } else if (response.body() == null) {
                        // An empty body is replaced by an empty JSON object
                        val json = if (Draft::class.java.equals(List::class.java)) "[]" else "{}"
                        // `Draft` is not `List`, so the string parsed here is `{}`. Gson therefore
                        // produces a `Draft` whose fields are not filled from any JSON, and
                        // `initData` then binds that object.
                        val emptyDraft = Gson().fromJson<Draft>(json, object : TypeToken<Draft>() {}.type)
                        handler.post {
                            if (isActive) {
                                dismissProgressDialog()
                                LogUtils.onSuccessful("获取详情成功")
                                this@DraftTopicDetailActivity.draft = emptyDraft
                                initData()
                            }
                        }
                    } else {
                        handler.post {
                            val draft = response.body()!!
                            if (isActive) {
                                dismissProgressDialog()
                                LogUtils.onSuccessful("获取详情成功")
                                this@DraftTopicDetailActivity.draft = draft
                                initData()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Expects `draft` to be set. It derives `tabs` from it first, because the chip adapter, the
     * navigator and the pager all depend on that list.
     */
    fun initData() {
        binding.draft = draft
        binding.toolbar.setOnBackClickListener {
            finish()
        }
        binding.toolbar.setOnEndClickListener {
            share()
        }

        binding.imageView.loadUrl(draft.thumb, R.drawable.ic_holder, R.drawable.ic_error)

        tabs = draft.metaInfo.topic.groups

        binding.recyclerView.layoutManager = FlexboxLayoutManager(this)
        // `toMutableList` copies the list but not its `Group` objects, so `isSelected` flags
        // changed here stay on the same objects that `tabs` holds.
        val adapter = MyGroupAdapter(tabs.toMutableList())
        binding.recyclerView.adapter = adapter

        // Adjust mode is on only when there are fewer than four tabs. For example, 3 tabs share
        // the bar's width, while 4 or more keep their own widths.
        commonNavigator.isAdjustMode = tabs.size < 4
        binding.magicIndicator.navigator = commonNavigator

        // A separate copy of the same groups in the same order, so page index n shows the group of
        // chip n.
        binding.viewPager2.adapter = MyViewPageAdapter(draft.metaInfo.topic.groups.toMutableList())

        binding.viewPager2.setIndicator(binding.magicIndicator)
        // Page changes drive the chip highlight. Chip and tab clicks only change the page, so this
        // listener is the single place that updates selection.
        binding.viewPager2.setOnPageChangeListener { position ->
            adapter.setSelected(position)
        }
    }

    /**
     * Renders each group as a chip whose background reflects `isSelected`. Clicking a chip selects
     * its page.
     */
    internal inner class MyGroupAdapter(data: MutableList<Draft.MetaInfo.Topic.Group>?) :
        BaseQuickAdapter<Draft.MetaInfo.Topic.Group, BaseViewHolder>(
            R.layout.draft_item_topic_detail_group,
            data
        ) {
        override fun convert(holder: BaseViewHolder, item: Draft.MetaInfo.Topic.Group) {
            val textView = holder.getView<AppCompatTextView>(R.id.text_view)
            textView.text = item.name
            textView.setBackgroundResource(if (item.isSelected) R.drawable.bg_e1_c360 else R.drawable.bg_f1_c360)
            // The position is read when the click happens, not at bind time, so it stays correct
            // after items move.
            textView.click {
                binding.viewPager2.currentItem = holder.bindingAdapterPosition
            }
        }

        /**
         * Marks only `position` as selected. Slot `position` is redrawn every time, and other
         * slots only if they were selected before. For example, going from 1 to 3 clears and
         * redraws 1, then sets and redraws 3. A position outside the data leaves nothing selected.
         */
        fun setSelected(position: Int) {
            data.forEachIndexed { index, group ->
                if (index == position) {
                    group.isSelected = true
                    notifyItemChanged(position)
                } else {
                    if (group.isSelected) {
                        group.isSelected = false
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Each pager page is one group. Binding creates a fresh vertical list of that group's
     * documents.
     */
    internal inner class MyViewPageAdapter(data: MutableList<Draft.MetaInfo.Topic.Group>?) :
        BaseQuickAdapter<Draft.MetaInfo.Topic.Group, BaseViewHolder>(
            R.layout.draft_item_topic_detail_list,
            data
        ) {
        override fun convert(holder: BaseViewHolder, item: Draft.MetaInfo.Topic.Group) {
            val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // A new layout manager and adapter are set on every bind, so a recycled page never
            // shows another group's documents.
            recyclerView.adapter = MyDocAdapter(item.docList.toMutableList())
        }

        inner class MyDocAdapter(data: MutableList<Draft.MetaInfo.Topic.Group.Doc>?) :
            BaseQuickAdapter<Draft.MetaInfo.Topic.Group.Doc, BaseViewHolder>(
                R.layout.item_single_image, data
            ) {

            override fun convert(holder: BaseViewHolder, item: Draft.MetaInfo.Topic.Group.Doc) {
                // Only the first thumbnail is shown. A document with no thumbnails passes an empty
                // URL, and `loadUrl` is also given the holder and error drawables.
                holder.getView<ImageView>(R.id.iv_thumb).loadUrl(
                    item.thumbs.firstOrNull() ?: "",
                    R.drawable.ic_holder,
                    R.drawable.ic_error
                )
                // The group-name and sign views are hidden, because every document on a page
                // belongs to the same group.
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.timeText)
                    .setGone(R.id.tv_group_name, true)
                    .setGone(R.id.tv_sign, true)
                holder.getView<View>(R.id.layout_parent).click {
                    // Opens the document's own detail screen using its id, not the topic id.
                    DraftDetailActivity.go(context, item.id)
                }
            }
        }
    }

    private fun share() {
        // The link uses the id from the intent rather than any field of `draft`.
        val url = "${Module.TOPIC.url}?docId=$id"
        // For example, a draft titled X with topic label T gives the title "T | X".
        val title = "${getString(R.string.draft_title_topic)} | ${draft.title}"
        ShareUtils.share(
            this,
            url,
            draft.metaInfo.topic.thumb,
            title,
            draft.metaInfo.shareDesc
        ) {
            // The trailing lambda passed to `ShareUtils.share` reports the share through
            // `countShare`. A failed report is only printed, and the user is not notified.
            val call = ApiService.draftService.countShare(id)
            if (call != null) {
                val handler = Handler(Looper.getMainLooper())
                call.enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        t.printStackTrace()
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.isSuccessful) {
                            if (response.body() == null) {
                                // An empty body is replaced by an empty JSON object
                                val json = if (ResponseBody::class.java.equals(List::class.java)) "[]" else "{}"
                                ResponseBody.create(null, json)
                            }
                            // Success is logged on the main looper only for a 2xx response,
                            // whether or not it carries a body.
                            handler.post {
                                LogUtils.onSuccessful("统计分享成功")
                            }
                        }
                    }
                })
            }
        }
    }
}
