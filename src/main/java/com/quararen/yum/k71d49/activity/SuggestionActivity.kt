/*
 * Lets the user type feedback and send it through AppViewModel. The layout binding gets the view
 * model's content object, and the submit button reads that same object. Submitting checks for
 * text, shows a progress dialog, and calls submitSuggestion. Its boolean callback closes the
 * dialog, then either finishes the screen or shows a failure toast.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.viewModels
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.databinding.AppActivitySuggestionBinding
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.viewmodel.AppViewModel

/**
 * desc : 意见反馈
 */
class SuggestionActivity : BaseActivity<AppActivitySuggestionBinding>(R.layout.app_activity_suggestion) {

    private val viewModel: AppViewModel by viewModels()

    override fun onInitialize() {

        binding.content = viewModel.content

        binding.toolbar.apply {
            setOnBackClickListener {
                finish()
            }
        }

        AppUtils.onClick(binding.tvSubmit) {
            submit()
        }
    }

    private fun submit() {
        // Null or empty text stops here with a hint, so no dialog opens and nothing is sent.
        if (viewModel.content.get().isNullOrEmpty()) {
            Toast.makeText(this, R.string.hint_feedback_content, Toast.LENGTH_LONG).show()
            return
        }
        showProgressDialog()
        viewModel.submitSuggestion {
            dismissProgressDialog()
            // On failure the activity stays open with the text kept, so it can be sent again.
            if (it) {
                Toast.makeText(this, R.string.submit_suggestion_successful, Toast.LENGTH_LONG).show()
                finish()
            } else {
                Toast.makeText(this, R.string.submit_suggestion_failure, Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun go(context: Context) {
            context.startActivity(Intent(context, SuggestionActivity::class.java))
        }
    }
}
