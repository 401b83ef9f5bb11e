/*
 * Handles a successful comment reply that had no body, using the Result parsed from {}. It repeats
 * the success steps: it closes the progress dialog, clears draft.commentary, hides the keyboard
 * and picks a toast from status.
 */
package com.quararen.yum.k71d49.activity

import android.widget.Toast
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.bean.Result

internal class CommentEmptyRunnable(private val emptyObj: Any?, private val activity: DraftDetailActivity) :
    Runnable {

    override fun run() {
        (emptyObj as Result)
        if (activity.isActive) {
            activity.dismissProgressDialog()
            activity.draft.commentary = ""
            activity.hideSoftInput()
            // Status 1 shows the passed toast and 0 the pending toast; any other status shows no
            // toast.
            when (emptyObj.status) {
                1 -> Toast.makeText(activity, R.string.draft_toast_comment_passed, Toast.LENGTH_LONG).show()
                0 -> Toast.makeText(activity, R.string.draft_toast_comment_pending, Toast.LENGTH_LONG).show()
            }
        }
    }

}
