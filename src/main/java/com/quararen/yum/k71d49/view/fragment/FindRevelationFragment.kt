/*
 * Shows a paged list of drafts in a pull-to-refresh RecyclerView, with a floating add button that
 * moves with the scroll direction. Refresh and load-more both set the shared page counter and then
 * call login(), which signs in with signInWcn when LoginInfo reports no session and otherwise goes
 * straight to getData(). Every network result is posted to the main looper and handled only while
 * isActive() holds. A successful result either replaces the adapter list on page 0 or appends to
 * it, and setEmptyView() then closes the spinners. A sticky UserEvent can also start a load once
 * the user is logged in.
 */
package com.quararen.yum.k71d49.view.fragment

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.api.BaseEntity
import com.lordavex.toolkit.api.Error
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.addOnDistanceScrollListener
import com.lordavex.toolkit.util.click
import com.lordavex.toolkit.util.toPx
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
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.FindFragmentRevelationBinding
import com.quararen.yum.k71d49.util.LogUtils as AppLogUtils
import com.quararen.yum.k71d49.view.activity.FindRevelationAddActivity
import com.quararen.yum.k71d49.view.adapter.FindRevelationAdapter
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
     * Zero-based page index shared by refresh, load-more and both request callbacks; load-more
     * increments it before the request, and a failed or empty later page rolls it back.
     */
    private var page = 0
    val adapter = FindRevelationAdapter()

    /**
     * Refresh resets page to 0 so the result replaces the list, while load-more advances page
     * first so getData() asks for the next page.
     */
    private val onRefreshLoadMoreListener = object : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            page = 0
            login()
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            page++
            login()
        }
    }

    override fun init() {
        // Registering here is paired with unregistering in onDestroy, and it is what lets the
        // sticky UserEvent reach onUserInit.
        EventBus.getDefault().register(this)
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // While sliding up, the add button is translated down by 70 converted with toPx, and it
        // goes back to 0 otherwise.
        binding.recyclerView.addOnDistanceScrollListener { isSlidingUp ->
            binding.ivAdd.animate().translationY(if (isSlidingUp) 70F.toPx() else 0F).setDuration(200).start()
        }
        binding.recyclerView.adapter = adapter

        binding.ivAdd.click { FindRevelationAddActivity.go(requireContext()) }
    }

    override fun onResume() {
        super.onResume()
        // Resets the add button's offset so the fragment does not keep it translated after coming
        // back to the foreground.
        binding.ivAdd.animate().translationY(0F).setDuration(200).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Makes sure a session exists before fetching: sign-in runs only when isMcnLoggedIn() is
     * false, and on success the token is stored with LoginInfo.signInWcn before getData() is
     * called, so the list request always follows the sign-in.
     */
    private fun login() {
        if (!LoginInfo.isMcnLoggedIn()) {
            AppLogUtils.log(UserInfo.user.phoneNum)
            // signInWcn() can return null, and in that case nothing is enqueued and no callback
            // runs.
            val call = FindApiService.service.signInWcn()
            if (call != null) {
                // Results are delivered on the main thread
                val handler = Handler(Looper.getMainLooper())
                call.enqueue(object : Callback<BaseEntity<Token>> {
                    override fun onResponse(call: Call<BaseEntity<Token>>, response: Response<BaseEntity<Token>>) {
                        // Three failure paths are kept apart: an HTTP error passes the status code
                        // and message, a null body passes Error.NULL, and a body whose code
                        // differs from Toolkit.successfulCode passes that code and body.message.
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (body == null) {
                                handler.post { onSignInFailure(Error.NULL.code, Error.NULL.msg) }
                            } else {
                                val code = body.code
                                if (code == Toolkit.successfulCode) {
                                    val data = body.data
                                    if (data == null) {
                                        // No token in the body: fall back to an empty one
                                        val token: Token = Gson().fromJson("{}", object : TypeToken<Token>() {}.type)
                                        handler.post { onSignInSuccess(token) }
                                    } else {
                                        handler.post { onSignInSuccess(data) }
                                    }
                                } else {
                                    handler.post { onSignInFailure(code, body.message) }
                                }
                            }
                        } else {
                            handler.post { onSignInFailure(response.code(), response.message()) }
                        }
                    }

                    override fun onFailure(call: Call<BaseEntity<Token>>, t: Throwable) {
                        handler.post { onSignInFailure(Error.SERVER.code, t.message ?: "") }
                    }

                    private fun onSignInSuccess(token: Token) {
                        // Callbacks can arrive after the fragment has gone, so work is done only
                        // when isActive() returns true.
                        if (isActive()) {
                            LogUtils.onSuccessful("登录爆料系统wcn成功")
                            LoginInfo.signInWcn(token)
                            getData()
                        }
                    }

                    private fun onSignInFailure(code: Int, message: String) {
                        if (isActive()) {
                            LogUtils.onFailure("登录爆料系统wcn失败", code, message)
                            // Uses the same rollback as a failed data request: if sign-in fails
                            // during a load-more for page 2, page goes back to 1.
                            if (page > 0) page--
                            setEmptyView()
                        }
                    }
                })
            }
        } else {
            getData()
        }
    }

    private fun getData() {
        // The page number sent is whatever refresh or load-more last set; a null call means
        // nothing is requested.
        val call = FindApiService.service.getRevelation(page)
        if (call != null) {
            // Results are delivered on the main thread
            val handler = Handler(Looper.getMainLooper())
            call.enqueue(object : Callback<BaseEntity<ListEntity<Draft>>> {
                override fun onResponse(call: Call<BaseEntity<ListEntity<Draft>>>, response: Response<BaseEntity<ListEntity<Draft>>>) {
                    if (!response.isSuccessful) {
                        handler.post { onDataFailure(response.code(), response.message()) }
                    } else if (response.body() == null) {
                        // Empty body: treat it as an entity without data
                        val entity: BaseEntity<ListEntity<Draft>> =
                            Gson().fromJson("{}", object : TypeToken<BaseEntity<ListEntity<Draft>>>() {}.type)
                        handler.post { onDataSuccess(entity) }
                    } else {
                        handler.post { onDataSuccess(response.body()!!) }
                    }
                }

                override fun onFailure(call: Call<BaseEntity<ListEntity<Draft>>>, t: Throwable) {
                    t.printStackTrace()
                    handler.post { onDataFailure(Error.SERVER.code, t.message ?: "") }
                }

                private fun onDataSuccess(entity: BaseEntity<ListEntity<Draft>>) {
                    if (isActive()) {
                        LogUtils.onSuccessful("获取爆料列表成功")

                        // Each case traced by page and data: null data on page 3 steps back to 2;
                        // null data on page 0 leaves the list unchanged; data on page 0 replaces
                        // the list with children, passing null if children is null; data on a
                        // later page appends children, or nothing if it is null.
                        if (entity.data == null && page > 0) {
                            page--
                        } else if (entity.data != null && page == 0) {
                            adapter.setNewInstance(entity.data!!.children?.toMutableList())
                        } else if (entity.data != null && page > 0) {
                            adapter.addData(entity.data!!.children ?: emptyList())
                        }
                        setEmptyView()
                    }
                }

                private fun onDataFailure(code: Int, message: String) {
                    if (isActive()) {
                        LogUtils.onFailure("获取爆料列表失败", code, message)
                        // A failed page finishes the spinners through setEmptyView; a failed
                        // later page also steps page back, e.g. 1 to 0, so load-more retries it.
                        if (page > 0) page--
                        setEmptyView()
                    }
                }
            })
        }
    }

    private fun setEmptyView() {
        // Both spinners are finished because the same request path serves a refresh and a
        // load-more.
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        // Load-more is offered only when the list holds at least one item, so an empty first page
        // cannot lead to a request for page 1.
        binding.smartRefreshLayout.setEnableLoadMore(adapter.data.isNotEmpty())

        // The empty-view layout is installed at most once, and later calls keep the one already
        // set.
        if (!adapter.hasEmptyView() && adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty_view)
        }
    }

    /**
     * Because the subscription is sticky, a UserEvent posted before registration is delivered as
     * soon as init() registers. Only action 0 with AppInfo.isLoggedIn() true starts a load, and
     * that load uses the current page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUserInit(event: UserEvent) {
        if (event.action == 0 && AppInfo.isLoggedIn()) {
            login()
        }
    }

}
