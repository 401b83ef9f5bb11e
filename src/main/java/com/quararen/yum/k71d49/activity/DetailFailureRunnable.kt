/*
 * When the detail call fails outright, it does what the error case does if the activity is active.
 * It dismisses the progress dialog, shows the load-failure toast and finishes the activity.
 */
package com.quararen.yum.k71d49.activity

import android.widget.Toast
import com.lordavex.toolkit.api.Error as AlanError
import com.quararen.yum.k71d49.R

internal class DetailFailureRunnable(private val t: Throwable, private val activity: DraftDetailActivity) :
    Runnable {

    override fun run() {
        AlanError.SERVER.code
        t.message
        if (activity.isActive) {
            activity.dismissProgressDialog()
            Toast.makeText(activity, R.string.toast_load_failure, Toast.LENGTH_LONG).show()
            activity.finish()
        }
    }

}
