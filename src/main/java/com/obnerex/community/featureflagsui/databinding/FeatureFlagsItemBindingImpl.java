/*
 * Binds one feature flag to a single switch: the flag's name becomes the switch text and its
 * enabled state becomes the checked state. Toggling the switch is forwarded to the view model.
 * Setters record dirty bits under the object lock and request a rebind, and executeBindings later
 * reads and clears those bits and updates only what changed. The view model is observed through
 * registration slot 0, so its change notifications also mark it dirty.
 */
package com.obnerex.community.featureflagsui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obnerex.community.featureflags.FeatureFlag;
import com.obnerex.community.featureflags.ui.FeatureFlagsViewModel;
import com.obnerex.community.featureflagsui.BR;
import com.obnerex.community.featureflagsui.generated.callback.OnCheckedChangeListener;

public class FeatureFlagsItemBindingImpl extends FeatureFlagsItemBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final SwitchMaterial mboundView0;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    /**
     * Bit 0x1 is the view model, 0x2 the feature flag, and 0x4 a full refresh that also installs
     * the listener. Starting at -1 marks everything dirty until the first binding pass.
     */
    private long mDirtyFlags = -1;

    public FeatureFlagsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FeatureFlagsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (SwitchMaterial) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Callback id 1 routes switch changes back to _internalCallbackOnCheckedChanged on this
        // object.
        this.mCallback1 = new OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 rather than OR-ing clears the other bits, since the full-refresh bit
            // already covers the text, the checked state and the listener.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.featureFlag == variableId) {
            setFeatureFlag((com.obnerex.community.featureflags.FeatureFlag) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.obnerex.community.featureflags.ui.FeatureFlagsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFeatureFlag(@Nullable FeatureFlag FeatureFlag) {
        this.mFeatureFlag = FeatureFlag;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.featureFlag);
        super.requestRebind();
    }

    public void setViewModel(@Nullable FeatureFlagsViewModel ViewModel) {
        // Registering before storing moves the observation in slot 0 to the new view model, so its
        // later notifications arrive through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.obnerex.community.featureflags.ui.FeatureFlagsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FeatureFlagsViewModel ViewModel, int fieldId) {
        // Only a whole-object change marks the view model dirty. A change to any single property
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared together under the lock, so a setter that runs
            // during binding leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String featureFlagName = null;
        com.obnerex.community.featureflags.ui.FeatureFlagsViewModel viewModel = mViewModel;
        com.obnerex.community.featureflags.FeatureFlag featureFlag = mFeatureFlag;
        boolean featureFlagIsEnabled = false;

        // A flag change (0x2) or a full refresh (0x4) updates the text and checked state, and a
        // null flag shows no text and an unchecked switch. A view model change alone (0x1) updates
        // nothing here.
        if ((dirtyFlags & 0x6L) != 0) {
            if (featureFlag != null) {
                featureFlagName = featureFlag.getName();
                featureFlagIsEnabled = featureFlag.isEnabled();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, featureFlagName);
            CompoundButtonBindingAdapter.setChecked(this.mboundView0, featureFlagIsEnabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only when the full-refresh bit is set, as after
            // construction or a call to invalidateAll.
            CompoundButtonBindingAdapter.setListeners(this.mboundView0, mCallback1, (androidx.databinding.InverseBindingListener) null);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        com.obnerex.community.featureflags.FeatureFlag featureFlag = mFeatureFlag;
        com.obnerex.community.featureflags.ui.FeatureFlagsViewModel viewModel = mViewModel;
        // Both the flag and the view model must be present, otherwise the toggle is dropped. The
        // new checked state is sent together with the flag's name.
        if (viewModel != null) {
            if (featureFlag != null) {
                viewModel.updateFlag(featureFlag.getName(), callbackArg_1);
            }
        }
    }
}
