/*
 * Declares the title view and two bindable variables of the bottom_drawer_menu_item layout, a menu
 * item and the drawer view model, together with the static inflate and bind entry points. Both
 * setters are abstract, so a concrete subclass stores the values and decides how they reach the
 * view. Overloads without a component parameter delegate to the deprecated ones with
 * DataBindingUtil's default component.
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

import com.obnerex.community.R;
import com.obnerex.community.activity.ui.bottomdrawer.BottomDrawerMenuItem;
import com.obnerex.community.activity.ui.bottomdrawer.BottomDrawerViewModel;

public abstract class BottomDrawerMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView menuItemTitle;

  /**
   * The item whose details the row shows; null until setMenuItem is called.
   */
  @Bindable
  protected BottomDrawerMenuItem mMenuItem;

  /**
   * Drawer view model held alongside the item so a row can report back to it; null until set.
   */
  @Bindable
  protected BottomDrawerViewModel mViewModel;

  protected BottomDrawerMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView menuItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuItemTitle = menuItemTitle;
  }

  public abstract void setMenuItem(@Nullable BottomDrawerMenuItem menuItem);

  @Nullable
  public BottomDrawerMenuItem getMenuItem() {
    return mMenuItem;
  }

  public abstract void setViewModel(@Nullable BottomDrawerViewModel viewModel);

  @Nullable
  public BottomDrawerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BottomDrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same inflation as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomDrawerMenuItemBinding>inflateInternal(inflater, R.layout.bottom_drawer_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static BottomDrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached: parent null and attachToRoot false.
    return ViewDataBinding.<BottomDrawerMenuItemBinding>inflateInternal(inflater, R.layout.bottom_drawer_menu_item, null, false, component);
  }

  @NonNull
  public static BottomDrawerMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDrawerMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a bottom_drawer_menu_item layout.
    return (BottomDrawerMenuItemBinding)bind(component, view, R.layout.bottom_drawer_menu_item);
  }
}
