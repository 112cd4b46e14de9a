/*
 * Binds the default barcode scanner fragment layout to typed fields so callers can reach its views
 * without looking them up by id. Either inflate overload inflates the layout resource and then
 * hands the root to bind. bind looks up each required child by id, in a fixed order, and builds an
 * immutable holder only if every lookup succeeds. If a view is missing, bind throws and names the
 * first missing id. Once built, the holder's references do not change, and getRoot returns the
 * inflated root.
 */
package com.salesforce.nimbus.plugin.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.salesforce.nimbus.plugin.barcodescanner.BarcodeBoundingBox;
import com.salesforce.nimbus.plugin.barcodescanner.BarcodeScannerPreviewView;
import com.salesforce.nimbus.plugin.barcodescanner.R;

/**
 * Every public field is final and set once in the constructor, so a binding always refers to the
 * view tree it was built from; inflating again gives a new binding.
 */
public final class DefaultBarcodeScannerFragmentBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot; bind casts the supplied root to
   * ConstraintLayout, so a layout with any other root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field is non-null because bind returns a binding only after each lookup found its
   * view.
   */
  @NonNull
  public final BarcodeBoundingBox barcodeBoundingBox;

  @NonNull
  public final RecyclerView bulkItems;

  @NonNull
  public final ConstraintLayout bulkResultSection;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatImageButton confirmButton;

  @NonNull
  public final WebView customUiWebview;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView frozenFrame;

  @NonNull
  public final TextView itemsCount;

  @NonNull
  public final View overlayTintView;

  @NonNull
  public final BarcodeScannerPreviewView previewView;

  @NonNull
  public final CardView previewViewWrapper;

  @NonNull
  public final CardView realCameraContainer;

  @NonNull
  public final ConstraintLayout scanSuccessIndicator;

  @NonNull
  public final ConstraintLayout scannerSection;

  @NonNull
  public final ScrollView scannerSimulator;

  @NonNull
  public final LinearLayout scannerSimulatorLayoutView;

  @NonNull
  public final TextView statusText;

  /**
   * Private so that bind is the only way to build a binding, which guarantees every argument has
   * already been null-checked.
   */
  private DefaultBarcodeScannerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarcodeBoundingBox barcodeBoundingBox, @NonNull RecyclerView bulkItems,
      @NonNull ConstraintLayout bulkResultSection, @NonNull Button clearButton,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatImageButton confirmButton,
      @NonNull WebView customUiWebview, @NonNull Button doneButton,
      @NonNull ImageView frozenFrame, @NonNull TextView itemsCount, @NonNull View overlayTintView,
      @NonNull BarcodeScannerPreviewView previewView, @NonNull CardView previewViewWrapper,
      @NonNull CardView realCameraContainer, @NonNull ConstraintLayout scanSuccessIndicator,
      @NonNull ConstraintLayout scannerSection, @NonNull ScrollView scannerSimulator,
      @NonNull LinearLayout scannerSimulatorLayoutView, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.barcodeBoundingBox = barcodeBoundingBox;
    this.bulkItems = bulkItems;
    this.bulkResultSection = bulkResultSection;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.customUiWebview = customUiWebview;
    this.doneButton = doneButton;
    this.frozenFrame = frozenFrame;
    this.itemsCount = itemsCount;
    this.overlayTintView = overlayTintView;
    this.previewView = previewView;
    this.previewViewWrapper = previewViewWrapper;
    this.realCameraContainer = realCameraContainer;
    this.scanSuccessIndicator = scanSuccessIndicator;
    this.scannerSection = scannerSection;
    this.scannerSimulator = scannerSimulator;
    this.scannerSimulatorLayoutView = scannerSimulatorLayoutView;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object given to bind, the view a host adds to its hierarchy or returns
    // as its content.
    return rootView;
  }

  @NonNull
  public static DefaultBarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout parameters from the XML, so
    // they are left for whoever later adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultBarcodeScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; passing parent still lets the inflater build layout
    // parameters for the root that suit that parent type.
    View root = inflater.inflate(R.layout.default_barcode_scanner_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added by calling addView
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attaching, and they search only the inflated root's subtree, so the
    // parent's other children are never matched.
    return bind(root);
  }

  @NonNull
  public static DefaultBarcodeScannerFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so once a break leaves the block it still names the
    // view that was not found.
    int id;
    // Each null check breaks out of this labeled block, skipping the return and falling through to
    // the throw below; the block finishes normally only by returning.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this
      // sequence is reported.
      id = R.id.barcode_bounding_box;
      // findChildViewById searches the descendants of rootView and returns null when nothing has
      // this id, which is what sends control to the break.
      BarcodeBoundingBox barcodeBoundingBox = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBoundingBox == null) {
        break missingId;
      }

      id = R.id.bulk_items;
      RecyclerView bulkItems = ViewBindings.findChildViewById(rootView, id);
      if (bulkItems == null) {
        break missingId;
      }

      id = R.id.bulk_result_section;
      ConstraintLayout bulkResultSection = ViewBindings.findChildViewById(rootView, id);
      if (bulkResultSection == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatImageButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.custom_ui_webview;
      WebView customUiWebview = ViewBindings.findChildViewById(rootView, id);
      if (customUiWebview == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.frozen_frame;
      ImageView frozenFrame = ViewBindings.findChildViewById(rootView, id);
      if (frozenFrame == null) {
        break missingId;
      }

      id = R.id.items_count;
      TextView itemsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemsCount == null) {
        break missingId;
      }

      id = R.id.overlay_tint_view;
      // Looked up as a plain View, so any view type carrying this id satisfies it.
      View overlayTintView = ViewBindings.findChildViewById(rootView, id);
      if (overlayTintView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // Uses the plugin's own preview view type, so the layout must declare that class under this
      // id or the assignment fails at runtime.
      BarcodeScannerPreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.preview_view_wrapper;
      CardView previewViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (previewViewWrapper == null) {
        break missingId;
      }

      id = R.id.real_camera_container;
      CardView realCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (realCameraContainer == null) {
        break missingId;
      }

      id = R.id.scan_success_indicator;
      ConstraintLayout scanSuccessIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scanSuccessIndicator == null) {
        break missingId;
      }

      id = R.id.scanner_section;
      ConstraintLayout scannerSection = ViewBindings.findChildViewById(rootView, id);
      if (scannerSection == null) {
        break missingId;
      }

      id = R.id.scanner_simulator;
      ScrollView scannerSimulator = ViewBindings.findChildViewById(rootView, id);
      if (scannerSimulator == null) {
        break missingId;
      }

      id = R.id.scanner_simulator_layout_view;
      LinearLayout scannerSimulatorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (scannerSimulatorLayoutView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast is what makes a
      // non-ConstraintLayout root fail here.
      return new DefaultBarcodeScannerFragmentBinding((ConstraintLayout) rootView,
          barcodeBoundingBox, bulkItems, bulkResultSection, clearButton, closeButton, confirmButton,
          customUiWebview, doneButton, frozenFrame, itemsCount, overlayTintView, previewView,
          previewViewWrapper, realCameraContainer, scanSuccessIndicator, scannerSection,
          scannerSimulator, scannerSimulatorLayoutView, statusText);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing status_text view
    // reports something like "<package>:id/status_text" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException; the message names the layout id so the faulty layout can
    // be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
