package com.obnerex.community.feedbackui

import androidx.recyclerview.widget.RecyclerView
import com.obnerex.community.databinding.FeedbackIssueItemBinding

/**
 * One issue row; IssueItemListAdapter binds its IssueItem into the binding.
 */
class IssueItemViewHolder(val binding: FeedbackIssueItemBinding) : RecyclerView.ViewHolder(binding.root)
