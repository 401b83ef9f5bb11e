/*
 * Shows the collect-failure toast for a reply that was not successful, but only while
 * activity.isActive is true.
 */
package com.quararen.yum.k71d49.activity

import android.widget.Toast
import com.quararen.yum.k71d49.R
import retrofit2.Response

internal class CollectErrorRunnable(private val response: Response<*>, private val activity: DraftDetailActivity) :
    Runnable {

    override fun run() {
        response.code()
        response.message()
        if (activity.isActive)
            Toast.makeText(activity, R.string.draft_toast_collect_failure, Toast.LENGTH_LONG).show()
    }

}
