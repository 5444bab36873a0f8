package com.dratanex.nas.ui.activity.suggest

import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivitySuggestionBinding

/**
 * Follows the feedback message as it is typed: shows how many characters it holds out of the most
 * allowed, and updates the send button.
 */
class SuggestContentTextChange(
    private val binding: ActivitySuggestionBinding,
    private val activity: SuggestionActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        binding.tvContentLength.text = activity.getString(
            R.string.suggest_content_length_format,
            text.length,
            activity.resources.getInteger(R.integer.suggest_content_max_length)
        )
        activity.updateConfirmButtonEnable()
    }
}
