package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnerex.community.R;

/**
 * This class holds all of the {@linkplain View}s in the {@code feedback_header_title} layout that
 * have an identifier. It is to be used in conjunction with calls to
 * {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)}, or
 * {@link #bind(View)}. It models the {@linkplain View}s in the layout file
 * and provides fast compile-time access to the views within.
 *
 */
public final class FeedbackHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Holds the root and the title view of the feedback_header_title layout.
   */
  private FeedbackHeaderTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in the layout without a parent.
   */
  @NonNull
  public static FeedbackHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in the layout, optionally adding the result to a {@link ViewGroup}.
   *
   * @param parent an optional parent {@link ViewGroup} used for the layout params
   * @param attachToRoot whether the inflated layout is added to {@code parent}; a parent must be
   *          provided when this is true
   *
   * @return the inflated views, bound to a Java object
   */
  @NonNull
  public static FeedbackHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflation always passes false so the parent is used only for layout params. The view is
    // added by hand when attachToRoot is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.feedback_header_title, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views in the entire layout hierarchy to a Java object model.
   */
  @NonNull
  public static FeedbackHeaderTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view skip straight to the error below, without returning.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast assumes the layout root is a LinearLayout. Any other root type throws a
      // ClassCastException.
      return new FeedbackHeaderTitleBinding((LinearLayout) rootView, title);
    }
    // The id is resolved to its resource name so the error names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
