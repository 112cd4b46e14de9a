/*
 * Gives typed access to the barcode_scanner_activity layout, whose FrameLayout root is the only
 * view it exposes. inflate builds the tree and passes it to bind, which does no child lookup at
 * all.
 */
package com.salesforce.nimbus.plugin.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.salesforce.nimbus.plugin.barcodescanner.R;

public final class BarcodeScannerActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  private BarcodeScannerActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeScannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.barcode_scanner_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScannerActivityBinding bind(@NonNull View rootView) {
    // A null root throws at once with the parameter name as the message, rather than failing later
    // in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself becomes frameLayout, so getRoot() and frameLayout return the same object.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new BarcodeScannerActivityBinding((FrameLayout) rootView, frameLayout);
  }
}
