/*
 * Declares the binding for the issues screen: the included header wrapped as
 * FeedbackHeaderTitleBinding, the issues RecyclerView, a next button and a subtitle, plus bindable
 * IssuesScene and FeedbackViewModel variables whose setters the implementing class must supply.
 * The getters return the stored fields as they are. The static inflate and bind overloads pass
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with the feedback_issues_scene
 * layout, and the non-deprecated ones use DataBindingUtil.getDefaultComponent().
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.obnerex.community.R;
import com.obnerex.community.feedbackui.IssuesScene;
import com.obnerex.community.feedbackui.model.FeedbackViewModel;

public abstract class FeedbackIssuesSceneBinding extends ViewDataBinding {
  /**
   * The header include is exposed as its own view binding, so its title is reached through
   * header.title.
   */
  @NonNull
  public final FeedbackHeaderTitleBinding header;

  @NonNull
  public final RecyclerView issues;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView subtitle;

  @Bindable
  protected IssuesScene mScene;

  @Bindable
  protected FeedbackViewModel mViewModel;

  /**
   * The subclass passes in the mapped views and its observed-field count. The view fields are
   * final, so they are fixed at construction.
   */
  protected FeedbackIssuesSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FeedbackHeaderTitleBinding header, RecyclerView issues, MaterialButton nextButton,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.issues = issues;
    this.nextButton = nextButton;
    this.subtitle = subtitle;
  }

  public abstract void setScene(@Nullable IssuesScene scene);

  @Nullable
  public IssuesScene getScene() {
    return mScene;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedbackIssuesSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackIssuesSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedbackIssuesSceneBinding>inflateInternal(inflater, R.layout.feedback_issues_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackIssuesSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackIssuesSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<FeedbackIssuesSceneBinding>inflateInternal(inflater, R.layout.feedback_issues_scene, null, false, component);
  }

  @NonNull
  public static FeedbackIssuesSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackIssuesSceneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedbackIssuesSceneBinding)bind(component, view, R.layout.feedback_issues_scene);
  }
}
