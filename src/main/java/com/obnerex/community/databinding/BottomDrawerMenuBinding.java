/*
 * Declares the views and bindable view model of the bottom_drawer_menu layout and the static entry
 * points that inflate or bind it through the data binding library. The list view and its container
 * are fixed at construction, while the view model is stored in mViewModel by a concrete subclass,
 * since setViewModel is abstract here. Each inflate and bind overload without a component
 * delegates to a deprecated overload, passing DataBindingUtil's default component.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnerex.community.R;
import com.obnerex.community.activity.ui.DividerRecyclerView;
import com.obnerex.community.activity.ui.bottomdrawer.BottomDrawerViewModel;

public abstract class BottomDrawerMenuBinding extends ViewDataBinding {
  @NonNull
  public final DividerRecyclerView menuItems;

  @NonNull
  public final LinearLayout menuLayout;

  /**
   * Set through setViewModel and read by getViewModel; null until a view model is set.
   */
  @Bindable
  protected BottomDrawerViewModel mViewModel;

  /**
   * The subclass supplies the already located views; the three underscore parameters go straight
   * to ViewDataBinding.
   */
  protected BottomDrawerMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DividerRecyclerView menuItems, LinearLayout menuLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuItems = menuItems;
    this.menuLayout = menuLayout;
  }

  public abstract void setViewModel(@Nullable BottomDrawerViewModel viewModel);

  @Nullable
  public BottomDrawerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BottomDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates bottom_drawer_menu with root and attachToRoot passed unchanged, so the library
    // decides attachment.
    return ViewDataBinding.<BottomDrawerMenuBinding>inflateInternal(inflater, R.layout.bottom_drawer_menu, root, attachToRoot, component);
  }

  @NonNull
  public static BottomDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomDrawerMenuBinding>inflateInternal(inflater, R.layout.bottom_drawer_menu, null, false, component);
  }

  @NonNull
  public static BottomDrawerMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDrawerMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a bottom_drawer_menu layout.
    return (BottomDrawerMenuBinding)bind(component, view, R.layout.bottom_drawer_menu);
  }
}
