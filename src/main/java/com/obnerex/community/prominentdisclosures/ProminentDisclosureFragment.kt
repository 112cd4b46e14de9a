/*
 * Shows a full-screen, button-driven pager of permission disclosures, one page per DisclosureInfo,
 * inside a Fragment that is made visible or hidden through its parent fragment manager. Callers
 * fill the Compose-backed list with updateDisclosures or show. The composition reads that list,
 * resets the pager to the first page whenever the list changes, and each page looks up its icon,
 * title and usage text by index. The Continue button passes the current page to
 * disclosureManager.requestPermission, and the ask-later button calls the page's skipPermission.
 * Either one then advances or calls exit, which hides the fragment, clears the list and lets the
 * manager run queued disclosures.
 */
package com.obnerex.community.prominentdisclosures

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.obnerex.community.prominentdisclosures.ui.theme.CommunitiesAndroidTheme
import com.obnerex.community.prominentdisclosures.ui.theme.FoundationGray
import com.obnerex.community.service.PlayPubLoggerService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The fragment is never added or removed here; show and hide only toggle its visibility, so it
 * must already belong to a parent fragment manager.
 */
internal class ProminentDisclosureFragment : Fragment() {

    /**
     * Test tags. TITLE and DESCRIPTION are suffixed with the page index, for example
     * "ProminentDisclosureTitle_1".
     */
    companion object {
        const val TITLE = "ProminentDisclosureTitle"
        const val DESCRIPTION = "ProminentDisclosureDescription"
        const val CONTINUE_BUTTON = "ProminentDisclosureContinueButton"
    }

    /**
     * Assigned from outside. show and hide check isInitialized, but exit and the button handlers
     * use it directly, so it must be set before any page is interacted with.
     */
    lateinit var disclosureManager: ProminentDisclosureManager
    /**
     * Held in Compose state so that each assignment recomposes RootPagerScreen and changes the
     * LaunchedEffect key that returns the pager to page 0.
     */
    private val requiredDisclosures = mutableStateOf<List<DisclosureInfo>>(emptyList())
    /**
     * Assigned in onCreateView and read in onViewCreated, so that order is required.
     */
    private lateinit var composeView: ComposeView

    /**
     * Number of disclosures currently loaded.
     */
    val disclosuresCount: Int
        get() = requiredDisclosures.value.size

    /**
     * Stores a copy, so later changes to the caller's list do not reach the pager.
     */
    fun updateDisclosures(disclosures: List<DisclosureInfo>) {
        requiredDisclosures.value = disclosures.toMutableList()
    }

