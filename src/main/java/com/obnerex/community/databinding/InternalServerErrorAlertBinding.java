/*
 * Binds the internal server error alert layout, whose ConstraintLayout root doubles as
 * iseAlertRoot. bind looks up the barrier, the logout button, the message and the reload button in
 * order inside a labeled block. Any missing view breaks out to a NullPointerException naming its
 * resource.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnerex.community.R;

public final class InternalServerErrorAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final AppCompatButton iseAlertLogoutButton;

  @NonNull
  public final TextView iseAlertMessage;

  @NonNull
  public final AppCompatButton iseAlertReloadButton;

  @NonNull
  public final ConstraintLayout iseAlertRoot;

  private InternalServerErrorAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonBarrier, @NonNull AppCompatButton iseAlertLogoutButton,
      @NonNull TextView iseAlertMessage, @NonNull AppCompatButton iseAlertReloadButton,
      @NonNull ConstraintLayout iseAlertRoot) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.iseAlertLogoutButton = iseAlertLogoutButton;
    this.iseAlertMessage = iseAlertMessage;
    this.iseAlertReloadButton = iseAlertReloadButton;
    this.iseAlertRoot = iseAlertRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternalServerErrorAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternalServerErrorAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches and adds manually, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.internal_server_error_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternalServerErrorAlertBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the exception reports the first missing view in lookup order.
    missingId: {
      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.ise_alert_logout_button;
      AppCompatButton iseAlertLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (iseAlertLogoutButton == null) {
        break missingId;
      }

      id = R.id.ise_alert_message;
      TextView iseAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (iseAlertMessage == null) {
        break missingId;
      }

      id = R.id.ise_alert_reload_button;
      AppCompatButton iseAlertReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (iseAlertReloadButton == null) {
        break missingId;
      }

      // The root needs no lookup; it is the same object as rootView, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout iseAlertRoot = (ConstraintLayout) rootView;

      return new InternalServerErrorAlertBinding((ConstraintLayout) rootView, buttonBarrier,
          iseAlertLogoutButton, iseAlertMessage, iseAlertReloadButton, iseAlertRoot);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
