/*
 * Abstract data-binding base for the webview_fragment_container layout, holding its two
 * FragmentContainerView slots and two FrameLayouts. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component. They then delegate to the
 * component-taking overloads, which pass the layout id to ViewDataBinding. ViewDataBinding then
 * builds the concrete binding for that layout. Subclasses pass the mapped views to the
 * constructor.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.obnerex.community.R;

/**
 * The fields are final and set once in the constructor from views mapped by the subclass.
 */
public abstract class WebviewFragmentContainerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView biometricContainer;

  @NonNull
  public final FragmentContainerView disclosureContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * _localFieldCount is the number of observable slots the subclass needs; the four views must be
   * given in the order of the parameters.
   */
  protected WebviewFragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView biometricContainer, FragmentContainerView disclosureContainer,
      FrameLayout fragmentContainer, FrameLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.biometricContainer = biometricContainer;
    this.disclosureContainer = disclosureContainer;
    this.fragmentContainer = fragmentContainer;
    this.webContainer = webContainer;
  }

  @NonNull
  public static WebviewFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WebviewFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false gives a detached view tree.
    return ViewDataBinding.<WebviewFragmentContainerBinding>inflateInternal(inflater, R.layout.webview_fragment_container, null, false, bindingComponent);
  }

  @NonNull
  public static WebviewFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WebviewFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<WebviewFragmentContainerBinding>inflateInternal(inflater, R.layout.webview_fragment_container, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WebviewFragmentContainerBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WebviewFragmentContainerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is passed so the view is checked against this layout before the result is cast
    // to this type.
    return (WebviewFragmentContainerBinding)bind(bindingComponent, view, R.layout.webview_fragment_container);
  }
}
