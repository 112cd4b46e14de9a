/*
 * Gives typed access to the barcode_preview layout: its FrameLayout root and the PreviewView
 * inside it. Both inflate overloads build the view tree and pass it to bind. bind looks up the
 * preview child by id, then either constructs the binding or throws, naming the missing id.
 */
package com.salesforce.nimbus.plugin.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.salesforce.nimbus.plugin.barcodescanner.R;

public final class BarcodePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView barcodePreview;

  private BarcodePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView barcodePreview) {
    this.rootView = rootView;
    this.barcodePreview = barcodePreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching the view;
    // attaching happens below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.barcode_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.barcode_preview;
      PreviewView barcodePreview = ViewBindings.findChildViewById(rootView, id);
      if (barcodePreview == null) {
        // Breaking out of the block skips the return and falls through to the error path, which
        // reports the resource name of the id still held in id.
        break missingId;
      }

      return new BarcodePreviewBinding((FrameLayout) rootView, barcodePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
