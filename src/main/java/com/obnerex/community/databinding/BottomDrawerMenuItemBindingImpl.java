/*
 * Implements BottomDrawerMenuItemBinding for one drawer row: the title text and start icon come
 * from the menu item's devAction, and a click on the title is forwarded to the view model with the
 * current menu item. Each setter records a dirty bit under the object's lock and requests a
 * rebind; executeBindings takes and clears the bits together and updates only what they cover. The
 * click listener is created once in the constructor and attached on a full invalidation, and it
 * reads the current fields at click time rather than values from the last binding.
 */
package com.obnerex.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnerex.community.activity.ui.bottomdrawer.BottomDrawerMenuItem;
import com.obnerex.community.activity.ui.bottomdrawer.BottomDrawerViewModel;

public class BottomDrawerMenuItemBindingImpl extends BottomDrawerMenuItemBinding implements com.obnerex.community.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback6;

    public BottomDrawerMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BottomDrawerMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.menuItemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.obnerex.community.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 4 selects the menu item and id 8 the view model; any other id returns false.
        if (4 == variableId) {
            setMenuItem((BottomDrawerMenuItem) variable);
        }
        else if (8 == variableId) {
            setViewModel((BottomDrawerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuItem(@Nullable BottomDrawerMenuItem MenuItem) {
        this.mMenuItem = MenuItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Sets only bit 0x2, which neither executeBindings mask includes, so a new view model changes
     * no view; clicks simply use it from then on.
     */
    @Override
    public void setViewModel(@Nullable BottomDrawerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
        BottomDrawerMenuItem menuItem = mMenuItem;
        BottomDrawerViewModel viewModel = mViewModel;
        int menuItemDevActionIcon = 0;
        int menuItemDevActionTitle = 0;
        com.obnerex.community.sdk.DevAction menuItemDevAction = null;

        // The 0x5 mask covers a new menu item or a full invalidation. Example: setMenuItem alone
        // sets 0x1, so title and icon are refreshed but the listener is not reattached.
        if ((dirtyFlags & 0x5L) != 0) {



                if (menuItem != null) {
                    // read menuItem.devAction
                    menuItemDevAction = menuItem.getDevAction();
                }


                if (menuItemDevAction != null) {
                    // read menuItem.devAction.title
                    menuItemDevActionTitle = menuItemDevAction.getTitle();
                    // read menuItem.devAction.icon
                    menuItemDevActionIcon = menuItemDevAction.getIcon();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.obnerex.community.urltextinputlayout.ui.ViewBindingsKt.setStartIcon(this.menuItemTitle, menuItemDevActionIcon);
            this.menuItemTitle.setText(menuItemDevActionTitle);
        }
        // Bit 0x4 is set only by invalidateAll, so the listener is attached on the first bind and
        // after each full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.menuItemTitle.setOnClickListener(mCallback6);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        BottomDrawerViewModel viewModel = mViewModel;
        // menuItem
        BottomDrawerMenuItem menuItem = mMenuItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is required for the click to do anything; the menu item is passed through
        // even if null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(menuItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
