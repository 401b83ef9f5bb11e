/*
 * Shows the detail screen of one topic draft. It fetches a News item by the id passed to go, then
 * builds a header, a wrapping row of group chips, a tab indicator and a pager with one list of
 * docs per group. onInitialize starts the request behind a progress dialog and posts each outcome
 * to the main thread. On success it stores draft, calls initData and sends analytics; on failure
 * it shows a toast and finishes. Page changes drive chip selection, while chip and tab clicks move
 * the pager.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.click
import com.lordavex.toolkit.util.loadUrl
import com.lordavex.toolkit.util.setIndicator
import com.lordavex.toolkit.util.setOnPageChangeListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.databinding.DraftActivityTopicDetailBinding
import com.quararen.yum.k71d49.helper.SensorsHelper
import com.quararen.yum.k71d49.util.ShareUtils
import com.quararen.yum.k71d49.view.DefaultTabIndicator
import com.quararen.yum.k71d49.view.DefaultTabTitleView
import com.umeng.socialize.bean.SHARE_MEDIA
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DraftTopicDetailActivity : BaseActivity<DraftActivityTopicDetailBinding>(R.layout.draft_activity_topic_detail) {
    companion object{
        /**
         * The id goes in under the "id" extra, which the id property reads back.
         */
        fun go(context: Context,id:String){
            context.startActivity(Intent(context,DraftTopicDetailActivity::class.java).apply {
                putExtra("id",id)
            })
        }
    }

    /**
     * A missing extra becomes an empty string, which is still sent to getDetail and used in the
     * share URL.
     */
    private val id:String by lazy { intent.getStringExtra("id")?:"" }

    /**
     * This is assigned only in onLoadSuccess, so lifecycle code must check isInitialized before
     * reading it.
     */
    lateinit var draft:News

    /**
     * initData sets this before it first touches commonNavigator, because getCount and
     * getTitleView read it.
     */
    lateinit var tabs:List<News.MetaInfo.Topic.Group>

    private val commonNavigator by lazy {
        CommonNavigator(this).apply {
            adapter = object :CommonNavigatorAdapter(){
                override fun getCount(): Int = tabs.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = DefaultTabTitleView(this@DraftTopicDetailActivity)
                    titleView.text = tabs[index].name
                    // A title click only moves the pager, and the pager's page-change listener
                    // then updates the chip row.
                    titleView.setOnClickListener {
                        binding.viewPager2.currentItem = index
                    }
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return DefaultTabIndicator(context)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first onResume runs before the load finishes, so it is skipped. onLoadSuccess sends
        // that first start event itself.
        if (::draft.isInitialized){
            SensorsHelper.start("文章详情",draft.metaInfo.metadataId,draft.title,draft.metaInfo.channel,draft.type,draft.metaInfo.link,draft.metaInfo.keyword,draft.metaInfo.shareUrl)
        }
    }

    override fun onStop() {
        super.onStop()
        if (::draft.isInitialized){
            SensorsHelper.end("文章详情",draft.metaInfo.metadataId,draft.title,draft.metaInfo.channel,draft.type,draft.metaInfo.link,draft.metaInfo.keyword,draft.metaInfo.shareUrl)
        }
    }

    override fun onInitialize() {
        // The callback given here calls finish, so leaving the dialog that way closes the screen.
        showProgressDialog(R.string.text_loading) { finish() }

        fun onLoadSuccess(news: News) {
            // A response can arrive after the screen is gone, so all UI work is skipped when
            // isActive is false.
            if (isActive) {
                dismissProgressDialog()
                LogUtils.onSuccessful("获取详情成功")
                draft = news
                initData()
                // This is true only when original equals 1. A null original gives false.
                val hasArticle = draft.metaInfo.original?.equals(1)?:false
                SensorsHelper.detail(draft.metaInfo.channel,draft.metaInfo.metadataId,draft.title,draft.thumb,draft.releaseTime,draft.metaInfo.source,hasArticle,draft.metaInfo.keyword)
                SensorsHelper.start("文章详情",draft.metaInfo.metadataId,draft.title,draft.metaInfo.channel,draft.type,draft.metaInfo.link,draft.metaInfo.keyword,draft.metaInfo.shareUrl)
            }
        }

        fun onLoadFailure(code: Int, message: String) {
            if (isActive) {
                dismissProgressDialog()
                LogUtils.onFailure("获取详情失败", code, message)
                ToastUtils.show(R.string.toast_load_failure)
                finish()
            }
        }

        // When getDetail returns null, no request is made and the progress dialog stays up.
        val detailCall = ApiHelper.draftService.getDetail(id)
        if (detailCall != null) {
            // Every outcome is posted to the main looper, so onLoadSuccess and onLoadFailure touch
            // views on the main thread whatever thread the callback ran on.
            val handler = Handler(Looper.getMainLooper())
            detailCall.enqueue(object : Callback<News> {
                override fun onFailure(call: Call<News>, t: Throwable) {
                    t.printStackTrace()
                    handler.post {
                        // A transport failure is reported with the SERVER error code and the
                        // exception message, or an empty string if it has none.
                        val code = com.lordavex.toolkit.api.Error.SERVER.code
                        val message = t.message ?: ""
                        onLoadFailure(code, message)
                    }
                }

                override fun onResponse(call: Call<News>, response: Response<News>) {
                    if (!response.isSuccessful) {
                        // A non-2xx reply passes its HTTP status code and reason phrase, for
                        // example 404 and its message.
                        handler.post { onLoadFailure(response.code(), response.message()) }
                    } else if (response.body() == null) {
                        // an empty body is treated as an empty object
                        val json = if (News::class.java == List::class.java) "[]" else "{}"
                        // News is never List, so the JSON is "{}". Gson then builds a News whose
                        // fields are whatever it leaves for absent keys.
                        val emptyObj: Any? = Gson().fromJson(json, object : TypeToken<News>() {}.type)
                        handler.post { onLoadSuccess(emptyObj as News) }
                    } else {
                        // The body was checked for null just above, so the !! cannot throw here.
                        handler.post { onLoadSuccess(response.body()!!) }
                    }
                }
            })
        }
    }


    /**
     * This reads draft throughout, so it must only be called after onLoadSuccess has assigned it.
     */
    fun initData(){
        // 头部
        binding.draft = draft
        binding.toolbar.setOnBackClickListener { finish() }
        binding.toolbar.setEndResource(R.mipmap.newspaper_ic_share)
        binding.toolbar.setOnEndClickListener { share() }
        binding.imageView.loadUrl(draft.thumb,R.drawable.ic_holder,R.drawable.ic_error)

        // Tab页
        tabs = draft.metaInfo.topic.groups
        binding.recyclerView.layoutManager = FlexboxLayoutManager(this)
        // toMutableList makes a new list but keeps the same Group objects, so isSelected changes
        // made by setSelected are also seen through tabs.
        val myGroupAdapter = MyGroupAdapter(tabs.toMutableList())
        binding.recyclerView.adapter = myGroupAdapter
        // With 3 groups adjust mode is on, and with 4 or more it is off.
        commonNavigator.isAdjustMode = tabs.size < 4
        binding.magicIndicator.navigator = commonNavigator

        // 分页内容
        binding.viewPager2.adapter = MyViewPageAdapter(draft.metaInfo.topic.groups.toMutableList())
        binding.viewPager2.setIndicator(binding.magicIndicator)
        // The index of the page now shown becomes the selected chip.
        binding.viewPager2.setOnPageChangeListener {
            myGroupAdapter.setSelected(it)
        }
    }

    private fun share(){
        // For id "42" this gives Module.TOPIC.url followed by "?docId=42".
        val url = Module.TOPIC.url + "?docId=" + id
        // The title is the topic label string, then " | ", then the draft title.
        val title = getString(R.string.draft_title_topic)+" | "+draft.title
        ShareUtils.share(this,url,draft.metaInfo.topic.thumb,title,draft.metaInfo.shareDesc){ shareMedia ->
            val countCall = ApiHelper.draftService.countShare(id)
            if (countCall != null) {
                val handler = Handler(Looper.getMainLooper())
                countCall.enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        t.printStackTrace()
                        // a failed share count is ignored
                        handler.post { }
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Non-success replies post an empty block, so nothing happens.
                        if (!response.isSuccessful) {
                            handler.post { }
                        } else if (response.body() == null) {
                            val json = if (ResponseBody::class.java == List::class.java) "[]" else "{}"
                            ResponseBody.create(null, json)
                            // Success is logged whether or not the body is present.
                            handler.post { LogUtils.onSuccessful("统计分享成功") }
                        } else {
                            handler.post {
                                response.body()!!
                                LogUtils.onSuccessful("统计分享成功")
                            }
                        }
                    }
                })
            }
            // The platform is sent as a number: WEIXIN 1, WEIXIN_CIRCLE 2, QQ 3, SINA 4, and any
            // other value 5. This runs right after enqueue, without waiting for the count reply.
            SensorsHelper.share(when(shareMedia){
                SHARE_MEDIA.WEIXIN -> 1
                SHARE_MEDIA.WEIXIN_CIRCLE -> 2
                SHARE_MEDIA.QQ -> 3
                SHARE_MEDIA.SINA -> 4
                else -> 5
            },draft.metaInfo.channel,draft.metaInfo.metadataId,draft.title,draft.type,draft.metaInfo.link,draft.metaInfo.shareUrl)
        }
    }

    inner class MyGroupAdapter(data: MutableList<News.MetaInfo.Topic.Group>):BaseQuickAdapter<News.MetaInfo.Topic.Group, BaseViewHolder>(R.layout.draft_item_topic_detail_group,data){
        override fun convert(holder: BaseViewHolder, item: News.MetaInfo.Topic.Group) {
            holder.getView<AppCompatTextView>(R.id.text_view).apply {
                text = item.name
                // The background is the only visual sign of selection and follows each group's
                // isSelected flag.
                val background = if (item.isSelected) R.drawable.bg_e1_c360 else R.drawable.bg_f1_c360
                setBackgroundResource(background)
                click {
                    // The position is read when the click happens, not at bind time, so it matches
                    // the row's current place in the adapter.
                    binding.viewPager2.currentItem = holder.bindingAdapterPosition
                }
            }
        }

        /**
         * Marks one group selected and clears any other, notifying only rows that change. For
         * example, moving from 1 to 3 clears and refreshes row 1, then sets and refreshes row 3.
         * The target row is refreshed even if it was already selected.
         */
        fun setSelected(position: Int){
            data.forEachIndexed { index, group ->
                if (index == position){
                    group.isSelected = true
                    notifyItemChanged(position)
                }else if(group.isSelected){
                    group.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Each pager page is one group, and its view holds a nested vertical list of that group's
     * docs.
     */
    inner class MyViewPageAdapter(data: MutableList<News.MetaInfo.Topic.Group>):BaseQuickAdapter<News.MetaInfo.Topic.Group, BaseViewHolder>(R.layout.draft_item_topic_detail_list,data) {
        override fun convert(holder: BaseViewHolder, item: News.MetaInfo.Topic.Group) {
            holder.getView<RecyclerView>(R.id.recycler_view).apply {
                layoutManager = LinearLayoutManager(context)
                // A new layout manager and adapter are set on every bind, so a recycled page never
                // shows a previous group's docs.
                adapter = MyDocAdapter(item.docList.toMutableList())
            }
        }

        inner class MyDocAdapter(data: MutableList<News.MetaInfo.Topic.Group.Doc>):BaseQuickAdapter<News.MetaInfo.Topic.Group.Doc, BaseViewHolder>(R.layout.item_single_image,data) {
            override fun convert(holder: BaseViewHolder, item: News.MetaInfo.Topic.Group.Doc) {
                holder.getView<ImageView>(R.id.iv_thumb).apply {
                    // A doc with no thumbs passes an empty URL, and loadUrl is given the same
                    // holder and error drawables as the header.
                    loadUrl(item.thumbs.firstOrNull() ?: "", R.drawable.ic_holder,R.drawable.ic_error)
                }
                // The group name and sign views are hidden in this list. Only the thumb, title and
                // time are shown.
                holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.timeText)
                    .setGone(R.id.tv_group_name, true)
                    .setGone(R.id.tv_sign, true)
                    .getView<View>(R.id.layout_parent).click {
                        // Tapping a row opens the single-doc screen with that doc's own id.
                        DraftDetailActivity.go(context,item.id)
                    }
            }
        }
    }

}
