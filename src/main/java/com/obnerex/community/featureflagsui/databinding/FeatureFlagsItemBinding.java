/*
 * Declares the binding for one row of the feature flag list, holding a feature flag and the flags
 * view model as bindable state. Its static factories either inflate the row layout or bind an
 * existing view. Each factory without a component argument delegates to its sibling using the
 * default component, and all of them end in the shared ViewDataBinding inflate or bind path for
 * the row layout. The setters are left to the concrete subclass.
 */
package com.obnerex.community.featureflagsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnerex.community.featureflags.FeatureFlag;
import com.obnerex.community.featureflags.ui.FeatureFlagsViewModel;
import com.obnerex.community.featureflagsui.R;

public abstract class FeatureFlagsItemBinding extends ViewDataBinding {
    /**
     * Written by the concrete setFeatureFlag and read whenever the row's text and switch state are
     * refreshed.
     */
    @Bindable
    protected FeatureFlag mFeatureFlag;
    @Bindable
    protected FeatureFlagsViewModel mViewModel;

    protected FeatureFlagsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static FeatureFlagsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeatureFlagsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // With attachToRoot true, the row is added to root at once. Passing a root with false only
        // uses it to build the layout parameters.
        return (FeatureFlagsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feature_flags_item, root, attachToRoot, _bindingComponent);
    }

    public static FeatureFlagsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeatureFlagsItemBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return (FeatureFlagsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feature_flags_item, null, false, _bindingComponent);
    }

    public static FeatureFlagsItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeatureFlagsItemBinding bind(View view, Object _bindingComponent) {
        return (FeatureFlagsItemBinding) bind(_bindingComponent, view, R.layout.feature_flags_item);
    }

    public abstract void setFeatureFlag(@Nullable FeatureFlag featureFlag);

    @Nullable
    public FeatureFlag getFeatureFlag() {
        return mFeatureFlag;
    }

    public abstract void setViewModel(@Nullable FeatureFlagsViewModel viewModel);

    @Nullable
    public FeatureFlagsViewModel getViewModel() {
        return mViewModel;
    }
}
