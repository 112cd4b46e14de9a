/*
 * View binding for the ux_check_snackbar layout, holding its ConstraintLayout root, action button,
 * close image and message text. inflate loads the layout and passes it to bind, which looks up the
 * three children by id. If any child is missing, bind throws a NullPointerException naming the
 * first missing id.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.obnerex.community.R;

public final class UxCheckSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView message;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private UxCheckSnackbarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton action,
      @NonNull AppCompatImageView close, @NonNull TextView message) {
    this.rootView = rootView;
    this.action = action;
    this.close = close;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxCheckSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxCheckSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so bind gets the snackbar root itself rather than the
    // parent; attaching is done separately.
    View root = inflater.inflate(R.layout.ux_check_snackbar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxCheckSnackbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup exit to one error path. id still holds the id that
    // failed, so the message names that view.
    missingId: {
      id = R.id.action;
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new UxCheckSnackbarBinding((ConstraintLayout) rootView, action, close, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
