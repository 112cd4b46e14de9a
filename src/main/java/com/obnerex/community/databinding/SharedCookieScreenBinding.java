/*
 * Declares the binding type for the shared_cookie_screen layout: nine non-null view references
 * plus two bindable variables, a SharedCookieNavigator and a SharedCookieViewModel. Their setters
 * are left abstract for a concrete subclass. The static inflate and bind overloads all resolve to
 * that one layout id, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.obnerex.community.R;
import com.obnerex.community.sharedcookie.SharedCookieViewModel;
import com.obnerex.community.sharedcookie.ui.SharedCookieNavigator;

public abstract class SharedCookieScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageButton forward;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NestedScrollView scrollWebViewContainer;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView urlLocation;

  @NonNull
  public final TextView urlTitle;

  @NonNull
  public final WebView webView;

  /**
   * getNavigator only returns this field, so it shows whatever a subclass setter stores here, and
   * null before that.
   */
  @Bindable
  protected SharedCookieNavigator mNavigator;

  @Bindable
  protected SharedCookieViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class as the number of observable slots a subclass will
   * register; the view references are assigned once here and cannot change afterwards.
   */
  protected SharedCookieScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton back, CoordinatorLayout coordinator, AppCompatImageButton forward,
      Guideline guideline, NestedScrollView scrollWebViewContainer, MaterialToolbar topAppBar,
      TextView urlLocation, TextView urlTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.coordinator = coordinator;
    this.forward = forward;
    this.guideline = guideline;
    this.scrollWebViewContainer = scrollWebViewContainer;
    this.topAppBar = topAppBar;
    this.urlLocation = urlLocation;
    this.urlTitle = urlTitle;
    this.webView = webView;
  }

  public abstract void setNavigator(@Nullable SharedCookieNavigator navigator);

  @Nullable
  public SharedCookieNavigator getNavigator() {
    return mNavigator;
  }

  public abstract void setViewModel(@Nullable SharedCookieViewModel viewModel);

  @Nullable
  public SharedCookieViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SharedCookieScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SharedCookieScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also becomes the parent of
    // the inflated view.
    return ViewDataBinding.<SharedCookieScreenBinding>inflateInternal(inflater, R.layout.shared_cookie_screen, root, attachToRoot, component);
  }

  @NonNull
  public static SharedCookieScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SharedCookieScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is detached and gets
    // no parent layout parameters.
    return ViewDataBinding.<SharedCookieScreenBinding>inflateInternal(inflater, R.layout.shared_cookie_screen, null, false, component);
  }

  public static SharedCookieScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SharedCookieScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views already inflated from shared_cookie_screen instead of inflating new ones, then
    // casts the result to this abstract type.
    return (SharedCookieScreenBinding)bind(component, view, R.layout.shared_cookie_screen);
  }
}
