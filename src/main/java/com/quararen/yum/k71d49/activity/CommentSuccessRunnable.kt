/*
 * Completes a comment reply that has a body, while the activity is active. It closes the progress
 * dialog, clears draft.commentary, hides the soft keyboard and picks a toast from result.status.
 */
package com.quararen.yum.k71d49.activity

import android.widget.Toast
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.bean.Result
import retrofit2.Response

internal class CommentSuccessRunnable(
    private val response: Response<Result>,
    private val activity: DraftDetailActivity
) : Runnable {

    override fun run() {
        // The !! holds because CommentCallback posts this runnable only after checking body() for
        // null.
        val result = response.body()!!
        if (activity.isActive) {
            activity.dismissProgressDialog()
            activity.draft.commentary = ""
            activity.hideSoftInput()
            // Status 1 gives the passed toast and 0 the pending toast; any other status shows
            // none.
            when (result.status) {
                1 -> Toast.makeText(activity, R.string.draft_toast_comment_passed, Toast.LENGTH_LONG).show()
                0 -> Toast.makeText(activity, R.string.draft_toast_comment_pending, Toast.LENGTH_LONG).show()
            }
        }
    }

}
