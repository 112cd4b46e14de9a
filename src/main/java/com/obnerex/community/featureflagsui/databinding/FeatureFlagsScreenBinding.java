/*
 * Declares the binding for the feature flags screen. It exposes the title text view and the
 * recycler list of flags as final fields and holds the flags view model as bindable state. Static
 * factories either inflate the screen layout or bind an already inflated view. The shorter
 * overloads pass the default binding component to the deprecated overloads that take it
 * explicitly.
 */
package com.obnerex.community.featureflagsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnerex.community.featureflags.ui.FeatureFlagsViewModel;
import com.obnerex.community.featureflagsui.R;

public abstract class FeatureFlagsScreenBinding extends ViewDataBinding {
    /**
     * Both view fields are supplied by the subclass from the views found by id when the binding is
     * built, and they do not change afterwards.
     */
    public final RecyclerView featureFlags;
    public final AppCompatTextView title;
    @Bindable
    protected FeatureFlagsViewModel mViewModel;

    protected FeatureFlagsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView featureFlags, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.featureFlags = featureFlags;
        this.title = title;
    }

    public static FeatureFlagsScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeatureFlagsScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (FeatureFlagsScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feature_flags_screen, root, attachToRoot, _bindingComponent);
    }

    public static FeatureFlagsScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeatureFlagsScreenBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return (FeatureFlagsScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feature_flags_screen, null, false, _bindingComponent);
    }

    public static FeatureFlagsScreenBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeatureFlagsScreenBinding bind(View view, Object _bindingComponent) {
        // The inherited bind resolves the binding from the layout id, so the view must be the root
        // of the screen layout and carry the matching tag, or the mapper throws.
        return (FeatureFlagsScreenBinding) bind(_bindingComponent, view, R.layout.feature_flags_screen);
    }

    public abstract void setViewModel(@Nullable FeatureFlagsViewModel viewModel);

    @Nullable
    public FeatureFlagsViewModel getViewModel() {
        return mViewModel;
    }
}
