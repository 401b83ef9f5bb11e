/*
 * Feedback screen: submit reads the view model's content, shows a progress dialog and asks the
 * view model to send it, and the callback closes the dialog and either finishes on success or
 * stays open with an error toast.
 */
package com.quararen.yum.k71d49.view.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.click
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.databinding.AppActivitySuggestionBinding
import com.quararen.yum.k71d49.vm.AppViewModel

class SuggestionActivity : BaseActivity<AppActivitySuggestionBinding>(R.layout.app_activity_suggestion) {

    companion object {
        fun go(context: Context) {
            val intent = Intent(context, SuggestionActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val viewModel: AppViewModel by viewModels()

    override fun onInitialize() {
        // The layout gets the same field that submit later reads with get().
        binding.content = viewModel.content
        binding.toolbar.setOnBackClickListener { finish() }

        binding.tvSubmit.click {
            submit()
        }
    }

    private fun submit() {
        val content = viewModel.content.get()
        // Null or empty text stops before any dialog or request, but whitespace-only text still
        // passes.
        if (content.isNullOrEmpty()) {
            ToastUtils.show(R.string.hint_feedback_content)
            return
        }

        showProgressDialog()
        viewModel.submitSuggestion {
            // Dismissed before branching, so neither outcome leaves the dialog showing.
            dismissProgressDialog()
            if (it) {
                ToastUtils.show(R.string.submit_suggestion_successful)
                finish()
            } else {
                ToastUtils.show(R.string.submit_suggestion_failure)
            }
        }
    }
}
