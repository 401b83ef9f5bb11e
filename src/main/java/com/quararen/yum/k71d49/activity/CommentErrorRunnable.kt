/*
 * For a comment reply that was not successful, it closes the progress dialog and shows the
 * comment-failure toast while the activity is active. draft.commentary is left unchanged.
 */
package com.quararen.yum.k71d49.activity

import android.widget.Toast
import com.quararen.yum.k71d49.R
import retrofit2.Response

internal class CommentErrorRunnable(private val response: Response<*>, private val activity: DraftDetailActivity) :
    Runnable {

    override fun run() {
        response.code()
        response.message()
        if (activity.isActive) {
            activity.dismissProgressDialog()
            Toast.makeText(activity, R.string.draft_toast_comment_failure, Toast.LENGTH_LONG).show()
        }
    }

}
