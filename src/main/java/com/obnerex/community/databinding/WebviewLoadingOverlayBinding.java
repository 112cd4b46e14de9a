/*
 * View binding for the webview_loading_overlay layout, whose only bound view is its FrameLayout
 * root. inflate loads the layout detached, adds it to the parent if asked, and wraps it in bind.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obnerex.community.R;

public final class WebviewLoadingOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WebviewLoadingOverlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the overlay root; when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.webview_loading_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewLoadingOverlayBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only thing that rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new WebviewLoadingOverlayBinding((FrameLayout) rootView);
  }
}
