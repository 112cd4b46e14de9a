/*
 * Binds the login-required tab layout. The constructor takes the message and action views from the
 * slots that mapBindings filled by id, tags the root with this binding and queues a first rebind.
 * With no variables or observed fields, the dirty flags only record whether that rebind has run:
 * invalidateAll sets one bit, executeBindings clears it and hasPendingBindings reports it.
 */
package com.obnerex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnerex.community.R;

/**
 * The layout has no variables and observes no fields, so its bindings only clear the dirty state.
 */
public class MainAuthenticatedTabScreenBindingImpl extends MainAuthenticatedTabScreenBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are the slots that mapBindings fills: 1 holds the message, 2 the button, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.tabRequiresLoginMessage, 1);
        sViewsWithIds.put(R.id.tabRequiresLoginAction, 2);
    }

    public MainAuthenticatedTabScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainAuthenticatedTabScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so the binding can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single bit
     * this layout uses.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
