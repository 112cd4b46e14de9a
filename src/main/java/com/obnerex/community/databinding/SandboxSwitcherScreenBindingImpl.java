/*
 * Connects a SandboxSwitcherViewModel to the sandbox switcher layout's switch, URL input, spinner,
 * rationale text and button, in both directions. Changes from the view model, either observed
 * LiveData fields or the model's own property notifications, only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and rewrites
 * just the views whose mask matches. User edits travel back through three InverseBindingListener
 * fields, which write the switch state, the typed URL and the spinner position into the view
 * model. A button click calls viewModel.select(). Bit 0x100 is the full-refresh bit set by
 * invalidateAll, and only that bit installs the listeners.
 */
package com.obnerex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.obnerex.community.R;
import com.obnerex.community.activity.model.SandboxSwitcherViewModel;
import com.obnerex.community.urltextinputlayout.ui.ViewBindingsKt;

/**
 * Acts as the click target for mCallback1; the bit layout of mDirtyFlags is listed in the flag
 * mapping at the end of the class.
 */
public class SandboxSwitcherScreenBindingImpl extends SandboxSwitcherScreenBinding implements com.obnerex.community.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression get fixed slots in the binding array: title
        // at 6 and divider at 7, the two slots the constructor reads for them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener containsSlashSandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // push the switch state into viewModel.slashSSwitchChecked
            boolean checked = containsSlashS.isChecked();
            // Reads the view after the user toggles it and writes straight through the setter
            // rather than a LiveData; with no view model attached the change is simply dropped.
            SandboxSwitcherViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSlashSSwitchChecked(checked);
            }
        }
    };
    /**
     * Runs when the URL input reports an edit; the view model or its testUrl LiveData may be null,
     * and either case skips the write.
     */
    private InverseBindingListener customUrltestUrlAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // push the entered url into viewModel.testUrl
            String testUrl = ViewBindingsKt.getTestUrl(customUrl);
            SandboxSwitcherViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelTestUrl = viewModel.getTestUrl();
                if (viewModelTestUrl != null) {
                    viewModelTestUrl.setValue(testUrl);
                }
            }
        }
    };
    /**
     * Follows the same pattern for the spinner: the position from getSelectedItemPosition(), which
     * is AdapterView.INVALID_POSITION (-1) when nothing is selected, is stored in
     * selectedItemPosition.
     */
    private InverseBindingListener spinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // push the spinner position into viewModel.selectedItemPosition
            int selectedItemPosition = spinner.getSelectedItemPosition();
            SandboxSwitcherViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> viewModelSelectedItemPosition = viewModel.getSelectedItemPosition();
                if (viewModelSelectedItemPosition != null) {
                    viewModelSelectedItemPosition.setValue(selectedItemPosition);
                }
            }
        }
    };

    public SandboxSwitcherScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into an array of 8 slots, with 6 and 7 coming from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SandboxSwitcherScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, matching registration ids 0 to 6 used by
        // updateRegistration and updateLiveDataRegistration below; the array index decides which
        // view fills each field.
        super(bindingComponent, root, 7
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.obnerex.community.urltextinputlayout.ui.UrlTextInputLayout) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Spinner) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Each bound view's tag is reset to null once it has been located, and setRootTag records
        // this binding on the root view.
        this.containsSlashS.setTag(null);
        this.coordinator.setTag(null);
        this.customUrl.setTag(null);
        this.slashSRationaleText.setTag(null);
        this.spinner.setTag(null);
        this.switchButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.obnerex.community.generated.callback.OnClickListener(this, 1);
        // Starts with a full refresh, so the first executeBindings both installs the listeners and
        // reads every view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, is enough here: every mask tested in executeBindings
                // includes 0x100, so any partial bits already set would be redundant.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a full refresh that has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the same variable id that setViewModel passes to notifyPropertyChanged; any other
        // id leaves the binding untouched and returns false.
        if (8 == variableId) {
            setViewModel((com.obnerex.community.activity.model.SandboxSwitcherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obnerex.community.activity.model.SandboxSwitcherViewModel ViewModel) {
        // Observes the new view model as local field 5, replacing whatever was registered in that
        // slot, so its property notifications reach onChangeViewModel.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every view-model-derived mask, so all LiveData references are
            // fetched again from the new model and re-registered. Dirty 0x20 matches 0x120, 0x121
            // through 0x160 and 0x1a0, but not the 0x100 listener block.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot used in executeBindings: 0 selection, 1 isTesting,
        // 2 testUrlResult, 3 customUrlVisibility, 4 selectedItemPosition, 5 the view model, 6
        // testUrl. Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelection((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsTesting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTestUrlResult((androidx.lifecycle.MutableLiveData<com.obnerex.community.testurl.TestUrlResult>) object, fieldId);
            case 3 :
                return onChangeViewModelCustomUrlVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedItemPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModel((com.obnerex.community.activity.model.SandboxSwitcherViewModel) object, fieldId);
            case 6 :
                return onChangeViewModelTestUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelection(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelection, int fieldId) {
        // fieldId 0 means the LiveData value changed; only then is bit 0x1 set, and the same rule
        // holds in the sibling handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTesting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTesting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTestUrlResult(androidx.lifecycle.MutableLiveData<com.obnerex.community.testurl.TestUrlResult> ViewModelTestUrlResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomUrlVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCustomUrlVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItemPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectedItemPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obnerex.community.activity.model.SandboxSwitcherViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTestUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTestUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving mid-pass sets a
        // fresh bit for the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelSelectionGetValue = null;
        boolean viewModelSlashSSwitchChecked = false;
        com.obnerex.community.testurl.TestUrlResult viewModelTestUrlResultGetValue = null;
        java.lang.String viewModelSlashSRationaleLink = null;
        java.lang.Boolean viewModelCustomUrlVisibilityGetValue = null;
        java.lang.String viewModelTestUrlGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelection = null;
        com.obnerex.community.activity.model.SandboxSwitcherViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTesting = null;
        androidx.lifecycle.MutableLiveData<com.obnerex.community.testurl.TestUrlResult> viewModelTestUrlResult = null;
        java.lang.Integer viewModelSelectedItemPositionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCustomUrlVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectedItemPosition = null;
        java.lang.Boolean viewModelIsTestingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTestUrl = null;

        // Each block below fetches a value only when its mask intersects the snapshot. For
        // example, a selection change gives dirty 0x1, which matches 0x121 (reread and
        // setSelection) but not 0x130, so selectedItemPosition is left alone.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.slashSSwitchChecked
                        viewModelSlashSSwitchChecked = viewModel.getSlashSSwitchChecked();
                    }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.slashSRationaleLink
                        viewModelSlashSRationaleLink = viewModel.getSlashSRationaleLink();
                    }
            }
            // safeUnbox turns a missing value into 0, so setSelection receives 0 rather than null
            // when selection is unset or no view model is attached.
            if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selection
                        viewModelSelection = viewModel.getSelection();
                    }
                    // Registering a null LiveData, which happens when there is no view model,
                    // clears slot 0, so a discarded model's LiveData stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelSelection);


                    if (viewModelSelection != null) {
                        // read viewModel.selection.getValue()
                        viewModelSelectionGetValue = viewModelSelection.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selection.getValue())
                    viewModelSelectionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectionGetValue);
            }
            // Here safeUnbox yields false for a missing isTesting value before it reaches
            // setEnableSpinner.
            if ((dirtyFlags & 0x122L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isTesting
                        viewModelIsTesting = viewModel.isTesting();
                    }
                    updateLiveDataRegistration(1, viewModelIsTesting);


                    if (viewModelIsTesting != null) {
                        // read viewModel.isTesting.getValue()
                        viewModelIsTestingGetValue = viewModelIsTesting.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTesting.getValue())
                    viewModelIsTestingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTestingGetValue);
            }
            // testUrlResult and testUrl are not unboxed, so null values reach setTestUrlResult and
            // setTestUrl unchanged.
            if ((dirtyFlags & 0x124L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.testUrlResult
                        viewModelTestUrlResult = viewModel.getTestUrlResult();
                    }
                    updateLiveDataRegistration(2, viewModelTestUrlResult);


                    if (viewModelTestUrlResult != null) {
                        // read viewModel.testUrlResult.getValue()
                        viewModelTestUrlResultGetValue = viewModelTestUrlResult.getValue();
                    }
            }
            // A missing customUrlVisibility value becomes false after safeUnbox, and that single
            // value drives the visibility of three views below.
            if ((dirtyFlags & 0x128L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.customUrlVisibility
                        viewModelCustomUrlVisibility = viewModel.getCustomUrlVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelCustomUrlVisibility);


                    if (viewModelCustomUrlVisibility != null) {
                        // read viewModel.customUrlVisibility.getValue()
                        viewModelCustomUrlVisibilityGetValue = viewModelCustomUrlVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.customUrlVisibility.getValue())
                    viewModelCustomUrlVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCustomUrlVisibilityGetValue);
            }
            if ((dirtyFlags & 0x130L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedItemPosition
                        viewModelSelectedItemPosition = viewModel.getSelectedItemPosition();
                    }
                    updateLiveDataRegistration(4, viewModelSelectedItemPosition);


                    if (viewModelSelectedItemPosition != null) {
                        // read viewModel.selectedItemPosition.getValue()
                        viewModelSelectedItemPositionGetValue = viewModelSelectedItemPosition.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedItemPosition.getValue())
                    viewModelSelectedItemPositionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedItemPositionGetValue);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.testUrl
                        viewModelTestUrl = viewModel.getTestUrl();
                    }
                    updateLiveDataRegistration(6, viewModelTestUrl);


                    if (viewModelTestUrl != null) {
                        // read viewModel.testUrl.getValue()
                        viewModelTestUrlGetValue = viewModelTestUrl.getValue();
                    }
            }
        }
        // The switch is rebound on a full refresh, on a new view model, or on the fieldId 7
        // notification.
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.containsSlashS, viewModelSlashSSwitchChecked);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            com.obnerex.community.activity.ui.ViewBindingsKt.setVisibility(this.containsSlashS, viewModelCustomUrlVisibilityGetValue);
            com.obnerex.community.activity.ui.ViewBindingsKt.setVisibility(this.customUrl, viewModelCustomUrlVisibilityGetValue);
            com.obnerex.community.activity.ui.ViewBindingsKt.setVisibility(this.slashSRationaleText, viewModelCustomUrlVisibilityGetValue);
        }
        // Listener installation and the resource-based switch label run only on the full-refresh
        // bit, not on ordinary data changes. A new view model keeps the existing listeners, which
        // read mViewModel each time an event fires.
        if ((dirtyFlags & 0x100L) != 0) {
            com.obnerex.community.feedbackui.ui.ViewBindingsKt.setColoredSpannableText(this.containsSlashS, this.containsSlashS.getResources().getString(R.string.contains_slashS_text), this.containsSlashS.getResources().getString(R.string.slashS), getColorFromResource(this.containsSlashS, R.color.darkGray), getColorFromResource(this.containsSlashS, R.color.safeWhite));
            // The plain checked-change listener is null, so toggles are reported only through the
            // inverse listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.containsSlashS, (android.widget.CompoundButton.OnCheckedChangeListener) null, containsSlashSandroidCheckedAttrChanged);
            com.obnerex.community.urltextinputlayout.ui.ViewBindingsKt.setTestUrlAttr(this.customUrl, customUrltestUrlAttrChanged);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spinnerandroidSelectedItemPositionAttrChanged);
            this.switchButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            com.obnerex.community.urltextinputlayout.ui.ViewBindingsKt.setEnableSpinner(this.customUrl, viewModelIsTestingGetValue);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            com.obnerex.community.urltextinputlayout.ui.ViewBindingsKt.setTestUrlResult(this.customUrl, viewModelTestUrlResultGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            com.obnerex.community.urltextinputlayout.ui.ViewBindingsKt.setTestUrl(this.customUrl, viewModelTestUrlGetValue);
        }
        // The rationale text depends only on full refresh and on the view model itself (0x120),
        // since slashSRationaleLink is read through a plain getter with no observed field.
        if ((dirtyFlags & 0x120L) != 0) {
            com.obnerex.community.feedbackui.ui.ViewBindingsKt.setClickableHtmlText(this.slashSRationaleText, this.slashSRationaleText.getResources().getString(R.string.slashS_rationale_text), viewModelSlashSRationaleLink);
        }
        // selection and selectedItemPosition both target the same spinner; when both bits are set
        // in one pass, setSelection runs first and setSelectedItemPosition runs last.
        if ((dirtyFlags & 0x121L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelection(this.spinner, viewModelSelectionGetValue);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, viewModelSelectedItemPositionGetValue);
        }
    }
    /**
     * sourceId is not checked, because mCallback1 with id 1 is the only callback created.
     * mViewModel is copied into a local first, so the null check and select() use the same
     * reference.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.obnerex.community.activity.model.SandboxSwitcherViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.select();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selection
        flag 1 (0x2L): viewModel.isTesting
        flag 2 (0x4L): viewModel.testUrlResult
        flag 3 (0x8L): viewModel.customUrlVisibility
        flag 4 (0x10L): viewModel.selectedItemPosition
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.testUrl
        flag 7 (0x80L): viewModel.slashSSwitchChecked
        flag 8 (0x100L): null
    flag mapping end*/
}
