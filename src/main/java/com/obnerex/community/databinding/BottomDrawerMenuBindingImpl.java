/*
 * Implements BottomDrawerMenuBinding by copying the view model's items adapter onto the menu list
 * whenever the view model changes or a full invalidation is pending. Setters and invalidateAll
 * record pending work as bits in mDirtyFlags under the object's lock and request a rebind;
 * executeBindings takes and clears those bits in one locked step, then applies the adapter.
 */
package com.obnerex.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnerex.community.activity.ui.bottomdrawer.BottomDrawerViewModel;

public class BottomDrawerMenuBindingImpl extends BottomDrawerMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BottomDrawerMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two views into an array with the root at index 0,
        // which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BottomDrawerMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obnerex.community.activity.ui.DividerRecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags mapBindings used to locate these views.
        this.menuItems.setTag(null);
        this.menuLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, not adds to, any pending bits; together with the 0x1 view model bit it
                // forms the 0x3 mask executeBindings tests.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 8, the view model, is known here; any other id leaves the binding
        // unchanged and returns false.
        if (8 == variableId) {
            setViewModel((BottomDrawerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BottomDrawerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observed fields are registered, so no field change
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomDrawerViewModel viewModel = mViewModel;
        com.obnerex.community.activity.ui.bottomdrawer.BottomDrawerMenuItemAdapter viewModelItemsAdapter = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the adapter
        // is read; a null view model leaves it null and the list is given a null adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemsAdapter
                    viewModelItemsAdapter = viewModel.getItemsAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.obnerex.community.feedbackui.ui.ViewBindingsKt.setAdapter2(this.menuItems, viewModelItemsAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
