/*
 * When the comment call itself fails, it does what CommentErrorRunnable does if the activity is
 * active. It closes the progress dialog, shows the comment-failure toast and leaves
 * draft.commentary as it was.
 */
package com.quararen.yum.k71d49.activity

import android.widget.Toast
import com.lordavex.toolkit.api.Error as AlanError
import com.quararen.yum.k71d49.R

internal class CommentFailureRunnable(private val t: Throwable, private val activity: DraftDetailActivity) :
    Runnable {

    override fun run() {
        AlanError.SERVER.code
        t.message
        if (activity.isActive) {
            activity.dismissProgressDialog()
            Toast.makeText(activity, R.string.draft_toast_comment_failure, Toast.LENGTH_LONG).show()
        }
    }

}
