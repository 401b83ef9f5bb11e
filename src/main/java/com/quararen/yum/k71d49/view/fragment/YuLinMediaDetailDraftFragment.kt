/*
 * Shows a paged, pull-to-refresh list of articles for one channel id, choosing what to fetch from
 * a type name passed in the fragment arguments. init wires up the list and refresh layout and
 * makes the first request. Refresh resets page to 0 and load-more advances it, then each goes
 * through getList to a request method. Page 0 results replace the adapter data and later pages
 * append, while an empty later page or a failure steps page back. Every callback that is not
 * dropped ends both refresh animations.
 */
package com.quararen.yum.k71d49.view.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.lordavex.toolkit.util.LogUtils
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.ApiListener
import com.quararen.yum.k71d49.api.ApiServiceJ
import com.quararen.yum.k71d49.data.entity.ArticleBean
import com.quararen.yum.k71d49.data.enumeration.ChannelEnum
import com.quararen.yum.k71d49.databinding.FragmentDraftListBinding
import com.quararen.yum.k71d49.view.activity.DraftDetailActivity
import com.quararen.yum.k71d49.view.adapter.HomeAdapter2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class YuLinMediaDetailDraftFragment : BaseBindingFragment<FragmentDraftListBinding>(R.layout.fragment_draft_list) {
  /**
   * getString falls back to an empty string when the key is absent; if arguments itself is null,
   * toString on the null result gives the text "null".
   */
  private val cId: String by lazy { this.arguments?.getString(ID, "").toString() }
  private val typeName: String by lazy { this.arguments?.getString(TYPENAME, "").toString() }
  /**
   * Zero-based page index shared by both request paths; only the refresh listener and the
   * rollbacks in the callbacks change it.
   */
  var page = 0
  internal val mAdapter = HomeAdapter2()
  override fun init() {
    binding.rvList.layoutManager = LinearLayoutManager(requireContext())
    binding.rvList.adapter = mAdapter
    binding.smartLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener)
    // Items are cast to ArticleBean, and the tapped item's docId opens the draft detail screen.
    mAdapter.setOnItemClickListener { adapter, _, position ->
      DraftDetailActivity.go(requireContext(), (adapter.getItem(position) as ArticleBean).docId)
    }
    // The first load runs with page still 0, so its result replaces the adapter contents.
    getList()
  }

  private val onRefreshLoadMoreListener = object : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
      page = 0
      getList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
      page += 1
      getList()
    }
  }

  /**
   * type is passed straight to getArticles: getList uses -1 for the whole channel and 7 for
   * videos.
   */
  private fun requestList(type: Int) {
    ApiServiceJ.getArticles(page, cId, type,object : ApiListener<List<ArticleBean>> {
      override fun onSuccessful(list: List<ArticleBean>) {
        // Responses that arrive once isActive is false are dropped, leaving binding and page
        // untouched.
        if (!isActive) return
        binding.smartLayout.finishRefresh()
        binding.smartLayout.finishLoadMore()
        // An empty first page still goes through setNewInstance, which clears old rows on refresh.
        // For example, load-more moves page from 2 to 3, page 3 comes back empty, page returns to
        // 2, and the next load-more asks for 3 again.
        if (list.isNotEmpty() || page == 0) {
          LogUtils.onSuccessful("获取列表成功")
          if (page == 0) {
            mAdapter.setNewInstance(list.toMutableList())
          } else {
            mAdapter.addData(list)
          }
        } else {
          if (page > 0) {
            page--
          }
        }
        // The empty view is installed on the first response and kept for later ones.
        if (!mAdapter.hasEmptyView()) mAdapter.setEmptyView(R.layout.layout_empty_view)
      }

      override fun onFailure(code: Int, msg: String) {
        if (!isActive) return
        LogUtils.onFailure("获取列表失败", code, msg)
        binding.smartLayout.finishRefresh()
        binding.smartLayout.finishLoadMore()
        // Rolling back keeps page pointing at the last page actually shown.
        if (page > 0) {
          page--
        }
        if (!mAdapter.hasEmptyView()) mAdapter.setEmptyView(R.layout.layout_empty_view)
      }
    })
  }

  /**
   * Fetches the full page (type -1) first, and only if it has items makes the second, video-feed
   * call before showing anything.
   */
  private fun requestNotVideoList() {
    ApiServiceJ.getArticles(page, cId, -1,object : ApiListener<List<ArticleBean>> {
      override fun onSuccessful(articles: List<ArticleBean>) {
        if (!isActive) return
        // An empty full page stops here without touching the adapter, so on refresh the previous
        // rows stay.
        if (articles.isEmpty()) {
          if (page > 0) {
            page--
          }
          binding.smartLayout.finishRefresh()
          binding.smartLayout.finishLoadMore()
          return
        }
        val list = articles.toMutableList()
        // Asks for the same page of the video feed; once it answers, video items are dropped from
        // the full list
        ApiServiceJ.getArticles(page, cId, 7,object : ApiListener<List<ArticleBean>> {
          override fun onSuccessful(videos: List<ArticleBean>) {
            if (!isActive) return
            binding.smartLayout.finishRefresh()
            binding.smartLayout.finishLoadMore()
            // The video feed pages differently from the full one, so items are dropped by their
            // own type rather than by matching this page of videos.
            list.removeAll { it.docType == VIDEOTYPE }
            LogUtils.onSuccessful("获取列表成功")
            // The shown page can be shorter than the fetched one: ten items with three of type 7
            // show seven. A page of only videos appends nothing while page still advances.
            if (page == 0) {
              mAdapter.setNewInstance(list)
            } else {
              mAdapter.addData(list)
            }
            if (!mAdapter.hasEmptyView()) mAdapter.setEmptyView(R.layout.layout_empty_view)
          }

          override fun onFailure(code: Int, msg: String) {
            if (!isActive) return
            LogUtils.onFailure("获取列表失败", code, msg)
            binding.smartLayout.finishRefresh()
            binding.smartLayout.finishLoadMore()
            // A failure here discards the full page already fetched and rolls page back as if
            // nothing loaded.
            if (page > 0) {
              page--
            }
            if (!mAdapter.hasEmptyView()) mAdapter.setEmptyView(R.layout.layout_empty_view)
          }

        })
      }

      override fun onFailure(code: Int, msg: String) {
        if (!isActive) return
        LogUtils.onFailure("获取列表失败", code, msg)
        binding.smartLayout.finishRefresh()
        binding.smartLayout.finishLoadMore()
        if (page > 0) {
          page--
        }
        if (!mAdapter.hasEmptyView()) mAdapter.setEmptyView(R.layout.layout_empty_view)
      }

    })
  }

  private fun getList() {
    // Matching is against each ChannelEnum's chinese text; any other typeName sends no request.
    when (typeName) {
      ChannelEnum.ALL.chinese -> requestList(-1)
      ChannelEnum.VIDEO.chinese -> requestList(7)
      ChannelEnum.ARTICLE.chinese -> requestNotVideoList()
    }
  }

  companion object {
    private const val ID = "id"
    private const val TYPENAME = "typename"
    private const val ALLTYPE = -1
    private const val VIDEOTYPE = 7
    fun newInstance(id: String, cName: String): YuLinMediaDetailDraftFragment {
      val fragment = YuLinMediaDetailDraftFragment()
      val args = Bundle()
      // The Bundle is attached before it is filled; the strings still arrive because the fragment
      // holds this same Bundle object.
      fragment.arguments = args
      args.putString(ID, id)
      args.putString(TYPENAME, cName)

      return fragment
    }
  }
}
