package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

import com.obnerex.community.R;

/**
 * Binding of the screen a tab shows when it needs a signed-in user: a message and a login button.
 */
public abstract class MainAuthenticatedTabScreenBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton tabRequiresLoginAction;

  @NonNull
  public final TextView tabRequiresLoginMessage;

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0, as the layout observes
   * none.
   */
  protected MainAuthenticatedTabScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton tabRequiresLoginAction, TextView tabRequiresLoginMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabRequiresLoginAction = tabRequiresLoginAction;
    this.tabRequiresLoginMessage = tabRequiresLoginMessage;
  }

  @NonNull
  public static MainAuthenticatedTabScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component comes from DataBindingUtil. It is null unless the app sets one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MainAuthenticatedTabScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached. Use the overload with a root to attach.
    return ViewDataBinding.<MainAuthenticatedTabScreenBinding>inflateInternal(inflater, R.layout.main_authenticated_tab_screen, null, false, bindingComponent);
  }

  /**
   * With attachToRoot false, root only supplies the layout params of the inflated view.
   */
  @NonNull
  public static MainAuthenticatedTabScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MainAuthenticatedTabScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Even when attached, the returned binding's root is the inflated layout, not root.
    return ViewDataBinding.<MainAuthenticatedTabScreenBinding>inflateInternal(inflater, R.layout.main_authenticated_tab_screen, root, attachToRoot, bindingComponent);
  }

  /**
   * view must be the root of an inflated main_authenticated_tab_screen layout.
   */
  @NonNull
  public static MainAuthenticatedTabScreenBinding bind(@NonNull View view) {
    // Uses the default component, null unless the app sets one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MainAuthenticatedTabScreenBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets the binding lookup pick the generated Impl class for this view.
    return (MainAuthenticatedTabScreenBinding)bind(bindingComponent, view, R.layout.main_authenticated_tab_screen);
  }
}
