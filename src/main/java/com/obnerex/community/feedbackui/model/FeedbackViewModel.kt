/*
 * Holds the feedback form's state as LiveData: one IssueItem per Issue value, the free-form text,
 * the contact opt-in and a sending flag. Toggling an item re-posts issueItems, which recomputes
 * selectedIssues and, through it, canSendFeedback.
 */
package com.obnerex.community.feedbackui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.obnerex.community.livedata.all
import com.obnerex.community.livedata.not

class FeedbackViewModel : ViewModel() {

    /**
     * Inner so its setter can reach issueItems; selection is mutated in place, so the set itself
     * stays the same instance.
     */
    inner class IssueItem(val issue: Issue) {
        var isSelected: Boolean = false
            set(value) {
                field = value
                // Re-post the same set so observers of issueItems recompute
                issueItems.value?.let {
                    // postValue delivers on the main thread later, so derived values are not yet
                    // updated when the setter returns.
                    issueItems.postValue(it)
                }
            }
    }

    val issueItems: MutableLiveData<Set<IssueItem>> = MutableLiveData(
        Issue
            .values()
            .map { IssueItem(it) }
            .toSet()
    )
    val freeFormFeedback: MutableLiveData<String> = MutableLiveData()
    val hasOptedInToContact: MutableLiveData<Boolean> = MutableLiveData(true)
    val selectedIssues: LiveData<Set<Issue>> = issueItems.map { items ->
        items
            .filter { it.isSelected }
            .map { it.issue }
            .toSet()
    }

    /**
     * freeFormFeedback starts with no value, so this stays unset until text is first posted.
     */
    val hasFreeFormFeedback: LiveData<Boolean> = freeFormFeedback.map { !it.isEmpty() }
    val isAtLeastOneIssueSelected: LiveData<Boolean> = selectedIssues.map { it.isNotEmpty() }

    val isFeedbackSending = MutableLiveData(false)
    val canSendFeedback: LiveData<Boolean> = all(
        hasFreeFormFeedback,
        isAtLeastOneIssueSelected,
        not(isFeedbackSending)
    )
}
