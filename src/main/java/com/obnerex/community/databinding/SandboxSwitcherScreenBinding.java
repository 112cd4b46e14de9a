/*
 * Gives typed access to the views of the sandbox_switcher_screen layout and holds one bindable
 * variable, the view model. The inflate and bind overloads that take no component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those either
 * inflate R.layout.sandbox_switcher_screen through ViewDataBinding.inflateInternal or wrap a view
 * that already exists. The data binding subclass for this layout fills the final view fields
 * through the protected constructor and implements setViewModel, which stores into mViewModel for
 * getViewModel to return.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obnerex.community.R;
import com.obnerex.community.activity.model.SandboxSwitcherViewModel;
import com.obnerex.community.urltextinputlayout.ui.UrlTextInputLayout;

/**
 * Callers hold this abstract type; inflate and bind return the subclass registered for
 * R.layout.sandbox_switcher_screen.
 */
public abstract class SandboxSwitcherScreenBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial containsSlashS;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final UrlTextInputLayout customUrl;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView slashSRationaleText;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final TextView title;

  /**
   * Null until setViewModel runs, so getViewModel can return null.
   */
  @Bindable
  protected SandboxSwitcherViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable slots the base class allocates for the subclass.
   * Each view argument must already be resolved from _root, because the fields are final.
   */
  protected SandboxSwitcherScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial containsSlashS, CoordinatorLayout coordinator, UrlTextInputLayout customUrl,
      View divider, TextView slashSRationaleText, Spinner spinner, MaterialButton switchButton,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containsSlashS = containsSlashS;
    this.coordinator = coordinator;
    this.customUrl = customUrl;
    this.divider = divider;
    this.slashSRationaleText = slashSRationaleText;
    this.spinner = spinner;
    this.switchButton = switchButton;
    this.title = title;
  }

  /**
   * Implementations store the value and schedule a rebind so bound views reflect the new view
   * model; null is allowed.
   */
  public abstract void setViewModel(@Nullable SandboxSwitcherViewModel viewModel);

  @Nullable
  public SandboxSwitcherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SandboxSwitcherScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so binding adapters installed with
    // DataBindingUtil.setDefaultComponent apply to this screen.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SandboxSwitcherScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast relies on sandbox_switcher_screen mapping to this class's subclass in the runtime's
    // layout registry.
    return ViewDataBinding.<SandboxSwitcherScreenBinding>inflateInternal(inflater, R.layout.sandbox_switcher_screen, parent, attachToParent, component);
  }

  @NonNull
  public static SandboxSwitcherScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SandboxSwitcherScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<SandboxSwitcherScreenBinding>inflateInternal(inflater, R.layout.sandbox_switcher_screen, null, false, component);
  }

  public static SandboxSwitcherScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SandboxSwitcherScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a hierarchy already inflated from sandbox_switcher_screen; the layout id selects which
    // binding class the runtime builds for the view.
    return (SandboxSwitcherScreenBinding)bind(component, view, R.layout.sandbox_switcher_screen);
  }
}
