/*
 * Shows a paged list of News items from getMyRevelation, with pull-to-refresh and load-more moving
 * a page counter. Every refresh or load-more goes through login(), which calls signInWcn only
 * while LoginInfo.isMcnLoggedIn is false, stores the returned token, and then fetches the page.
 * Both network callbacks post their results to the main looper and change the UI only while
 * isActive is true. A sticky UserEvent with action 0 also starts this flow once AppInfo reports a
 * login, so the list can load without a pull gesture.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.api.BaseEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.adapter.FindRevelationAdapter
import com.quararen.yum.k71d49.api.helper.FindApiHelper
import com.quararen.yum.k71d49.data.Entities
import com.quararen.yum.k71d49.data.bean.Token
import com.quararen.yum.k71d49.data.event.UserEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.LoginInfo
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.databinding.LayoutListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FindMyRevelationActivity: BaseActivity<LayoutListBinding>(R.layout.layout_list) {

    /**
     * Zero-based page index sent with each request. Refresh resets it to 0, load-more raises it
     * before the request, and a failed later page lowers it again.
     */
    private var page = 0
    private val adapter = FindRevelationAdapter()
    override fun onInitialize() {
        // The subscriber is sticky, so a UserEvent posted before this registration is delivered
        // straight after it.
        EventBus.getDefault().register(this)
        binding.toolbar.setTitleText(getString(R.string.app_tab_my_revelation))
        binding.toolbar.setOnBackClickListener {
            finish()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private val onRefreshLoadMoreListener = object: OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            page = 0
            login()
        }

        // The page is raised before the request is sent. For example, if page 2 fails, onError
        // sets it back to 1, so the next load-more asks for page 2 again.
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            page++
            login()
        }

    }

    private fun login() {
        // Once signed in, the sign-in request is skipped and the page is fetched directly.
        if (LoginInfo.isMcnLoggedIn) {
            getData()
        } else {
            // Because of the safe call, a null Call from the service sends no request and runs
            // neither callback.
            FindApiHelper.service.signInWcn()?.enqueue(object: Callback<BaseEntity<Token>> {
                // results are handled on the main thread
                private val handler = Handler(Looper.getMainLooper())

                override fun onFailure(call: Call<BaseEntity<Token>>, t: Throwable) {
                    handler.post { onError() }
                }

                override fun onResponse(call: Call<BaseEntity<Token>>, response: Response<BaseEntity<Token>>) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body == null) {
                            handler.post { onError() }
                        } else {
                            // Only the toolkit's success code counts as a sign-in. Any other code
                            // ends in onError, just like a failed request.
                            if (body.code == Toolkit.successfulCode) {
                                val data = body.data
                                // A success without data still stores a Token, built from an empty
                                // JSON object.
                                if (data == null) {
                                    // an empty token is parsed from an empty JSON object
                                    val token: Token = Gson().fromJson("{}", object: TypeToken<Token>() {}.type)
                                    handler.post { onSuccess(token) }
                                } else {
                                    handler.post { onSuccess(data) }
                                }
                            } else {
                                handler.post { onError() }
                            }
                        }
                    } else {
                        handler.post { onError() }
                    }
                }

                private fun onSuccess(data: Token) {
                    // Results that arrive after isActive has turned false are dropped without
                    // touching LoginInfo or the views.
                    if (isActive) {
                        LoginInfo.signInWcn(data)
                        getData()
                    }
                }

                private fun onError() {
                    if (isActive) {
                        setEmptyView()
                    }
                }

            })
        }
    }

    private fun setEmptyView() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        // Both indicators are stopped on every call. The empty view is added at most once, and
        // only when the list has no items, which also turns off load-more until a non-empty first
        // page turns it back on.
        if (!adapter.hasEmptyView() && adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty_view)
            binding.smartRefreshLayout.setEnableLoadMore(false)
        }
    }

    private fun getData() {
        FindApiHelper.service.getMyRevelation(page)?.enqueue(object: Callback<BaseEntity<Entities<News>>> {
            // results are handled on the main thread
            private val handler = Handler(Looper.getMainLooper())

            override fun onFailure(call: Call<BaseEntity<Entities<News>>>, t: Throwable) {
                t.printStackTrace()
                handler.post { onError() }
            }

            override fun onResponse(call: Call<BaseEntity<Entities<News>>>, response: Response<BaseEntity<Entities<News>>>) {
                if (!response.isSuccessful) {
                    handler.post { onError() }
                } else if (response.body() == null) {
                    // an empty body is parsed from an empty JSON object
                    val body: BaseEntity<Entities<News>> =
                        Gson().fromJson("{}", object: TypeToken<BaseEntity<Entities<News>>>() {}.type)
                    // A successful response with no body is handled as a success with a body
                    // parsed from an empty JSON object.
                    handler.post { onSuccess(body) }
                } else {
                    handler.post { onSuccess(response.body()!!) }
                }
            }

            private fun onSuccess(body: BaseEntity<Entities<News>>) {
                if (isActive) {
                    // runCatching catches any exception from reading body.data, so setEmptyView
                    // below still runs and stops the indicators.
                    runCatching {
                        if (page == 0) {
                            // The first page replaces the whole list, while later pages are
                            // appended below.
                            adapter.setNewInstance(body.data.children?.toMutableList())
                            if (adapter.data.isNotEmpty()) {
                                binding.smartRefreshLayout.setEnableLoadMore(true)
                            }
                        } else {
                            // A null children list on a later page appends nothing.
                            adapter.addData(body.data.children ?: listOf())
                        }
                    }.onFailure {
                        it.printStackTrace()
                    }
                    setEmptyView()
                }
            }

            private fun onError() {
                if (isActive) {
                    if (page == 0) {
                        setEmptyView()
                    } else {
                        // Only later pages roll the counter back. A failed first page keeps page
                        // at 0 and may show the empty view.
                        page -= 1
                        binding.smartRefreshLayout.finishLoadMore()
                    }
                }
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUserInit(event: UserEvent) {
        // Only action 0 starts loading, and only when AppInfo reports a logged-in user.
        if (event.action == 0) {
            if (AppInfo.isLoggedIn) {
                login()
            }
        }
    }

    companion object {
        /**
         * With a null context no activity is started.
         */
        fun go(context: Context?) {
            context?.startActivity(Intent(context, FindMyRevelationActivity::class.java))
        }
    }

}
