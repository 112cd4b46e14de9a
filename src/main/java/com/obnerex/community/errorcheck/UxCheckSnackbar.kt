/*
 * Shows an error-check bar at the bottom of a CoordinatorLayout in one of three modes: a success
 * message with an icon that times out, a message with an action button, or a plain message. The
 * last two stay until dismissed. `make` inflates the layout and wires in the global marker scope,
 * and `init` sets the layout, the close button and the dismiss markers. The suspending helpers
 * turn show, dismiss and action clicks into coroutine waits through one-shot callbacks that remove
 * themselves before resuming. The close-button watch and the marker calls run in the activity
 * scope passed in.
 */
package com.obnerex.community.errorcheck

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.google.android.material.snackbar.Snackbar
import com.obnerex.community.R
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.databinding.UxCheckSnackbarBinding
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.view.awaitClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * MarkerScope is delegated to the given marker scope, so the `mark` calls below go through it.
 */
class UxCheckSnackbar(
    private val activityScope: CoroutineScope,
    markerScope: MarkerScope<GlobalMarker>,
    parent: CoordinatorLayout,
    private val binding: UxCheckSnackbarBinding,
    contentViewCallback: ContentViewCallback
) :
    BaseTransientBottomBar<UxCheckSnackbar>(parent, binding.root, contentViewCallback),
    MarkerScope<GlobalMarker> by markerScope {

    companion object {
        fun make(scope: CoroutineScope, parent: CoordinatorLayout): UxCheckSnackbar {
            val markerScope = GlobalServices.markerScope
            // The view is not attached to the parent here; it is handed to the base class as the
            // bar's content.
            val binding = UxCheckSnackbarBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return UxCheckSnackbar(
                scope,
                markerScope,
                parent,
                binding,
                NoExtraAnimationContentViewCallback
            )
        }
    }

    init {
        // default to mode action
        setDuration(Snackbar.LENGTH_INDEFINITE)
        // disable paddings and let content decide padding
        view.setPadding(0, 0, 0, 0)
        // use drawable with shadow as background
        view.background = ContextCompat.getDrawable(parent.context, R.drawable.ux_check_snackbar_shadow)
        // add margins around the snackbar
        (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
            // These margins are raw pixels, not dp: 32 on the left and right and 8 * 32 = 256 at
            // the bottom.
            setMargins(32, 0, 32, 8 * 32)
            height = CoordinatorLayout.LayoutParams.WRAP_CONTENT
            width = CoordinatorLayout.LayoutParams.MATCH_PARENT
        }.also { view.layoutParams = it }

        // dismiss when the close button is clicked
        activityScope.launch {
            binding.close.awaitClick()
            dispatchDismiss(Snackbar.Callback.DISMISS_EVENT_MANUAL)
        }

        // increase clickable area of close button
        (binding.close.parent as View).apply {
            // Posting defers the hit-rect read until after layout, so the rect holds the button's
            // real bounds. For a 48x48 button at (100, 10), the rect (100, 10, 148, 58) becomes
            // (68, -22, 180, 90).
            post {
                val delta = 32
                val parentRect = Rect()
                binding.close.getHitRect(parentRect)
                parentRect.left -= delta
                parentRect.top -= delta
                parentRect.right += delta
                parentRect.bottom += delta

                // A view holds a single TouchDelegate, so this replaces any delegate already set
                // on the parent.
                touchDelegate = TouchDelegate(parentRect, binding.close)
            }
        }

        // track dismiss markers
        addCallback(object : BaseCallback<UxCheckSnackbar>() {
            override fun onDismissed(transientBottomBar: UxCheckSnackbar, event: Int) {
                // Only close-button and swipe dismissals are recorded. Timeouts and the
                // DISMISS_EVENT_ACTION sent by `awaitDismiss` fall through unmarked.
                when (event) {
                    Snackbar.Callback.DISMISS_EVENT_MANUAL -> {
                        activityScope.launch { mark(GlobalMarker.ErrorCheckDismissedByCloseButton) }
                    }
                    Snackbar.Callback.DISMISS_EVENT_SWIPE -> {
                        activityScope.launch { mark(GlobalMarker.ErrorCheckDismissedBySwipe) }
                    }
                }
            }
        })
    }

    fun setModeSuccess(message: CharSequence) {
        // LENGTH_LONG lets the success state dismiss itself, unlike the other two modes.
        setDuration(Snackbar.LENGTH_LONG)
        binding.message.text = message
        binding.message.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_ux_check_snackbar_success,
            0,
            0,
            0
        )
        binding.message.isVisible = true
        binding.action.isVisible = false
    }

    fun setModeAction(buttonTitle: CharSequence, message: CharSequence? = null) {
        setDuration(Snackbar.LENGTH_INDEFINITE)
        // A null message keeps whatever text was already shown.
        message?.let { binding.message.text = it }
        // Clears the success icon that `setModeSuccess` may have set.
        binding.message.setCompoundDrawablesRelative(null, null, null, null)
        binding.action.text = buttonTitle
        binding.action.isVisible = true
    }

    fun setModeMessage(message: CharSequence) {
        setDuration(Snackbar.LENGTH_INDEFINITE)
        binding.message.text = message
        binding.message.setCompoundDrawablesRelative(null, null, null, null)
        binding.message.isVisible = true
        binding.action.isVisible = false
    }

    /**
     * If the bar is shown or queued, a one-shot callback is registered before dismissing, so the
     * wait ends on the dismiss callback. Otherwise the call resumes at once. The callback removes
     * itself, so a later dismissal cannot resume this finished continuation again.
     */
    suspend fun awaitDismiss() = suspendCoroutine<Unit> { continuation ->
        if (isShownOrQueued) {
            addCallback(object : BaseCallback<UxCheckSnackbar>() {
                override fun onDismissed(transientBottomBar: UxCheckSnackbar?, event: Int) {
                    this@UxCheckSnackbar.removeCallback(this)
                    continuation.resume(Unit)
                }
            })
            dispatchDismiss(Snackbar.Callback.DISMISS_EVENT_ACTION)
        } else {
            continuation.resume(Unit)
        }
    }

    /**
     * The mirror of `awaitDismiss`: it resumes at once if the bar is already shown or queued, and
     * otherwise waits for the first `onShown`.
     */
    suspend fun awaitShow() = suspendCoroutine<Unit> { continuation ->
        if (isShownOrQueued) {
            continuation.resume(Unit)
        } else {
            addCallback(object : BaseCallback<UxCheckSnackbar>() {
                override fun onShown(transientBottomBar: UxCheckSnackbar?) {
                    this@UxCheckSnackbar.removeCallback(this)
                    continuation.resume(Unit)
                }
            })
            show()
        }
    }

    /**
     * This shows the bar and waits for the action button click. It does not dismiss the bar, so
     * callers follow it with `awaitDismiss`.
     */
    suspend fun awaitAction(buttonTitle: CharSequence, message: CharSequence? = null) {
        setModeAction(buttonTitle, message)
        show()
        binding.action.awaitClick()
    }
}
