/*
 * Gives typed access to the views of the main_screen layout and holds two bindable variables, the
 * activity and the view model. The inflate and bind overloads that take no component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those either
 * inflate R.layout.main_screen through ViewDataBinding.inflateInternal or wrap a view that already
 * exists. The subclass the runtime creates fills the final view fields through the protected
 * constructor. It also implements setActivity and setViewModel, which store into mActivity and
 * mViewModel for the getters to return.
 */
package com.obnerex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.obnerex.community.R;
import com.obnerex.community.activity.CommunitiesWebviewActivity;
import com.obnerex.community.activity.model.MainViewModel;
import com.obnerex.community.activity.ui.DividerRecyclerView;

/**
 * Callers hold this abstract type, while the instance that inflate or bind returns is the data
 * binding subclass registered for R.layout.main_screen.
 */
public abstract class MainScreenBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabMenu;

  @NonNull
  public final ConstraintLayout invalidWebkitContainer;

  @NonNull
  public final MaterialTextView invalidWebkitMessage;

  @NonNull
  public final MaterialButton invalidWebkitUpdate;

  @NonNull
  public final LinearLayout navigationMoreLayout;

  @NonNull
  public final DividerRecyclerView navigationMoreMenu;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FragmentContainerView webViewCollection;

  /**
   * Null until setActivity runs, so getActivity can return null.
   */
  @Bindable
  protected CommunitiesWebviewActivity mActivity;

  /**
   * Null until setViewModel runs; the subclass reads it on every binding pass and at click time.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class allocates for the subclass's
   * LiveData observers. Every view argument must already be resolved from _root, because the
   * fields are final.
   */
  protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, Guideline centerGuideline,
      ConstraintLayout contentContainer, CoordinatorLayout coordinator,
      FloatingActionButton fabMenu, ConstraintLayout invalidWebkitContainer,
      MaterialTextView invalidWebkitMessage, MaterialButton invalidWebkitUpdate,
      LinearLayout navigationMoreLayout, DividerRecyclerView navigationMoreMenu,
      ContentLoadingProgressBar progressBar, Toolbar toolbar,
      FragmentContainerView webViewCollection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.centerGuideline = centerGuideline;
    this.contentContainer = contentContainer;
    this.coordinator = coordinator;
    this.fabMenu = fabMenu;
    this.invalidWebkitContainer = invalidWebkitContainer;
    this.invalidWebkitMessage = invalidWebkitMessage;
    this.invalidWebkitUpdate = invalidWebkitUpdate;
    this.navigationMoreLayout = navigationMoreLayout;
    this.navigationMoreMenu = navigationMoreMenu;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webViewCollection = webViewCollection;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind; null is accepted
   * and clears the variable.
   */
  public abstract void setActivity(@Nullable CommunitiesWebviewActivity activity);

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public CommunitiesWebviewActivity getActivity() {
    return mActivity;
  }

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so binding adapters installed with
    // DataBindingUtil.setDefaultComponent apply to this layout.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout id and wraps it in the binding registered for that id,
    // so the cast to MainScreenBinding depends on main_screen mapping to this class's subclass.
    return ViewDataBinding.<MainScreenBinding>inflateInternal(inflater, R.layout.main_screen, parent, attachToParent, component);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the root to a container
    // itself.
    return ViewDataBinding.<MainScreenBinding>inflateInternal(inflater, R.layout.main_screen, null, false, component);
  }

  public static MainScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a hierarchy already inflated from main_screen; the layout id tells the runtime which
    // binding class to build for the view.
    return (MainScreenBinding)bind(component, view, R.layout.main_screen);
  }
}
