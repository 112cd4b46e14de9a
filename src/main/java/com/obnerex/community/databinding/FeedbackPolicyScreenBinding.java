/*
 * Declares the binding type for the feedback_policy_screen layout, which exposes the app bar and a
 * bindable PrivacyPolicySceneDelegate. The concrete subclass implements setScene. The
 * non-deprecated inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated overloads, and those call ViewDataBinding.inflateInternal or bind with this layout
 * id, so every entry point ends up in the data binding library.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.obnerex.community.R;
import com.obnerex.community.feedbackui.PrivacyPolicySceneDelegate;

public abstract class FeedbackPolicyScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @Bindable
  protected PrivacyPolicySceneDelegate mScene;

  protected FeedbackPolicyScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout) {
    // _localFieldCount is the number of observable fields the subclass tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
  }

  public abstract void setScene(@Nullable PrivacyPolicySceneDelegate Scene);

  @Nullable
  public PrivacyPolicySceneDelegate getScene() {
    return mScene;
  }

  @NonNull
  public static FeedbackPolicyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackPolicyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FeedbackPolicyScreenBinding>inflateInternal(inflater, R.layout.feedback_policy_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackPolicyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackPolicyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated layout has no parent and no
    // parent layout parameters.
    return ViewDataBinding.<FeedbackPolicyScreenBinding>inflateInternal(inflater, R.layout.feedback_policy_screen, null, false, component);
  }

  @NonNull
  public static FeedbackPolicyScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackPolicyScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from feedback_policy_screen, because the result of
    // the library bind is typed for whatever binding matches that layout id.
    return (FeedbackPolicyScreenBinding)bind(component, view, R.layout.feedback_policy_screen);
  }
}
