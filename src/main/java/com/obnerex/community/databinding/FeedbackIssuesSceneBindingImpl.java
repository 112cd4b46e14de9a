/*
 * Binds the feedback issues layout to an IssuesScene and a FeedbackViewModel, using a bit mask of
 * dirty flags to decide which views to refresh. The setters and the LiveData observer each set a
 * bit and request a rebind, and executeBindings later consumes the whole mask in one pass. The
 * scene supplies the RecyclerView adapter and the Next click target, and the view model's
 * atLeastOneIssueSelected LiveData drives whether the Next button is enabled. All flag access is
 * guarded by the instance lock, so setters can run while a rebind is pending.
 */
package com.obnerex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnerex.community.R;

public class FeedbackIssuesSceneBindingImpl extends FeedbackIssuesSceneBinding implements com.obnerex.community.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that have no binding expression to their slots in the bindings array: the
        // included header goes to 3 and subtitle to 4, next to slots 0 to 2 for the root, issues
        // and nextButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Bits are 0x1 LiveData changed, 0x2 scene set, 0x4 view model set and 0x8 full invalidate;
     * the value starts with every bit set until the constructor's invalidateAll replaces it with
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public FeedbackIssuesSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array that the private constructor casts slot by slot into
        // the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedbackIssuesSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (bindings[3] != null) ? com.obnerex.community.databinding.FeedbackHeaderTitleBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.issues.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.obnerex.community.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 rather than OR-ing makes every mask in executeBindings match,
                // because 0x8 is part of both 0xa and 0xd.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 6 is the scene and 8 is the view model; any other id returns false so the
        // caller knows this layout does not declare it.
        boolean variableSet = true;
        if (6 == variableId) {
            setScene((com.obnerex.community.feedbackui.IssuesScene) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.obnerex.community.feedbackui.model.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScene(@Nullable com.obnerex.community.feedbackui.IssuesScene Scene) {
        this.mScene = Scene;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obnerex.community.feedbackui.model.FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot that executeBindings registers the
                // atLeastOneIssueSelected LiveData under, so its changes are routed here.
                return onChangeViewModelAtLeastOneIssueSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAtLeastOneIssueSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAtLeastOneIssueSelected, int fieldId) {
        // Only a change with field id 0 sets the 0x1 bit and returns true, which makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnerex.community.feedbackui.IssuesScene scene = mScene;
        com.obnerex.community.feedbackui.model.FeedbackViewModel viewModel = mViewModel;
        com.obnerex.community.feedbackui.IssueItemListAdapter javaAdapterGetAdapterSceneNull = null;
        java.lang.Boolean viewModelAtLeastOneIssueSelectedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAtLeastOneIssueSelected = null;
        boolean viewModelAtLeastOneIssueSelectedBoolean1 = false;

        // 0xa is scene (0x2) or full invalidate (0x8); for example, setViewModel alone gives 0x4,
        // 0x4 & 0xa is 0, and the adapter is left as it is.
        if ((dirtyFlags & 0xaL) != 0) {

                if (scene != null) {
                    // read scene.adapter
                    javaAdapterGetAdapterSceneNull = scene.getAdapter();
                }
        }
        // 0xd covers the LiveData change (0x1), the view model (0x4) and full invalidate (0x8), so
        // any of them re-reads the selection state.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.atLeastOneIssueSelected
                    viewModelAtLeastOneIssueSelected = viewModel.isAtLeastOneIssueSelected();
                }
                // Re-registering on each pass moves the observer to the current view model's
                // LiveData, or drops it when that LiveData is null.
                updateLiveDataRegistration(0, viewModelAtLeastOneIssueSelected);


                if (viewModelAtLeastOneIssueSelected != null) {
                    // read viewModel.atLeastOneIssueSelected.getValue()
                    viewModelAtLeastOneIssueSelectedGetValue = viewModelAtLeastOneIssueSelected.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.atLeastOneIssueSelected.getValue())
                viewModelAtLeastOneIssueSelectedBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAtLeastOneIssueSelectedGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // When the scene is null, the adapter argument stays null and setAdapter2 receives
            // null.
            com.obnerex.community.feedbackui.ui.ViewBindingsKt.setAdapter2(this.issues, javaAdapterGetAdapterSceneNull);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.nextButton.setEnabled(viewModelAtLeastOneIssueSelectedBoolean1);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.nextButton.setOnClickListener(mCallback11);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.obnerex.community.feedbackui.IssuesScene scene = mScene;
        // scene != null
        boolean sceneJavaLangObjectNull = false;



        // The scene is read once into a local, and a click that arrives while no scene is set does
        // nothing; sourceId is not checked because only one callback exists.
        sceneJavaLangObjectNull = (scene) != (null);
        if (sceneJavaLangObjectNull) {


            scene.onNext();
        }
    }
}
