/*
 * Shows the user's district and a list of selectable areas, and publishes the chosen one as a
 * sticky LocationEvent before closing. The district comes from the intent extra if present,
 * otherwise from device location via LocationUtils. The area list is fetched with Retrofit; a
 * failure or null data shows the cached AppInfo.locations, and a success replaces that cache.
 * Every adapter update from the network callback is posted to the main looper.
 */
package com.quararen.yum.k71d49.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lordavex.toolkit.api.BaseEntity
import com.lordavex.toolkit.api.Error
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.data.entity.Location
import com.quararen.yum.k71d49.data.event.LocationEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.databinding.AppActivityLocationBinding
import com.quararen.yum.k71d49.util.LocationUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppLocationActivity : BaseActivity<AppActivityLocationBinding>(R.layout.app_activity_location, preCheckPermissionArray = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {

	companion object {
		private const val INTENT_DISTRICT = "District"
		
		/**
		 * A null or empty district makes the screen locate the device itself when it opens.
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
		
		val district = intent.getStringExtra(INTENT_DISTRICT)
		if (district.isNullOrEmpty()) {
			locate()
		} else {
			binding.tvLocation.text = district
		}
		// Tapping relocates even when a district was passed in.
		binding.tvLocate.click { locate() }
		
		binding.recyclerView.layoutManager = FlexboxLayoutManager(this)
		binding.recyclerView.adapter = adapter
		getLocations()
	}
	
	/**
	 * Clears the text and shows the progress bar until the callback arrives. The sticky event is
	 * posted and the tip hidden only when the address contains the range string. Otherwise the
	 * district is shown with the tip, and nothing is published.
	 */
	private fun locate() {
		binding.tvLocation.text = null
		binding.progressBar.visibility = View.VISIBLE
		LocationUtils.getLocation(this) { address, district ->
			binding.progressBar.visibility = View.GONE
			binding.tvLocation.text = district
			binding.tvTip.visibility = if (address.contains(getString(R.string.home_location_range))) {
				EventBus.getDefault().postSticky(LocationEvent(district))
				View.GONE
			} else View.VISIBLE
		}
	}
	
	private fun getLocations() {
		// A null call means no request is made, so the list stays empty.
		val call = ApiService.appService.getLocations() ?: return
		// Both callbacks touch views and the adapter only inside handler.post, keeping those
		// updates on the main thread.
		val handler = Handler(Looper.getMainLooper())
		call.enqueue(object : Callback<BaseEntity<List<Location>>> {
			override fun onFailure(call: Call<BaseEntity<List<Location>>>, t: Throwable) {
				t.printStackTrace()
				handler.post {
					LogUtils.onFailure("\u83b7\u53d6\u53ef\u9009\u533a\u57df\u5931\u8d25", Error.SERVER.code, t.message ?: "")
					// Falls back to the last cached list so the screen is not empty after a
					// network error.
					adapter.setNewInstance(AppInfo.locations.toMutableList())
				}
			}
			
			override fun onResponse(call: Call<BaseEntity<List<Location>>>, response: Response<BaseEntity<List<Location>>>) {
				if (!response.isSuccessful) {
					handler.post {
						LogUtils.onFailure("\u83b7\u53d6\u53ef\u9009\u533a\u57df\u5931\u8d25", response.code(), response.message())
						adapter.setNewInstance(AppInfo.locations.toMutableList())
					}
				} else if (response.body() == null) {
					// An empty body is treated like an empty entity
					val emptyObj = Gson().fromJson<BaseEntity<List<Location>>>("{}", object : TypeToken<BaseEntity<List<Location>>>() {}.type)
					handler.post { onLocationsResponse(emptyObj) }
				} else {
					handler.post { onLocationsResponse(response.body()!!) }
				}
			}
		})
	}
	
	/**
	 * If data is null, the entity's own code and message are logged and the cache is shown.
	 * Otherwise the result overwrites AppInfo.locations for later fallbacks. toMutableList gives
	 * the adapter its own copy rather than the cached list.
	 */
	private fun onLocationsResponse(entity: BaseEntity<List<Location>>) {
		val data = entity.data
		if (data == null) {
			LogUtils.onFailure("\u83b7\u53d6\u53ef\u9009\u533a\u57df\u5931\u8d25", entity.code, entity.message)
			adapter.setNewInstance(AppInfo.locations.toMutableList())
		} else {
			LogUtils.onSuccessful("\u83b7\u53d6\u53ef\u9009\u533a\u57df\u6210\u529f")
			AppInfo.locations = data
			adapter.setNewInstance(data.toMutableList())
		}
	}
	
	/**
	 * Declared inner so item clicks can call the activity's showAlert, getString and finish.
	 */
	inner class MyAdapter : BaseQuickAdapter<Location, BaseViewHolder>(R.layout.app_item_location) {
		
		override fun convert(holder: BaseViewHolder, item: Location) {
			holder.setText(R.id.text_view, item.name)
			holder.getView<View>(R.id.text_view).click {
				// The chosen name is published and the screen closed only from onConfirm.
				showAlert(message = String.format(getString(R.string.app_location_alert), item.name), onConfirm = {
					EventBus.getDefault().postSticky(LocationEvent(item.name))
					finish()
				})
			}
		}
	}
}
