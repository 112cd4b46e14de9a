/*
 * Shows an IssueItem as a checkbox, with the item's label as its text and the item's selection as
 * its checked state, and writes user toggles back through setSelected. No LiveData is observed, so
 * the view refreshes only when setItem or invalidateAll runs, and a toggle changes the item
 * without a rebind.
 */
package com.obnerex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class FeedbackIssueItemBindingImpl extends FeedbackIssueItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FeedbackIssueItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view is itself the checkbox, and with sViewsWithIds null no other
        // views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FeedbackIssueItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[0]
            );
        this.text1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 3 maps to setItem; any other id returns false.
        if (3 == variableId) {
            setItem((com.obnerex.community.feedbackui.model.FeedbackViewModel.IssueItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.obnerex.community.feedbackui.model.FeedbackViewModel.IssueItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnerex.community.feedbackui.model.FeedbackViewModel.IssueItem item = mItem;
        boolean ItemIsSelected = false;
        int ItemTypeLabel = 0;

        // 0x3 covers both the item bit and the full-refresh bit, so a new item or invalidateAll
        // re-reads the label and the selection. getLabel is called even when item is null; the
        // selection then stays false.
        if ((dirtyFlags & 0x3L) != 0) {



                // read IssuesSceneKt.getLabel(item)
                ItemTypeLabel = com.obnerex.community.feedbackui.IssuesSceneKt.getLabel(item);
                if (item != null) {
                    // read item.isSelected
                    ItemIsSelected = item.isSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.text1, ItemIsSelected);
            // ItemTypeLabel is an int, so this is the setText overload that loads a string
            // resource by id.
            this.text1.setText(ItemTypeLabel);
        }
        // Attached only when 0x2 is set, which happens in invalidateAll and not in setItem.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.text1, (android.widget.CompoundButton.OnCheckedChangeListener) null, text1androidCheckedAttrChanged);
        }
    }
    /**
     * Copies the checkbox state into the current item; with no item nothing is stored. The item is
     * not observed, so this write triggers no rebind.
     */
    private InverseBindingListener text1androidCheckedAttrChanged = new InverseBindingListener(){

        @Override
        public void onChange() {
            // Inverse of item.isSelected
            //         is item.setSelected((boolean) value)
            boolean text1IsChecked = text1.isChecked();

            boolean callbackArg = text1IsChecked;
            // item
            com.obnerex.community.feedbackui.model.FeedbackViewModel.IssueItem item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            java.lang.Boolean newValue = callbackArg;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setSelected(((boolean) (newValue)));
            }
        }
    };
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
