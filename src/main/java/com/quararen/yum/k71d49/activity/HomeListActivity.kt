/*
 * Hosts a ListFragment for one channel, using the channel id and name that go() puts into the
 * intent extras; the name becomes the toolbar title.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.databinding.HomeActivityListBinding
import com.quararen.yum.k71d49.fragment.ListFragment

@Suppress("unused")
class HomeListActivity : BaseActivity<HomeActivityListBinding>(R.layout.home_activity_list) {

    /**
     * Both extras are read lazily on first use and fall back to an empty string when they are
     * missing.
     */
    private val channelId by lazy { intent.getStringExtra(INTENT_CHANNEL_ID) ?: "" }
    private val channelName by lazy { intent.getStringExtra(INTENT_CHANNEL_NAME) ?: "" }

    companion object {
        private const val INTENT_CHANNEL_ID = "ChannelId"
        private const val INTENT_CHANNEL_NAME = "ChannelName"
        fun go(context: Context, channelId: String, channelName: String) = context.startActivity(Intent(context, HomeListActivity::class.java)
            .also {
                it.putExtra(INTENT_CHANNEL_ID, channelId)
                it.putExtra(INTENT_CHANNEL_NAME, channelName)
            })
    }

    override fun onInitialize() {
        binding.toolbar.setTitleText(channelName)
        // Calls finish() directly, so onBackPressed is not involved here.
        binding.toolbar.setOnBackClickListener { finish() }
        // The fragment built from channelId replaces whatever is in frame_layout.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_layout, ListFragment.newInstance(channelId, false))
            .commit()
    }

}
