/*
 * Binds a web-browsing screen (toolbar, back and forward buttons, title and location text, web
 * view) to a navigator and a view model. Setting either variable, or a change in one of the view
 * model's four LiveData values, sets a bit in mDirtyFlags under a lock and requests a rebind.
 * executeBindings then takes and clears those bits, re-reads and re-observes only the LiveData
 * whose bits are set, and writes the values into the views. Clicks and toolbar navigation go
 * through generated callbacks that read the navigator at click time and call goBack, goForward or
 * close.
 */
package com.obnerex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnerex.community.R;

/**
 * Dirty bits: 0x1 canGoForward, 0x2 title, 0x4 canGoBack, 0x8 location, 0x10 navigator, 0x20
 * viewModel, 0x40 full invalidation; every access to mDirtyFlags holds the lock on this.
 */
public class SharedCookieScreenBindingImpl extends SharedCookieScreenBinding implements com.obnerex.community.generated.callback.OnClickListener.Listener, com.obnerex.community.generated.callback.Function0.Listener {

    /**
     * The layout includes no other layouts, so mapBindings gets no include table.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry no binding expression are found by id and put in slots 6 to 8 of the
        // bindings array, after the six tagged views in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.scrollWebViewContainer, 7);
        sViewsWithIds.put(R.id.webView, 8);
    }
    /**
     * Back-button listener; source id 2 routes it to the goBack case of _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Forward-button listener; source id 3 routes it to the goForward case of
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Toolbar navigation callback; _internalCallbackInvoke handles it and calls close.
     */
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback3;