    /**
     * No XML layout is involved; the whole UI is a single ComposeView filled in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        return ComposeView(ctx).also {
            composeView = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView.apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RootPagerScreen()
            }
        }
    }
    
    /**
     * Builds the pager, the page dots and the two action buttons around a snapshot of the
     * disclosure list taken at composition time.
     */
    @Composable
    fun RootPagerScreen() {
        // The button lambdas close over this snapshot, so a click acts on the list that was
        // composed, even if the state has been replaced since.
        val localRequiredDisclosures = requiredDisclosures.value
        // Previews get three placeholder pages because the getters below return fixed content in
        // inspection mode.
        val count = if (LocalInspectionMode.current) 3 else localRequiredDisclosures.size
        val pagerState = rememberPagerState { count }
        val baseMargin = dimensionResource(id = R.dimen.component_padding_normal)
        val pageIndicatorSize = dimensionResource(id = R.dimen.page_indicator_size)

        // Keyed on the list, so replacing it with an unequal list jumps back to page 0 instead of
        // keeping a stale index.
        LaunchedEffect(localRequiredDisclosures) {
            pagerState.scrollToPage(0)
        }

        // Resolves the host activity's colorPrimary so the disclosure theme matches it; the
        // resolved data is passed to both the outer theme and every page.
        val resolvedPrimaryColor = TypedValue()
        requireActivity().theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, resolvedPrimaryColor, true)
        CommunitiesAndroidTheme(
            facadePrimaryColor = resolvedPrimaryColor.data,
        ) {
            Surface(modifier = Modifier.fillMaxSize()) {
                // The pager has weight 1f, so it takes whatever height the dots row and the two
                // buttons leave. Swiping is disabled, which makes the buttons the only way to move
                // between pages.
                Column(
                    modifier = Modifier
                        .padding(baseMargin)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Pager
                    HorizontalPager(
                        modifier = Modifier
                            .padding(baseMargin)
                            .weight(1f),
                        state = pagerState,
                        userScrollEnabled = false,
                    ) { page ->
                        DisclosureScreen(page, resolvedPrimaryColor.data)
                    }
                    // Page Indicator
                    val topBarComponentHeight = dimensionResource(id = R.dimen.top_bar_component_height)
                    Row(
                        modifier = Modifier
                            .height(topBarComponentHeight)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Indicators stay in the layout and are only hidden via alpha when there is a single page
                        val itemPadding = dimensionResource(id = R.dimen.component_padding_xsmall)
                        // Draws one dot per page, with the current page dark. For example, with 3
                        // pages on page 1 the dots are light, dark, light. Because the row keeps
                        // its height even when the dots are invisible, the buttons stay in the
                        // same place.
                        repeat(count) { iteration ->
                            val color = if (pagerState.currentPage == iteration) Color.DarkGray else Color.LightGray
                            val alpha = if (count > 1) 1f else 0f
                            Box(
                                modifier = Modifier
                                    .padding(itemPadding)
                                    .clip(CircleShape)
                                    .alpha(alpha)
                                    .background(color)
                                    .size(pageIndicatorSize)
                            )
                        }
                    }

                    // Next button
                    val scope = rememberCoroutineScope()
                    val shape = RoundedCornerShape(4.dp)
                    val border = BorderStroke(1.dp, FoundationGray)
                    OutlinedButton(
                        {
                            // Runs in the composition's scope, so leaving the composition cancels
                            // the click handling. CancellationException is rethrown below so that
                            // cancellation does not count as a failure and does not trigger exit.
                            scope.launch {
                                try {
                                    // The pager only advances or exits after this call returns for
                                    // the current page.
                                    disclosureManager.requestPermission(
                                        this@ProminentDisclosureFragment,
                                        localRequiredDisclosures,
                                        pagerState.currentPage
                                    )
                                    // Example with 3 pages: on page 2, hasMorePages(2) checks 3 <
                                    // 3, which is false, so the flow exits instead of scrolling.
                                    if (!hasMorePages(pagerState.currentPage)) {
                                        exit()
                                    } else {
                                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                    }
                                } catch (c: CancellationException) {
                                    throw c
                                } catch (t: Throwable) {
                                    // Any other failure closes the whole flow rather than leaving
                                    // the user stuck on the page.
                                    PlayPubLoggerService.logger.w("Disclosure got into a bad state, closing disclosures")
                                    exit()
                                }

                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(CONTINUE_BUTTON),
                        shape = shape,
                        border = border,
                    ) {
                        Text(
                            text = stringResource(id = com.obnerex.community.l10n.R.string.pd_continue),
                        )
                    }
                    TextButton(
                        {
                            scope.launch {
                                try {
                                    // Indexes the composed snapshot. An out-of-range page throws
                                    // here, and the Exception handler then exits.
                                    val permission = localRequiredDisclosures[pagerState.currentPage].permission
                                    // requireActivity throws when the fragment is detached; that
                                    // is caught below and also ends in exit.
                                    permission.skipPermission(requireActivity())
                                    if (!hasMorePages(pagerState.currentPage)) {
                                        exit()
                                    } else {
                                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                    }
                                } catch (c: CancellationException) {
                                    throw c
                                } catch (t: Exception) {
                                    // Unlike Continue, this handler catches Exception only, so an
                                    // Error thrown while skipping propagates instead of exiting.
                                    PlayPubLoggerService.logger.w("Disclosure got into a bad state, closing disclosures")
                                    exit()
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(
                            text = stringResource(id = com.obnerex.community.l10n.R.string.pd_ask_me_later)
                        )
                    }
                }
            }
        }
    }

    /**
     * Renders a single page. pageIndex is looked up in the current state list rather than in
     * RootPagerScreen's snapshot, so it must be in range for that list.
     */
    @Composable
    fun DisclosureScreen(pageIndex: Int = 0, @ColorInt facadePrimaryColor: Int) {
        val baseMargin = dimensionResource(id = R.dimen.component_padding_normal)
        val normalSize = dimensionResource(id = R.dimen.spacer_size_normal)
        val smallSize = dimensionResource(id = R.dimen.spacer_size_small)
        CommunitiesAndroidTheme(
            facadePrimaryColor = facadePrimaryColor,
        ) {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(baseMargin),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // In previews, placeholder content replaces the real disclosures so the layout
                    // can render without any data.
                    val isInPreviewMode = LocalInspectionMode.current
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            getPermissionIcon(pageIndex, isInPreviewMode),
                        ),
                        contentDescription = null,
                    )
                    Spacer(Modifier.height(normalSize))
                    // Tagged per page, for example "ProminentDisclosureTitle_0", because the pager
                    // may compose neighbouring pages at the same time.
                    Text(
                        modifier = Modifier.testTag("${TITLE}_$pageIndex"),
                        text = getPermissionTitle(pageIndex, isInPreviewMode),
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier
                        .fillMaxWidth()
                        .height(smallSize)
                    )
                    Text(
                        modifier = Modifier.testTag("${DESCRIPTION}_$pageIndex"),
                        text = getPermissionDescription(pageIndex, isInPreviewMode),
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }

    /**
     * A non-null argument replaces the list as-is, without a copy; null keeps the current list.
     * The checks below run in order, and the first one that fails logs and returns without
     * showing. Any list passed in stays stored even then.
     */
    fun show(disclosureInfo: List<DisclosureInfo>? = null) {

        if (disclosureInfo != null) {
            requiredDisclosures.value = disclosureInfo
        }

        val activity = getActivity() ?: run {
            // We are not attached to an activity, so we can't show the fragment.
            PlayPubLoggerService.logger.w("Not showing disclosures fragment because the activity was null.")
            return
        }

        // If the list of disclosures is empty, then we should not show the fragment
        if (requiredDisclosures.value.isEmpty()) {
            PlayPubLoggerService.logger.w("Not showing disclosures fragment because the list of disclosures is empty.")
            return
        }

        // Check that any of the permissions need to be granted before showing the fragment
        val shouldShow = requiredDisclosures.value.any { it.permission.needsGrant(activity) }
        if (!shouldShow) {
            PlayPubLoggerService.logger.w("Not showing disclosures fragment because no permissions needed to be granted.")
            return
        }

        // If the disclosure screen is missing usage descriptions we must not show it
        if (requiredDisclosures.value.any { info -> info.usageDescriptions.any { it.isNullOrBlank() } }) {
            // One bad entry blocks the whole set. For example, descriptions ["A", " "] in any
            // disclosure stop the fragment from being shown.
            PlayPubLoggerService.logger.w("Not showing disclosures fragment because at least one usage description is null or blank.")
            return
        }

        try {
            if (::disclosureManager.isInitialized) {
                // Marked running before the commit, so the catch below can set it back to stopped
                // if the transaction throws. parentFragmentManager throws when the fragment is not
                // attached to a manager.
                disclosureManager.setRunning()
            }
            // Only changes visibility; commit schedules the transaction rather than running it
            // immediately.
            parentFragmentManager.beginTransaction()
                .show(this)
                .setReorderingAllowed(true)
                .commit()
        } catch (t: Throwable) {
            if (::disclosureManager.isInitialized) {
                disclosureManager.setStopped()
            }
            PlayPubLoggerService.logger.w("Issue showing disclosures", t)
        }
    }

    /**
     * The manager is marked stopped even if the hide transaction then fails.
     */
    fun hide() {
        try {
            if (::disclosureManager.isInitialized) {
                disclosureManager.setStopped()
            }
            parentFragmentManager.beginTransaction()
                .hide(this)
                .commit()
        } catch (t: Throwable) {
            PlayPubLoggerService.logger.w("Issue hiding disclosures", t)
        }
    }

    /**
     * Ends the flow. It hides the fragment, clears the list, marks the manager stopped and then,
     * only while attached to an activity, runs queued disclosures. The list is cleared first, so a
     * queued disclosure that calls show starts from a fresh list and from page 0.
     */
    internal fun exit() {
        hide()
        // Emptied, so the same disclosures asked again are a new list and start from the first page
        requiredDisclosures.value = emptyList()
        // Unlike hide, this does not check isInitialized, so disclosureManager must already be
        // assigned.
        disclosureManager.setStopped()
        activity?.let {
            disclosureManager.runQueuedDisclosures(this)
        }
    }

    /**
     * Example with size 3: index 1 gives 2 < 3, which is true; index 2 gives false. With an empty
     * list the result is always false.
     */
    internal fun hasMorePages(pageIndex: Int) = (pageIndex + 1).let { it < requiredDisclosures.value.size }

    internal fun getPermissionDescription(pageIndex: Int, isInPreviewMode: Boolean = false): String {
        return if (isInPreviewMode) {
            "Usage description for included permission. Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat."
        } else {
            // Joins the non-null descriptions, each followed by a newline, so ["A", "B"] becomes
            // "A\nB\n" with a trailing newline. Out-of-range indexes throw.
            buildString {
                requiredDisclosures.value[pageIndex].usageDescriptions.filterNotNull().forEach {
                    append(it)
                    append('\n')
                }
            }
        }
    }

    internal fun getPermissionTitle(pageIndex: Int, isInPreviewMode: Boolean = false): String {
        return if (isInPreviewMode) {
            "Prominent Disclosure Screen"
        } else {
            // title is a string resource id resolved through the fragment, so this needs an
            // attached context.
            getString(requiredDisclosures.value[pageIndex].title)
        }
    }

    @DrawableRes
    internal fun getPermissionIcon(pageIndex: Int, isInPreviewMode: Boolean = false): Int {
        return if (isInPreviewMode) {
            // Placeholder icon used only in previews.
            R.drawable.baseline_photo_camera_64
        } else {
            // Resource id handed to ImageVector.vectorResource, so it has to refer to a vector
            // drawable.
            requiredDisclosures.value[pageIndex].icon
        }
    }
}
