/*
 * Declares the binding for one issue row: a single MaterialCheckBox, text1, and a bindable
 * FeedbackViewModel.IssueItem whose setter the implementing class supplies. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * feedback_issue_item layout, and the non-deprecated ones pass
 * DataBindingUtil.getDefaultComponent() as the component.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.obnerex.community.R;
import com.obnerex.community.feedbackui.model.FeedbackViewModel;

public abstract class FeedbackIssueItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox text1;

  /**
   * Written only through the subclass setter; getItem returns it as it is, including null.
   */
  @Bindable
  protected FeedbackViewModel.IssueItem mItem;

  protected FeedbackIssueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
  }

  public abstract void setItem(@Nullable FeedbackViewModel.IssueItem item);

  @Nullable
  public FeedbackViewModel.IssueItem getItem() {
    return mItem;
  }

  @NonNull
  public static FeedbackIssueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackIssueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params and, when attachToRoot is true, also receives the inflated
    // view.
    return ViewDataBinding.<FeedbackIssueItemBinding>inflateInternal(inflater, R.layout.feedback_issue_item, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackIssueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackIssueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<FeedbackIssueItemBinding>inflateInternal(inflater, R.layout.feedback_issue_item, null, false, component);
  }

  @NonNull
  public static FeedbackIssueItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackIssueItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedbackIssueItemBinding)bind(component, view, R.layout.feedback_issue_item);
  }
}
