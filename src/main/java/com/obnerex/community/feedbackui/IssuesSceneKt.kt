/*
 * Maps the Issue of each IssueItem to a localized label string resource and to a fixed list index,
 * which IssueItemListAdapter uses to place rows.
 */
@file:JvmName("IssuesSceneKt")

package com.obnerex.community.feedbackui

import androidx.annotation.StringRes

import com.obnerex.community.feedbackui.model.FeedbackViewModel
import com.obnerex.community.feedbackui.model.Issue
import com.obnerex.community.l10n.R

/**
 * The when lists every Issue with no else branch, so any new Issue value needs a label here before
 * the code compiles.
 */
@get:StringRes
val FeedbackViewModel.IssueItem.label: Int
    get() = when (issue) {
        Issue.AppCrashed -> R.string.feedback_issue_app_crashed
        Issue.AppNotResponding -> R.string.feedback_issue_app_not_responding
        Issue.UnableToLoad -> R.string.feedback_issue_unable_to_load
        Issue.UnableToLogIn -> R.string.feedback_issue_unable_to_log_in
        Issue.UnableToDismissSplashScreen -> R.string.feedback_issue_unable_to_dismiss_splash_screen
        Issue.StuckOnWhiteScreen -> R.string.feedback_issue_stuck_on_white_screen
        Issue.Other -> R.string.feedback_issue_other
    }

/**
 * Indices run contiguously from 0 to 6, matching adapter rows 0 through getItemCount minus one
 * when all seven items are present.
 */
internal val FeedbackViewModel.IssueItem.position
    get() = when (issue) {
        Issue.AppCrashed -> 0
        Issue.AppNotResponding -> 1
        Issue.UnableToLoad -> 2
        Issue.UnableToLogIn -> 3
        Issue.UnableToDismissSplashScreen -> 4
        Issue.StuckOnWhiteScreen -> 5
        Issue.Other -> 6
    }
