/*
 * Shows a paged list of the current user's own revelations, loaded by pull-to-refresh and
 * load-more. Both gestures set the page index and call login(), which either calls getData() at
 * once or first signs in to the wcn service and stores the token through LoginInfo before calling
 * it. Every network callback hands its UI work to the main looper and drops it if the activity is
 * no longer active. The activity registers with EventBus on init and unregisters on destroy, and a
 * sticky UserEvent can start the first load.
 */
package com.quararen.yum.k71d49.view.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.api.BaseEntity
import com.lordavex.toolkit.api.Error
import com.lordavex.toolkit.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.FindApiService
import com.quararen.yum.k71d49.data.entity.Draft
import com.quararen.yum.k71d49.data.entity.ListEntity
import com.quararen.yum.k71d49.data.entity.Token
import com.quararen.yum.k71d49.data.event.UserEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.LoginInfo
import com.quararen.yum.k71d49.databinding.LayoutListBinding
import com.quararen.yum.k71d49.view.adapter.FindRevelationAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 我的写的爆料
 */
class FindMyRevelationActivity :
    BaseActivity<LayoutListBinding>(R.layout.layout_list) {

    /**
     * Zero-based page index sent to getMyRevelation. Refresh resets it to 0 and load-more
     * increments it. A failed later page decrements it again, so the same page is requested next
     * time.
     */
    private var page = 0

    /**
     * One adapter serves the whole activity lifetime. Its data list is what setEmptyView checks to
     * decide whether the list is empty.
     */
    private val adapter = FindRevelationAdapter()

    /**
     * No request starts here. The first load comes from the sticky UserEvent, which can arrive as
     * soon as registration happens, or from the user pulling to refresh.
     */
    override fun onInitialize() {

        EventBus.getDefault().register(this)

        binding.toolbar.setTitleText(getString(R.string.app_tab_my_revelation))

        binding.toolbar.setOnBackClickListener { finish() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onInitialize, so the bus no longer delivers events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both gestures share one path: they only adjust page and then go through login(), so sign-in
     * is checked before every list request.
     */
    private val onRefreshLoadMoreListener =
        object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                login()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, after a refresh page is 0, so the first load-more asks for page 1.
                page++
                login()
            }
        }

    private fun login() {
        // If the wcn session already exists, sign-in is skipped and the list is requested
        // directly.
        if (LoginInfo.isMcnLoggedIn()) {
            getData()
            return
        }
        FindApiService.service.signInWcn()?.run {
            // Each branch below posts its UI work through this handler and returns early inside
            // the post when isActive() is false, so views are not touched after the activity stops
            // being active.
            val mainHandler = Handler(Looper.getMainLooper())
            enqueue(object : Callback<BaseEntity<Token>> {

                override fun onResponse(
                    call: Call<BaseEntity<Token>>,
                    response: Response<BaseEntity<Token>>
                ) {
                    if (response.isSuccessful) {
                        val entity = response.body()
                        if (entity == null) {
                            mainHandler.post {
                                if (!isActive()) {
                                    return@post
                                }
                                LogUtils.onFailure(
                                    "登录爆料系统wcn失败",
                                    Error.NULL.code,
                                    Error.NULL.msg
                                )
                                // A failed sign-in still has to end the refresh or load-more
                                // spinner, and setEmptyView does that as well as showing the empty
                                // layout when nothing is listed.
                                setEmptyView()
                            }
                        } else if (entity.code == Toolkit.successfulCode) {
                            // 没有数据时按空对象处理
                            val token = entity.data
                                ?: Gson().fromJson<Token>("{}", object : TypeToken<Token>() {}.type)
                            // getData runs only after LoginInfo.signInWcn has stored the token, so
                            // the list request always follows a completed sign-in.
                            mainHandler.post {
                                if (!isActive()) {
                                    return@post
                                }
                                LogUtils.onSuccessful("登录爆料系统wcn成功")
                                LoginInfo.signInWcn(token)
                                getData()
                            }
                        } else {
                            val code = entity.code
                            mainHandler.post {
                                if (!isActive()) {
                                    return@post
                                }
                                LogUtils.onFailure("登录爆料系统wcn失败", code, entity.message)
                                setEmptyView()
                            }
                        }
                    } else {
                        mainHandler.post {
                            if (!isActive()) {
                                return@post
                            }
                            LogUtils.onFailure(
                                "登录爆料系统wcn失败",
                                response.code(),
                                response.message()
                            )
                            setEmptyView()
                        }
                    }
                }

                override fun onFailure(
                    call: Call<BaseEntity<Token>>,
                    t: Throwable
                ) {
                    mainHandler.post {
                        if (!isActive()) {
                            return@post
                        }
                        LogUtils.onFailure(
                            "登录爆料系统wcn失败",
                            Error.SERVER.code,
                            t.message ?: ""
                        )
                        setEmptyView()
                    }
                }
            })
        }
    }

    /**
     * Always finishes both the refresh and the load-more animations, whichever gesture is active.
     */
    private fun setEmptyView() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        // The hasEmptyView check installs the empty layout only once. Load-more is turned off only
        // when the list is empty, and a page-0 response with data turns it back on.
        if (!adapter.hasEmptyView() && adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty_view)
            binding.smartRefreshLayout.setEnableLoadMore(false)
        }
    }

    private fun getData() {
        FindApiService.service.getMyRevelation(page)?.run {
            val mainHandler = Handler(Looper.getMainLooper())
            enqueue(object : Callback<BaseEntity<ListEntity<Draft>>> {

                override fun onResponse(
                    call: Call<BaseEntity<ListEntity<Draft>>>,
                    response: Response<BaseEntity<ListEntity<Draft>>>
                ) {
                    // A successful HTTP status is treated as a successful load even without a
                    // body, in which case an empty entity stands in.
                    if (response.isSuccessful) {
                        // 没有响应体时按空对象处理
                        val entity = response.body()
                            ?: Gson().fromJson<BaseEntity<ListEntity<Draft>>>(
                                "{}",
                                object : TypeToken<BaseEntity<ListEntity<Draft>>>() {}.type
                            )
                        mainHandler.post {
                            if (!isActive()) {
                                return@post
                            }
                            LogUtils.onSuccessful("获取我的爆料列表成功")
                            // Any exception thrown while reading entity.data or filling the
                            // adapter is printed and swallowed, so setEmptyView below still runs.
                            runCatching {
                                if (page == 0) {
                                    // Page 0 replaces the whole list, while later pages append. A
                                    // missing children list appends nothing.
                                    adapter.setNewInstance(entity.data.children?.toMutableList())
                                    if (adapter.data.isNotEmpty())
                                        binding.smartRefreshLayout.setEnableLoadMore(true)
                                } else {
                                    adapter.addData(entity.data.children ?: emptyList())
                                }
                            }.onFailure { it.printStackTrace() }
                            // Runs after every successful load, so it also stops the spinners. The
                            // empty layout appears only if the list is still empty.
                            setEmptyView()
                        }
                    } else {
                        mainHandler.post {
                            if (!isActive()) {
                                return@post
                            }
                           LogUtils.onFailure(
                               "获取我的爆料列表失败",
                               response.code(),
                               response.message()
                           )
                            // On the first page the empty state is shown. On a later page the
                            // index is rolled back, for example from 2 to 1, so the next load-more
                            // asks for page 2 again.
                            if (page == 0) {
                                setEmptyView()
                            } else {
                                page--
                                binding.smartRefreshLayout.finishLoadMore()
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<BaseEntity<ListEntity<Draft>>>,
                    t: Throwable
                ) {
                    // Network or conversion errors land here. They are handled the same way as a
                    // non-2xx response, using the server error code.
                    t.printStackTrace()
                    mainHandler.post {
                        if (!isActive()) {
                            return@post
                        }
                        LogUtils.onFailure(
                            "获取我的爆料列表失败",
                            Error.SERVER.code,
                            t.message ?: ""
                        )
                        if (page == 0) {
                            setEmptyView()
                        } else {
                            page--
                            binding.smartRefreshLayout.finishLoadMore()
                        }
                    }
                }
            })
        }
    }

    /**
     * 用户初始化后登录爆料系统
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUserInit(event: UserEvent) {
        // Only action 0 with a logged-in app user starts sign-in and loading. Because the
        // subscription is sticky, an event posted before this activity registered still triggers
        // it.
        if (event.action == 0 && AppInfo.isLoggedIn()) {
            login()
        }
    }

    companion object {
        /**
         * A null context makes go return null without starting anything.
         */
        fun go(context: Context?) = context?.run {
            startActivity(Intent(this, FindMyRevelationActivity::class.java))
        }
    }
}
