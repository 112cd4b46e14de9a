/*
 * Data-binding adapters that turn bound values into view state. Data binding calls each adapter
 * when its expression changes. The adapters that take nullable values leave the view as it was on
 * null.
 */
package com.obnerex.community.activity.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.BindingAdapter
import com.obnerex.community.l10n.R
import com.obnerex.community.webview.WebkitManager
import com.salesforce.obnerex.facade.api.UrlDefaultBehaviorCompat

@BindingAdapter("android:visibility")
fun setVisibility(view: View, value: Boolean) {
  // Uses GONE rather than INVISIBLE, so a false value also frees the view's layout space.
  view.visibility = if (value) View.VISIBLE else View.GONE
}

@BindingAdapter("fadeVisibility")
fun setFadeVisibility(view: View, shouldShow: Boolean) {
  // Cancelling stops any fade that is still running, so an earlier fade stops changing alpha after
  // this call.
  view.animate().cancel()
  if (shouldShow) {
    view.visibility = View.VISIBLE
    view.alpha = 0f
    view.animate().alpha(1f).setListener(object : AnimatorListenerAdapter(){
      override fun onAnimationEnd(animation: Animator) {
        view.alpha = 1f
      }
    })
  } else {
    view.animate().alpha(0f).setListener(object : AnimatorListenerAdapter(){
      override fun onAnimationEnd(animation: Animator) {
        // Alpha is reset to 1 after hiding, so a later plain visibility change shows the view
        // fully opaque.
        view.alpha = 1f
        view.visibility = View.GONE
      }
    })
  }
}

@BindingAdapter("invalidWebkitVersion")
fun setInvalidWebKitVersion(view: TextView, version: WebkitManager.Version.Invalid?) {
  version?.let {
    // The minimum version is the first format argument. A missing installed version is shown as
    // "0".
    view.text = view.context.getString(R.string.webkit_version, version.minVersion, version.version ?: "0")
  }
}

@BindingAdapter("android:layout_marginBottom")
fun setBottomMarginForFab(view: View, dimen: Float) {
  // The cast throws unless the view's layout params are CoordinatorLayout params. Assigning the
  // params back makes the view lay out again with the new margin, which is truncated from the
  // float.
  val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
  layoutParams.bottomMargin = dimen.toInt()
  view.layoutParams = layoutParams
}

@BindingAdapter("loadUrl")
fun loadUrl(webView: WebView, url: String?) {
  if (url != null) {
    webView.loadUrl(url)
  }
}

@BindingAdapter("defaultUrlBehavior")
fun setDefaultBehaviorText(view: TextView, defaultBehavior: UrlDefaultBehaviorCompat?) {
  defaultBehavior?.let {
    val defaultBehaviorDefaultText = when (defaultBehavior) {
      // IN_APP_BROWSER and UNRECOGNIZED both show the default text. Every other value gets its own
      // option label.
      UrlDefaultBehaviorCompat.IN_APP_BROWSER, UrlDefaultBehaviorCompat.UNRECOGNIZED ->
        com.obnerex.community.R.string.default_behavior_default_text
      UrlDefaultBehaviorCompat.WITHIN_APP -> com.obnerex.community.R.string.open_in_app_option
      UrlDefaultBehaviorCompat.EXTERNAL_BROWSER -> com.obnerex.community.R.string.open_external_browser_option
      UrlDefaultBehaviorCompat.IN_APP_BROWSER_SHARED_COOKIES -> com.obnerex.community.R.string.open_internal_browser_option
    }
    view.setText(defaultBehaviorDefaultText)
  }
}
