/*
 * Builds and drives a custom transient bottom bar whose inflated layout holds a text view, an
 * action button and a progress bar. The Factory make call inflates the layout, finds the three
 * child views by id, sets the background colour and duration, and passes them to the constructor.
 * Callers then switch between a loading indicator and an action button using 300 ms fades.
 * showActionButton first fades out the progress bar and reveals the button only in that fade's end
 * action. Text changes slide the text down and back when the bar is already showing.
 */
package com.obnerex.community.splash

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.BaseTransientBottomBar.Duration
import com.obnerex.community.R

@SuppressLint("ViewConstructor")
class AnchoredSnackbar(
    parent: ViewGroup,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback,
    private val textView: TextView,
    internal val actionBtn: Button,
    private val progressBar: ProgressBar
) : BaseTransientBottomBar<AnchoredSnackbar>(parent, content, contentViewCallback) {

    init {
        // Caps the message at five lines.
        textView.maxLines = 5
    }

    /**
     * Sets the text at once, with no animation, and returns this bar so calls can be chained.
     */
    fun setText(@StringRes resId: Int): AnchoredSnackbar {
        textView.text = context.getText(resId)
        return this
    }

    // Update text with animation (if already showing)
    fun updateText(@StringRes resId: Int) {
        // While shown, the text slides down by the bar's own height and back again. REVERSE with
        // repeatCount 1 runs the animation twice at 1000 ms each, so about 2 s in total.
        if (isShown) { // Animate if already shown
            val height = view.height.toFloat()
            val anim = ObjectAnimator.ofFloat(textView, "translationY", height)
            anim.apply {
                duration = 1_000
                repeatMode = ValueAnimator.REVERSE
                repeatCount = 1
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(p0: Animator) {
                        // Swaps the text at the turning point, when it is shifted a full bar
                        // height down, so the change happens while the text is out of place.
                        textView.text = context.getText(resId)
                    }
                    override fun onAnimationEnd(p0: Animator) {
                        // Sets the same text again at the end, so the final text matches resId
                        // whichever callback fired.
                        textView.text = context.getText(resId)
                    }
                    override fun onAnimationCancel(p0: Animator) { }
                    override fun onAnimationStart(p0: Animator) { }
                })
            }
            anim.start()
        } else { // Not showing
            setText(resId)
        }
    }

    /**
     * Removes the button at once, then fades the progress bar from 0 to 1 over 300 ms after a 1000
     * ms delay.
     */
    fun showLoadingIndicator() {
        actionBtn.visibility = View.GONE
        progressBar.alpha = 0f
        progressBar.visibility = View.VISIBLE

        progressBar.animate()
            .setDuration(300L)
            .setStartDelay(1_000L)
            .alpha(1f)
            .start()
    }

    /**
     * Forces the progress bar visible and opaque so the fade always starts from full. It then
     * fades to 0 over 300 ms after startDelay, removes the bar from layout and runs block if one
     * was given.
     */
    fun hideLoadingIndicator(startDelay: Long = 1_000L, block: (() -> Unit)?) {
        progressBar.alpha = 1f
        progressBar.visibility = View.VISIBLE

        progressBar.animate()
            .setDuration(300L)
            .setStartDelay(startDelay)
            .alpha(0f)
            .withEndAction {
                progressBar.visibility = View.GONE
                block?.invoke()
            }.start()
    }

    /**
     * hideLoadingIndicator runs with its default 1000 ms delay; startDelay here only delays the
     * button fade. Once the progress bar is gone, the new text (if any) animates in and the button
     * fades in. onClick is attached only when that fade ends.
     */
    fun showActionButton(@StringRes btnTextId: Int, @StringRes textId: Int? =null, startDelay: Long = 1_000L, onClick: (() -> Unit)?) {
        hideLoadingIndicator {
            // Update the text if a new one was given
            textId?.let { updateText(it) }

            actionBtn.setText(btnTextId)
            actionBtn.alpha = 0f
            actionBtn.visibility = View.VISIBLE

            actionBtn.animate()
                .setDuration(300L)
                .setStartDelay(startDelay)
                .alpha(1f)
                .withEndAction {
                    actionBtn.setOnClickListener {
                        onClick?.invoke()
                    }
                }.start()
        }
    }

    /**
     * Clears both the progress bar and the button, then sets the text without animation.
     */
    fun showOnlyText(@StringRes resId: Int) {
        progressBar.visibility = View.GONE
        actionBtn.visibility = View.GONE
        setText(resId)
        showIfNotShown()
    }

    fun showIfNotShown() {
        // Calls show() only while the bar is not yet shown.
        if (!isShown) {
            show()
        }
    }

    // Content view callback
    class ContentViewCallback(val content: View) : com.google.android.material.snackbar.ContentViewCallback {
        /**
         * Both hooks are empty, so the content gets no animation of its own apart from the bar's.
         */
        override fun animateContentIn(delay: Int, duration: Int) { }
        override fun animateContentOut(delay: Int, duration: Int) { }
    }

    companion object Factory {
        fun make(parent: ViewGroup, @Duration duration: Int): AnchoredSnackbar {
            // Inflate the Layout
            val view = LayoutInflater.from(parent.context).inflate(R.layout.anchored_snackbar_layout, parent, false)
            val textView = view.findViewById<TextView>(R.id.snackbar_text)
            val actionBtn = view.findViewById<Button>(R.id.snackbar_action)
            val progressBar = view.findViewById<ProgressBar>(R.id.snackbar_progressbar)

            val anchoredSnackbarCallback = ContentViewCallback(view)
            val anchoredSnackbar = AnchoredSnackbar(parent, view, anchoredSnackbarCallback, textView, actionBtn, progressBar)
            // Replaces the bar's background with the safeBackground colour resource.
            anchoredSnackbar.view.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.safeBackground))
            anchoredSnackbar.setDuration(duration)
            return anchoredSnackbar
        }
    }
}
