/*
 * Wraps the anchored_snackbar_layout view tree in an object with typed references to its action
 * button, progress bar and text. Callers either inflate the layout, which always ends in bind, or
 * pass an existing root to bind directly. bind looks up all three children once and throws if any
 * is absent, so every field of a returned binding is non-null.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnerex.community.R;

/**
 * Based on R.layout.anchored_snackbar_layout
 */
public final class AnchoredSnackbarLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to ConstraintLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button snackbarAction;

  @NonNull
  public final ProgressBar snackbarProgressbar;

  @NonNull
  public final TextView snackbarText;

  private AnchoredSnackbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button snackbarAction, @NonNull ProgressBar snackbarProgressbar,
      @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.snackbarAction = snackbarAction;
    this.snackbarProgressbar = snackbarProgressbar;
    this.snackbarText = snackbarText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchoredSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchoredSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.anchored_snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchoredSnackbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and each assigns id first, so if snackbar_action is found but
    // snackbar_progressbar is not, the exception names snackbar_progressbar.
    missingId: {
      id = R.id.snackbar_action;
      Button snackbarAction = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAction == null) {
        break missingId;
      }

      id = R.id.snackbar_progressbar;
      ProgressBar snackbarProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbarProgressbar == null) {
        break missingId;
      }

      id = R.id.snackbar_text;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      return new AnchoredSnackbarLayoutBinding((ConstraintLayout) rootView, snackbarAction,
          snackbarProgressbar, snackbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
