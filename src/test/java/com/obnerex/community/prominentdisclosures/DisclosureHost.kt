package com.obnerex.community.prominentdisclosures

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.obnerex.community.app.GlobalServices
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A plain FragmentActivity holding the disclosure pager the way the main screen's
 * NavigationContainer does (hidden, and handed to GlobalServices.prominentDisclosureManager),
 * and what a user sees and taps on the pager's Compose screen; or the main screen's own pager.
 */
class DisclosureHost internal constructor(val activity: FragmentActivity, internal val pager: ProminentDisclosureFragment) {
    /**
     * Process-wide, so every host shares one manager. The constructor resets it with setStopped.
     */
    val manager = GlobalServices.prominentDisclosureManager

    constructor() : this(Robolectric.buildActivity(FragmentActivity::class.java).also {
        // The main activity's theme is an AppCompat one, which the settings dialog needs
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    }.setup().get(), ProminentDisclosureFragment()) {
        // Added hidden, as NavigationContainer does. isShowing reads that hidden state back.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, pager).hide(pager).commitNow()
        manager.setProminentDisclosureFragment(pager)
        // The manager is process-wide: a pager an earlier test left open is not this one's
        manager.setStopped()
    }

    val isShowing: Boolean
        get() {
            settle()
            return !pager.isHidden
        }

    private fun nodes(): List<SemanticsNode> {
        settle()
        // The pager's first child must be the Compose root. The cast fails if the layout puts
        // anything before it.
        val root = (pager.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /** The texts on screen: the current page's title and usage, and the two buttons. */
    fun texts(): List<String> =
        nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun tap(label: String) {
        // Takes the first node with both the label and a click action. Merged nodes that only show
        // the same text are skipped.
        val button = nodes().first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // Runs the click action directly, not a touch. The settle afterwards lets the pager scroll
        // and any request go out.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Lets the pager scroll and the 5 s pause before queued disclosures pass. */
    fun settle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    companion object {
        // Must match the button texts exactly, since tap and texts compare whole strings.
        const val CONTINUE = "Continue"
        const val ASK_ME_LATER = "Ask Me Later"
    }
}
