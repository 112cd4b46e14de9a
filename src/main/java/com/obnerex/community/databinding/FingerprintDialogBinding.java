/*
 * Looks up the fingerprint dialog's views under a LinearLayout root and fails fast if any of them
 * is missing. The inflate overloads inflate fingerprint_dialog and pass the root to bind. bind
 * looks up each required view by id in a fixed order, inside a labeled block, and builds the
 * binding only when all nine are found. On the first missing view it leaves the block and throws
 * with that view's resource name.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnerex.community.R;

public final class FingerprintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button biometricBrowserButton;

  @NonNull
  public final RelativeLayout biometricContainer;

  @NonNull
  public final TextView biometricDescription;

  @NonNull
  public final ImageView biometricIcon;

  @NonNull
  public final Button biometricLogoutButton;

  @NonNull
  public final TextView biometricStatus;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button openSettingsButton;

  @NonNull
  public final Button usePasscodeButton;

  private FingerprintDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button biometricBrowserButton, @NonNull RelativeLayout biometricContainer,
      @NonNull TextView biometricDescription, @NonNull ImageView biometricIcon,
      @NonNull Button biometricLogoutButton, @NonNull TextView biometricStatus,
      @NonNull LinearLayout buttonPanel, @NonNull Button openSettingsButton,
      @NonNull Button usePasscodeButton) {
    // Each field is assigned once from bind's lookups, and the values are non-null because bind
    // exits before construction if any lookup fails.
    this.rootView = rootView;
    this.biometricBrowserButton = biometricBrowserButton;
    this.biometricContainer = biometricContainer;
    this.biometricDescription = biometricDescription;
    this.biometricIcon = biometricIcon;
    this.biometricLogoutButton = biometricLogoutButton;
    this.biometricStatus = biometricStatus;
    this.buttonPanel = buttonPanel;
    this.openSettingsButton = openSettingsButton;
    this.usePasscodeButton = usePasscodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than the inflater, so a null parent with
    // attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.fingerprint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Every failed lookup jumps past the return to the throw below; for example, if the status
    // text is missing, id is still R.id.biometric_status, and the later lookups never run.
    missingId: {
      id = R.id.biometric_browser_button;
      Button biometricBrowserButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricBrowserButton == null) {
        break missingId;
      }

      id = R.id.biometric_container;
      RelativeLayout biometricContainer = ViewBindings.findChildViewById(rootView, id);
      if (biometricContainer == null) {
        break missingId;
      }

      id = R.id.biometric_description;
      TextView biometricDescription = ViewBindings.findChildViewById(rootView, id);
      if (biometricDescription == null) {
        break missingId;
      }

      id = R.id.biometric_icon;
      ImageView biometricIcon = ViewBindings.findChildViewById(rootView, id);
      if (biometricIcon == null) {
        break missingId;
      }

      id = R.id.biometric_logout_button;
      Button biometricLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricLogoutButton == null) {
        break missingId;
      }

      id = R.id.biometric_status;
      TextView biometricStatus = ViewBindings.findChildViewById(rootView, id);
      if (biometricStatus == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.open_settings_button;
      Button openSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }

      id = R.id.use_passcode_button;
      Button usePasscodeButton = ViewBindings.findChildViewById(rootView, id);
      if (usePasscodeButton == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new FingerprintDialogBinding((LinearLayout) rootView, biometricBrowserButton,
          biometricContainer, biometricDescription, biometricIcon, biometricLogoutButton,
          biometricStatus, buttonPanel, openSettingsButton, usePasscodeButton);
    }
    // getResourceName turns the numeric id back into its resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
