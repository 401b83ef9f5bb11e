/*
 * Shows the same collect-failure toast as CollectErrorRunnable when the call failed outright, for
 * example on a network error, but only if the activity is active.
 */
package com.quararen.yum.k71d49.activity

import android.widget.Toast
import com.lordavex.toolkit.api.Error as AlanError
import com.quararen.yum.k71d49.R

internal class CollectFailureRunnable(private val t: Throwable, private val activity: DraftDetailActivity) :
    Runnable {

    override fun run() {
        AlanError.SERVER.code
        t.message
        if (activity.isActive)
            Toast.makeText(activity, R.string.draft_toast_collect_failure, Toast.LENGTH_LONG).show()
    }

}
