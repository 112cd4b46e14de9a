/*
 * Wraps the feedback_screen layout, whose root view is a ScrollView that also serves as sceneRoot.
 * The inflate overloads call bind, which checks for null and casts the root.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obnerex.community.R;

public final class FeedbackScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView sceneRoot;

  private FeedbackScreenBinding(@NonNull ScrollView rootView, @NonNull ScrollView sceneRoot) {
    this.rootView = rootView;
    this.sceneRoot = sceneRoot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the view manually, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackScreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ScrollView throws ClassCastException here; rootView and sceneRoot end
    // up as the same object.
    ScrollView sceneRoot = (ScrollView) rootView;
    return new FeedbackScreenBinding((ScrollView) rootView, sceneRoot);
  }
}