    public SharedCookieScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: six tagged views plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SharedCookieScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 reserves observer slots 0 to 3 for the LiveData registered in
        // executeBindings; the casts must match the slot each view was mapped to.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[8]
            );
        // Clearing the layout's binding tags leaves the views with no binding-specific tag once
        // they have been mapped.
        this.back.setTag(null);
        this.coordinator.setTag(null);
        this.forward.setTag(null);
        this.topAppBar.setTag(null);
        this.urlLocation.setTag(null);
        this.urlTitle.setTag(null);
        // Attaches this binding to the root view, so a later bind lookup on that view returns this
        // instance.
        setRootTag(root);
        // The callbacks are created before invalidateAll, because the first executeBindings (bit
        // 0x40) installs them on the views.
        mCallback4 = new com.obnerex.community.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.obnerex.community.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.obnerex.community.generated.callback.Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x40 is part of every mask tested
                // in executeBindings, e.g. 0x40 & 0x61 = 0x40, so one pass refreshes all views and
                // listeners.
                mDirtyFlags = 0x40L;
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
        // Only the ids matched here are accepted; any other id leaves the binding unchanged and
        // returns false.
        if (5 == variableId) {
            setNavigator((com.obnerex.community.sharedcookie.ui.SharedCookieNavigator) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.obnerex.community.sharedcookie.SharedCookieViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigator(@Nullable com.obnerex.community.sharedcookie.ui.SharedCookieNavigator Navigator) {
        this.mNavigator = Navigator;
        synchronized(this) {
            // No block in executeBindings tests 0x10. The navigator only has to be stored, because
            // the click callbacks read it when a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obnerex.community.sharedcookie.SharedCookieViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in all four LiveData masks (0x61, 0x62, 0x64, 0x68), so replacing the view
            // model re-reads and re-registers all four LiveData values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 canGoForward, 1 title, 2
        // canGoBack, 3 location; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanGoForward((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCanGoBack((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLocation((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanGoForward(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanGoForward, int fieldId) {
        // Only fieldId 0 (the LiveData's own value) marks the view dirty; returning false for
        // other ids requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanGoBack(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanGoBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocation(androidx.lifecycle.LiveData<java.lang.String> ViewModelLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and zeroing under the lock means a change that arrives during this pass
        // sets its bit again and is handled by the next pass, not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        java.lang.Boolean viewModelCanGoForwardGet1 = null;
        java.lang.String viewModelLocationGet = null;
        java.lang.Boolean viewModelCanGoBackGet = null;
        // Local copies keep each pass on one navigator and view model even if a setter runs during
        // it.
        com.obnerex.community.sharedcookie.ui.SharedCookieNavigator navigator = mNavigator;
        com.obnerex.community.sharedcookie.SharedCookieViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanGoForward = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanGoForwardGet = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLocation = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanGoBack = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanGoBackGet = false;

        // 0x6f is 0x40 | 0x20 | 0xf. A navigator-only change (0x10 & 0x6f = 0) skips all LiveData
        // reads.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canGoForward
                        viewModelCanGoForward = viewModel.getCanGoForward();
                    }
                    // With a null view model this registers null, which drops the observer on slot
                    // 0; a new LiveData replaces the old observer.
                    updateLiveDataRegistration(0, viewModelCanGoForward);


                    // A null LiveData or value leaves the Boolean null, and safeUnbox turns that
                    // into false, so the forward button is then set as not navigable.
                    if (viewModelCanGoForward != null) {
                        // read viewModel.canGoForward.getValue()
                        viewModelCanGoForwardGet1 = viewModelCanGoForward.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canGoForward.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanGoForwardGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanGoForwardGet1);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Registers the title LiveData in slot 1; a later change to its value sets bit
                    // 0x2 and requests a rebind.
                    updateLiveDataRegistration(1, viewModelTitle);


                    // If the LiveData or its value is null, the title text view is set to null.
                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canGoBack
                        viewModelCanGoBack = viewModel.getCanGoBack();
                    }
                    // Registers the canGoBack LiveData in slot 2; as with forward, a null LiveData
                    // or value unboxes to false.
                    updateLiveDataRegistration(2, viewModelCanGoBack);


                    if (viewModelCanGoBack != null) {
                        // read viewModel.canGoBack.getValue()
                        viewModelCanGoBackGet = viewModelCanGoBack.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canGoBack.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanGoBackGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanGoBackGet);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.location
                        viewModelLocation = viewModel.getLocation();
                    }
                    // Registers the location LiveData in slot 3, whose changes set bit 0x8.
                    updateLiveDataRegistration(3, viewModelLocation);


                    if (viewModelLocation != null) {
                        // read viewModel.location.getValue()
                        viewModelLocationGet = viewModelLocation.getValue();
                    }
            }
        }

        // Each view update repeats the mask used to read its value, so a view is written only when
        // its value was read in this pass.
        if ((dirtyFlags & 0x64L) != 0) {

            com.obnerex.community.sharedcookie.ui.ViewBindingsKt.isNavigable(this.back, androidxDatabindingViewDataBindingSafeUnboxViewModelCanGoBackGet);
        }
        // Only invalidateAll sets 0x40, so listeners are installed on a full invalidation, not on
        // each view model or LiveData change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.back.setOnClickListener(mCallback4);
            this.forward.setOnClickListener(mCallback5);
            // The toolbar's navigation click is wired to mCallback3, which ends in
            // navigator.close().
            com.obnerex.community.feedbackui.ui.ViewBindingsKt.setOnNavigationClick(this.topAppBar, mCallback3);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.obnerex.community.sharedcookie.ui.ViewBindingsKt.isNavigable(this.forward, androidxDatabindingViewDataBindingSafeUnboxViewModelCanGoForwardGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // urlLocation shows location and urlTitle shows title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlLocation, viewModelLocationGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlTitle, viewModelTitleGet);
        }
    }
    /**
     * sourceId is the id given when the listener was created: 2 goes back, 3 goes forward, and any
     * other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // navigator != null
                boolean navigatorJavaLangObjectNull = false;
                // navigator
                com.obnerex.community.sharedcookie.ui.SharedCookieNavigator navigator = mNavigator;



                // A null navigator makes the click a no-op.
                navigatorJavaLangObjectNull = (navigator) != (null);
                if (navigatorJavaLangObjectNull) {


                    navigator.goBack();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // navigator != null
                boolean navigatorJavaLangObjectNull = false;
                // navigator
                com.obnerex.community.sharedcookie.ui.SharedCookieNavigator navigator = mNavigator;



                // Same null check as for back; without a navigator the forward click is ignored.
                navigatorJavaLangObjectNull = (navigator) != (null);
                if (navigatorJavaLangObjectNull) {


                    navigator.goForward();
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked, so every invocation calls close. The method returns null in place
     * of a Unit value.
     */
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        // navigator != null
        boolean navigatorJavaLangObjectNull = false;
        // navigator
        com.obnerex.community.sharedcookie.ui.SharedCookieNavigator navigator = mNavigator;



        navigatorJavaLangObjectNull = (navigator) != (null);
        if (navigatorJavaLangObjectNull) {


            navigator.close();
        }
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
