/*
 * Gives typed access to the nine named views of the biometric_lock layout under its LinearLayout
 * root: an icon, status and description text, a button bar and five buttons. Both inflate
 * overloads inflate detached and hand the root to bind, which resolves every view by id before
 * constructing the binding. Because bind either returns a binding with all fields set or throws,
 * callers need no null checks on these fields.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnerex.community.R;

/**
 * Based on R.layout.biometric_lock
 */
public final class BiometricLockBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout, so binding a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button biometricBrowserButton;

  /**
   * A LinearLayout inside the root, distinct from rootView; bind finds it by its own id, not by
   * position.
   */
  @NonNull
  public final LinearLayout biometricButtonBar;

  @NonNull
  public final TextView biometricDescription;

  @NonNull
  public final ImageView biometricIcon;

  @NonNull
  public final Button biometricLogoutButton;

  @NonNull
  public final Button biometricPasscodeButton;

  @NonNull
  public final Button biometricRetryButton;

  @NonNull
  public final Button biometricSettingsButton;

  @NonNull
  public final TextView biometricStatus;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private BiometricLockBinding(@NonNull LinearLayout rootView,
      @NonNull Button biometricBrowserButton, @NonNull LinearLayout biometricButtonBar,
      @NonNull TextView biometricDescription, @NonNull ImageView biometricIcon,
      @NonNull Button biometricLogoutButton, @NonNull Button biometricPasscodeButton,
      @NonNull Button biometricRetryButton, @NonNull Button biometricSettingsButton,
      @NonNull TextView biometricStatus) {
    this.rootView = rootView;
    this.biometricBrowserButton = biometricBrowserButton;
    this.biometricButtonBar = biometricButtonBar;
    this.biometricDescription = biometricDescription;
    this.biometricIcon = biometricIcon;
    this.biometricLogoutButton = biometricLogoutButton;
    this.biometricPasscodeButton = biometricPasscodeButton;
    this.biometricRetryButton = biometricRetryButton;
    this.biometricSettingsButton = biometricSettingsButton;
    this.biometricStatus = biometricStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiometricLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiometricLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attachment is done by addView below, so bind still
    // receives the inflated root rather than the parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.biometric_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiometricLockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure; if only
      // biometricRetryButton is absent, the six lookups before it succeed and the exception names
      // biometricRetryButton.
      id = R.id.biometricBrowserButton;
      Button biometricBrowserButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricBrowserButton == null) {
        break missingId;
      }

      id = R.id.biometricButtonBar;
      LinearLayout biometricButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (biometricButtonBar == null) {
        break missingId;
      }

      id = R.id.biometricDescription;
      TextView biometricDescription = ViewBindings.findChildViewById(rootView, id);
      if (biometricDescription == null) {
        break missingId;
      }

      // This id uses underscores while its field is biometricIcon; the lookup and any error
      // message go by the id as written here.
      id = R.id.biometric_icon;
      ImageView biometricIcon = ViewBindings.findChildViewById(rootView, id);
      if (biometricIcon == null) {
        break missingId;
      }

      id = R.id.biometricLogoutButton;
      Button biometricLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricLogoutButton == null) {
        break missingId;
      }

      id = R.id.biometricPasscodeButton;
      Button biometricPasscodeButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricPasscodeButton == null) {
        break missingId;
      }

      id = R.id.biometricRetryButton;
      Button biometricRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricRetryButton == null) {
        break missingId;
      }

      id = R.id.biometricSettingsButton;
      Button biometricSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricSettingsButton == null) {
        break missingId;
      }

      id = R.id.biometricStatus;
      TextView biometricStatus = ViewBindings.findChildViewById(rootView, id);
      if (biometricStatus == null) {
        break missingId;
      }

      return new BiometricLockBinding((LinearLayout) rootView, biometricBrowserButton,
          biometricButtonBar, biometricDescription, biometricIcon, biometricLogoutButton,
          biometricPasscodeButton, biometricRetryButton, biometricSettingsButton, biometricStatus);
    }
    // Reached only through a break, when id holds the first missing view; the resource name of
    // that id becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
