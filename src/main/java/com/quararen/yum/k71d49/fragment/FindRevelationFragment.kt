/*
 * Shows a paged list of News items in a pull-to-refresh RecyclerView, with a floating add button
 * that opens FindRevelationAddActivity. Each refresh or load-more goes through login(), which
 * first signs in with signInWcn when LoginInfo.isMcnLoggedIn is false, and then calls getData()
 * for the current page. Both network callbacks post their work to the main looper and touch the
 * view only while isActive holds. The shared page counter is reset by refresh, advanced by
 * load-more and rolled back when a later page fails. setEmptyView() closes both spinners at the
 * end of each handled result, and a sticky UserEvent starts the first load.
 */
package com.quararen.yum.k71d49.fragment

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.api.BaseEntity
import com.lordavex.toolkit.api.Error
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.lordavex.toolkit.util.addOnDistanceScrollListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.FindRevelationAddActivity
import com.quararen.yum.k71d49.adapter.FindRevelationAdapter
import com.quararen.yum.k71d49.api.helper.FindApiHelper
import com.quararen.yum.k71d49.data.Entities
import com.quararen.yum.k71d49.data.bean.Token
import com.quararen.yum.k71d49.data.event.UserEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.LoginInfo
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.databinding.FindFragmentRevelationBinding
import com.quararen.yum.k71d49.util.AppUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FindRevelationFragment : BaseBindingFragment<FindFragmentRevelationBinding>(R.layout.find_fragment_revelation) {

    /**
     * Zero-based page index sent to getRevelation; 0 means a result replaces the list, and
     * anything higher means it is appended.
     */
    private var page = 0
    /**
     * Built with the fragment rather than in init, so it already exists if EventBus delivers a
     * sticky UserEvent inside register() and login() runs at once.
     */
    private val adapter = FindRevelationAdapter()

    override fun init() {
        // A stored sticky UserEvent may be delivered during this call, before the listeners below
        // are attached; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // When the listener reports true, the add button slides down by 70 converted through
        // AppUtils.toPx; otherwise it slides back to 0. Both moves take 200 ms.
        binding.recyclerView.addOnDistanceScrollListener {
            binding.ivAdd.animate().translationY(if (it) AppUtils.toPx(70f).toFloat() else 0f).setDuration(200).start()
        }
        binding.recyclerView.adapter = this.adapter
        AppUtils.onClick(binding.ivAdd) { FindRevelationAddActivity.go(requireContext()) }
    }

    override fun onResume() {
        super.onResume()
        // Brings the add button back into view on return, since scrolling may have left it slid
        // out of sight.
        binding.ivAdd.animate().translationY(0f).setDuration(200).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private val onRefreshLoadMoreListener = object : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            // Refresh restarts from page 0, so a successful result replaces the adapter's rows
            // instead of adding to them.
            page = 0
            login()
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            // The page is advanced before the request; a failure decrements it again. For example,
            // page 2 fails, page goes back to 1, and the next load-more asks for 2 again.
            page++
            login()
        }
    }

    /**
     * Reuses an existing sign-in; otherwise it requests a token first and calls getData() only
     * after that token is stored.
     */
    private fun login() {
        if (LoginInfo.isMcnLoggedIn) {
            getData()
        } else {
            FindApiHelper.service.signInWcn()?.run {
                // Callback results are posted here so that adapter and view changes run on the UI
                // thread.
                val handler = Handler(Looper.getMainLooper())
                enqueue(object : Callback<BaseEntity<Token>> {
                    override fun onFailure(call: Call<BaseEntity<Token>>, t: Throwable) {
                        handler.post {
                            Error.SERVER.code
                            t.message
                            // A failed sign-in undoes the load-more step and ends the spinners
                            // without requesting any data.
                            if (isActive) {
                                if (page > 0) page--
                                setEmptyView()
                            }
                        }
                    }

                    override fun onResponse(
                        call: Call<BaseEntity<Token>>,
                        response: Response<BaseEntity<Token>>
                    ) {
                        if (response.isSuccessful) {
                            response.body().run {
                                if (this == null) {
                                    handler.post {
                                        Error.NULL.code
                                        Error.NULL.msg
                                        if (isActive) {
                                            if (this@FindRevelationFragment.page > 0) this@FindRevelationFragment.page--
                                            setEmptyView()
                                        }
                                    }
                                } else if (code == Toolkit.successfulCode) {
                                    // The body's code matched Toolkit.successfulCode, so the token
                                    // is stored through LoginInfo.signInWcn before getData() runs.
                                    val tokenData = data
                                    if (tokenData == null) {
                                        // A success with null data still counts as a sign-in. An
                                        // empty value is built with Gson, from an empty array, an
                                        // empty string or an empty object depending on Token's
                                        // class, and that value is stored in place of a real
                                        // token.
                                        val emptyData =
                                            when {
                                                Token::class.java == List::class.java -> {
                                                    Gson().fromJson<Token>(
                                                        "[]",
                                                        object : TypeToken<Token>() {}.type
                                                    )
                                                }
                                                Token::class.java == String::class.java -> {
                                                    "" as Token
                                                }
                                                else -> {
                                                    Gson().fromJson<Token>(
                                                        "{}",
                                                        object : TypeToken<Token>() {}.type
                                                    )
                                                }
                                            }
                                        handler.post {
                                            if (isActive) {
                                                LoginInfo.signInWcn(emptyData)
                                                getData()
                                            }
                                        }
                                    } else {
                                        handler.post {
                                            if (isActive) {
                                                LoginInfo.signInWcn(tokenData)
                                                getData()
                                            }
                                        }
                                    }
                                } else {
                                    // A body whose code is not the success code is handled like a
                                    // failure: the page step is undone and the spinners end.
                                    handler.post {
                                        message
                                        if (isActive) {
                                            if (this@FindRevelationFragment.page > 0) this@FindRevelationFragment.page--
                                            setEmptyView()
                                        }
                                    }
                                }
                            }
                        } else {
                            // An HTTP error status takes the same path as a network failure.
                            handler.post {
                                response.code()
                                response.message()
                                if (isActive) {
                                    if (page > 0) page--
                                    setEmptyView()
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    private fun getData() {
        // Requests whatever page holds at call time; refresh and load-more set it just before this
        // call.
        FindApiHelper.service.getRevelation(page)?.run {
            val handler = Handler(Looper.getMainLooper())
            enqueue(object : Callback<BaseEntity<Entities<News>>> {
                override fun onFailure(call: Call<BaseEntity<Entities<News>>>, t: Throwable) {
                    t.printStackTrace()
                    handler.post {
                        Error.SERVER.code
                        t.message
                        if (isActive) {
                            // A failed page ends both spinners through setEmptyView; a failed
                            // later page also rolls the page back, so load-more retries it.
                            if (page > 0) page--
                            setEmptyView()
                        }
                    }
                }

                override fun onResponse(
                    call: Call<BaseEntity<Entities<News>>>,
                    response: Response<BaseEntity<Entities<News>>>
                ) {
                    if (response.isSuccessful) {
                        // A successful response with no body is replaced by an empty BaseEntity
                        // parsed by Gson. It then goes through the same three page branches as a
                        // real body.
                        if (response.body() == null) {
                            val emptyData =
                                when {
                                    BaseEntity::class.java == List::class.java -> {
                                        Gson().fromJson<BaseEntity<Entities<News>>>(
                                            "[]",
                                            object : TypeToken<BaseEntity<Entities<News>>>() {}.type
                                        )
                                    }
                                    else -> {
                                        Gson().fromJson<BaseEntity<Entities<News>>>(
                                            "{}",
                                            object : TypeToken<BaseEntity<Entities<News>>>() {}.type
                                        )
                                    }
                                }
                            handler.post {
                                if (isActive) {
                                    // Null data on a later page only rolls the page back. Data on
                                    // page 0 replaces the list. Data on a later page appends its
                                    // children, and a null children list appends nothing.
                                    if (emptyData.data == null && page > 0) {
                                        page--
                                    } else if (emptyData.data != null && page == 0) {
                                        adapter.setNewInstance(emptyData.data?.children?.toMutableList())
                                    } else if (emptyData.data != null && page > 0) {
                                        adapter.addData(emptyData.data?.children ?: listOf())
                                    }
                                    setEmptyView()
                                }
                            }
                        } else {
                            response.body()!!.run {
                                handler.post {
                                    if (isActive) {
                                        // These are the same cases as above, and null data on page
                                        // 0 leaves the current rows untouched. For example, page 0
                                        // with five children shows exactly those five, while page
                                        // 3 adds its children after the existing rows.
                                        if (data == null && this@FindRevelationFragment.page > 0) {
                                            this@FindRevelationFragment.page--
                                        } else if (data != null && this@FindRevelationFragment.page == 0) {
                                            adapter.setNewInstance(data?.children?.toMutableList())
                                        } else if (data != null && this@FindRevelationFragment.page > 0) {
                                            adapter.addData(data?.children ?: listOf())
                                        }
                                        setEmptyView()
                                    }
                                }
                            }
                        }
                    } else {
                        // An HTTP error status undoes the load-more step, as a network failure
                        // does.
                        handler.post {
                            response.code()
                            response.message()
                            if (isActive) {
                                if (page > 0) page--
                                setEmptyView()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Called after each handled result. It ends both spinners and enables load-more only while the
     * adapter has rows, so an empty list can only be refreshed.
     */
    private fun setEmptyView() {
        binding.smartRefreshLayout.apply {
            finishRefresh()
            finishLoadMore()
            setEnableLoadMore(adapter.data.isNotEmpty())
        }
        // The empty layout is attached only while there are no rows, and hasEmptyView() keeps it
        // from being set a second time.
        if (!adapter.hasEmptyView() && adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty_view)
        }
    }

    /**
     * Because delivery is sticky, a UserEvent posted before this fragment registered still
     * triggers the first load. Action 0 with AppInfo.isLoggedIn starts login() at the current
     * page, which is 0 on a new fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUserInit(event: UserEvent) {
        if (event.action == 0 && AppInfo.isLoggedIn) {
            login()
        }
    }
}
