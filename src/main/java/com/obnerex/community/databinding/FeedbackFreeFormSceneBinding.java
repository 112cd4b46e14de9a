/*
 * Declares the views of the feedback_free_form_scene layout: a free-form feedback field in its
 * text input container, an opt-in-to-contact switch, next and privacy policy buttons, and the
 * binding of an included header. It also holds two bindable variables, the scene delegate and the
 * feedback view model. Setters for both variables are abstract, so a concrete subclass stores them
 * and binds them to views. Static inflate and bind overloads obtain an instance through the data
 * binding library, with the component-free versions passing DataBindingUtil's default component.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obnerex.community.R;
import com.obnerex.community.feedbackui.FreeFormSceneDelegate;
import com.obnerex.community.feedbackui.model.FeedbackViewModel;

public abstract class FeedbackFreeFormSceneBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText freeFormFeedback;

  @NonNull
  public final TextInputLayout freeFormFeedbackContainer;

  /**
   * A nested binding for the included header layout rather than a view, so the header's own views
   * are reached through it.
   */
  @NonNull
  public final FeedbackHeaderTitleBinding header;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final SwitchMaterial optInToContactSwitch;

  @NonNull
  public final MaterialButton privacyPolicyButton;

  /**
   * Scene delegate for this layout; null until setScene runs.
   */
  @Bindable
  protected FreeFormSceneDelegate mScene;

  /**
   * Feedback view model for this layout; null until setViewModel runs.
   */
  @Bindable
  protected FeedbackViewModel mViewModel;

  /**
   * Receives views the subclass has already located, including the header binding; the underscore
   * parameters go straight to ViewDataBinding.
   */
  protected FeedbackFreeFormSceneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText freeFormFeedback,
      TextInputLayout freeFormFeedbackContainer, FeedbackHeaderTitleBinding header,
      MaterialButton nextButton, SwitchMaterial optInToContactSwitch,
      MaterialButton privacyPolicyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeFormFeedback = freeFormFeedback;
    this.freeFormFeedbackContainer = freeFormFeedbackContainer;
    this.header = header;
    this.nextButton = nextButton;
    this.optInToContactSwitch = optInToContactSwitch;
    this.privacyPolicyButton = privacyPolicyButton;
  }

  public abstract void setScene(@Nullable FreeFormSceneDelegate scene);

  @Nullable
  public FreeFormSceneDelegate getScene() {
    return mScene;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedbackFreeFormSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackFreeFormSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates feedback_free_form_scene, passing root and attachToRoot to the library unchanged.
    return ViewDataBinding.<FeedbackFreeFormSceneBinding>inflateInternal(inflater, R.layout.feedback_free_form_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackFreeFormSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackFreeFormSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached: no parent and attachToRoot false.
    return ViewDataBinding.<FeedbackFreeFormSceneBinding>inflateInternal(inflater, R.layout.feedback_free_form_scene, null, false, component);
  }

  @NonNull
  public static FeedbackFreeFormSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackFreeFormSceneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a feedback_free_form_scene layout.
    return (FeedbackFreeFormSceneBinding)bind(component, view, R.layout.feedback_free_form_scene);
  }
}
