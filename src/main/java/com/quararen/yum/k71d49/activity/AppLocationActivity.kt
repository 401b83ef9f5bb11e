/*
 * Lets the user pick a district, either by detecting their position or by tapping one from a
 * server-supplied list, and broadcasts the choice as a sticky LocationEvent on EventBus.
 * onInitialize fills the header from the launch extra or starts locate, then wires the list
 * adapter and calls getLocations. getLocations fetches the list with Retrofit and falls back to
 * AppInfo.locations on failed or empty responses. It also overwrites that cache after each fetch
 * that returns data. Both the locate callback and item taps publish events, but only a tap also
 * closes the screen.
 */
package com.quararen.yum.k71d49.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lordavex.toolkit.api.BaseEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.bean.Location
import com.quararen.yum.k71d49.data.event.LocationEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.databinding.AppActivityLocationBinding
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.util.LocationUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppLocationActivity : BaseActivity<AppActivityLocationBinding>(
    R.layout.app_activity_location,
    permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
) {

    companion object {
        private const val INTENT_DISTRICT = "District"

        /**
         * Passes the district as an extra; an empty string has the same effect as none, so
         * onInitialize triggers automatic location instead.
         */
        fun go(context: Context, district: String) {
            val intent = Intent(context, AppLocationActivity::class.java)
            intent.putExtra(INTENT_DISTRICT, district)
            context.startActivity(intent)
        }
    }

    private val adapter = MyAdapter()

    override fun onInitialize() {
        binding.toolbar.setOnBackClickListener { finish() }
        val s = intent.getStringExtra(INTENT_DISTRICT)
        if (s.isNullOrEmpty()) {
            locate()
        } else {
            binding.tvLocation.text = s
        }
        AppUtils.onClick(binding.tvLocate) { locate() }
        binding.recyclerView.layoutManager = FlexboxLayoutManager(this)
        binding.recyclerView.adapter = adapter
        getLocations()
    }

    private fun locate() {
        // Clears the previous district and shows the spinner until the LocationUtils callback
        // hides it.
        binding.tvLocation.text = null
        binding.progressBar.visibility = View.VISIBLE
        LocationUtils.getLocation(this) { address: String, district: String ->
            binding.progressBar.visibility = View.GONE
            binding.tvLocation.text = district
            // A position counts as in range only when the full address contains the
            // home_location_range string, and only then is the district published. The tip shows
            // for out-of-range results, while the header shows the district either way.
            val outOfRange = address.contains(getString(R.string.home_location_range)).not()
            if (outOfRange.not()) EventBus.getDefault().postSticky(LocationEvent(district))
            binding.tvTip.visibility = if (outOfRange) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each tapped item asks for confirmation; accepting posts the item name as a sticky
     * LocationEvent and closes the screen, unlike locate, which keeps the screen open.
     */
    inner class MyAdapter : BaseQuickAdapter<Location, BaseViewHolder>(R.layout.app_item_location) {
        override fun convert(holder: BaseViewHolder, item: Location) {
            holder.setText(R.id.text_view, item.name)
            AppUtils.onClick(holder.getView<View>(R.id.text_view)) {
                val message = String.format(getString(R.string.app_location_alert), item.name)
                showAlert(message, onPositiveListener = {
                    EventBus.getDefault().postSticky(LocationEvent(item.name))
                    finish()
                })
            }
        }
    }

    private fun getLocations() {
        // A null call returns before any request, leaving the list empty with no cache fallback.
        val call = ApiHelper.service.getLocations() ?: return
        // Adapter updates are posted to the main looper so they run on the UI thread, whichever
        // thread delivers the callback.
        val handler = Handler(Looper.getMainLooper())
        call.enqueue(object : Callback<BaseEntity<List<Location>>> {

            override fun onResponse(
                call: Call<BaseEntity<List<Location>>>,
                response: Response<BaseEntity<List<Location>>>
            ) {
                if (!response.isSuccessful) {
                    handler.post {
                        adapter.setNewInstance(AppInfo.locations.toMutableList())
                    }
                    return
                }
                // A successful response without a body is parsed from an empty JSON placeholder;
                // if that placeholder's data is null, the cached list is shown instead.
                if (response.body() == null) {
                    val json = if ((BaseEntity::class.java as Class<*>) == List::class.java) "[]" else "{}"
                    val bean = Gson().fromJson<BaseEntity<List<Location>>>(json, object : TypeToken<BaseEntity<List<Location>>>() {}.type)
                    handler.post {
                        if (bean?.data == null) {
                            adapter.setNewInstance(AppInfo.locations.toMutableList())
                        } else {
                            AppInfo.locations = bean.data!!
                            adapter.setNewInstance(bean.data!!.toMutableList())
                        }
                    }
                    return
                }
                handler.post {
                    val bean = response.body()!!
                    // A body with null data keeps the cached list; otherwise the new list replaces
                    // AppInfo.locations, so later failures fall back to it.
                    if (bean.data == null) {
                        adapter.setNewInstance(AppInfo.locations.toMutableList())
                    } else {
                        AppInfo.locations = bean.data!!
                        adapter.setNewInstance(bean.data!!.toMutableList())
                    }
                }
            }

            override fun onFailure(call: Call<BaseEntity<List<Location>>>, t: Throwable) {
                t.printStackTrace()
                // Fall back to the cached locations
                handler.post {
                    adapter.setNewInstance(AppInfo.locations.toMutableList())
                }
            }
        })
    }

}
