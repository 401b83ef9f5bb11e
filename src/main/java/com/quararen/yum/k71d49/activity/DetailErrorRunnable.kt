/*
 * For a detail reply that was not successful, while the activity is active, it closes the progress
 * dialog, shows the load-failure toast and finishes the activity, because there is no draft to
 * show.
 */
package com.quararen.yum.k71d49.activity

import android.widget.Toast
import com.quararen.yum.k71d49.R
import retrofit2.Response

internal class DetailErrorRunnable(private val response: Response<*>, private val activity: DraftDetailActivity) :
    Runnable {

    override fun run() {
        response.code()
        response.message()
        if (activity.isActive) {
            activity.dismissProgressDialog()
            Toast.makeText(activity, R.string.toast_load_failure, Toast.LENGTH_LONG).show()
            activity.finish()
        }
    }

}
