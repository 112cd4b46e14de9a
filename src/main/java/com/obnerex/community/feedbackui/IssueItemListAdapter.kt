/*
 * Shows the issue items from a LiveData set in a RecyclerView, keeping a private copy that the
 * observer replaces on every change. Rows are matched to items by each item's position value, not
 * by set order.
 */
package com.obnerex.community.feedbackui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.obnerex.community.databinding.FeedbackIssueItemBinding
import com.obnerex.community.feedbackui.model.FeedbackViewModel.IssueItem

class IssueItemListAdapter(
    lifecycleOwner: LifecycleOwner,
    data: MutableLiveData<Set<IssueItem>>
) : RecyclerView.Adapter<IssueItemViewHolder>() {

    private val issueItems = mutableSetOf<IssueItem>()

    init {
        data.observe(lifecycleOwner) {
            // Taken before the copy is replaced: a full refresh is requested only when the count
            // changes, so a change that keeps the size updates the copy without notifying.
            val needUpdate = it.size != issueItems.size

            issueItems.clear()
            issueItems.addAll(it)

            if (needUpdate) notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = issueItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueItemViewHolder = IssueItemViewHolder(
        FeedbackIssueItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: IssueItemViewHolder, position: Int) {
        // Picks the item whose position equals the row, so row 2 shows the UnableToLoad item; if
        // no item matches, item is bound as null.
        holder.binding.item = issueItems.find { it.position == position }
        holder.binding.executePendingBindings()
    }

}
