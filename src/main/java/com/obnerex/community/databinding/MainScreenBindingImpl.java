/*
 * Connects a MainViewModel and a CommunitiesWebviewActivity to the main_screen views. Six LiveData
 * values drive the visibility of the bottom navigation, content, FAB, WebKit warning, tab screen
 * and web view container, and also set the FAB margin and the warning text. Setters and LiveData
 * observers only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, re-reads only the inputs whose bits are set, and writes the results to the
 * views through ViewBindingsKt helpers. An included main_authenticated_tab_screen binding shares
 * invalidation, pending state, lifecycle owner and execution with this one.
 */
package com.obnerex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MainScreenBindingImpl extends MainScreenBinding implements com.obnerex.community.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout maps to fourteen binding slots. View slot 4, contentContainer, holds an
        // include of main_authenticated_tab_screen whose binding is stored in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(4, 
            new String[] {"main_authenticated_tab_screen"},
            new int[] {8},
            new int[] {com.obnerex.community.R.layout.main_authenticated_tab_screen});
        // Views reached only by id, with no expressions on them, take slots 9 to 13; slots 0 to 7
        // are views that carry binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnerex.community.R.id.centerGuideline, 9);
        sViewsWithIds.put(com.obnerex.community.R.id.toolbar, 10);
        sViewsWithIds.put(com.obnerex.community.R.id.navigationMoreLayout, 11);
        sViewsWithIds.put(com.obnerex.community.R.id.navigationMoreMenu, 12);
        sViewsWithIds.put(com.obnerex.community.R.id.progressBar, 13);
    }
    // views
    @Nullable
    private final com.obnerex.community.databinding.MainAuthenticatedTabScreenBinding mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * mCallback10 serves the FAB with source id 2, and mCallback9 serves the WebKit update button
     * with source id 1. Both forward to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * mapBindings walks root once and fills a 14-slot array from tags, includes and ids; the
     * private constructor then unpacks that array.
     */
    public MainScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MainScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData observer slots that updateLiveDataRegistration and
        // onFieldChange use. Array slots map as follows: 0 is the root coordinator, 1 to 3 are the
        // WebKit warning views, 4 is the content container, 5 is the web view container, 6 is the
        // bottom navigation and 7 is the FAB.
        super(bindingComponent, root, 6
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (com.obnerex.community.activity.ui.DividerRecyclerView) bindings[12]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.bottomNavigation.setTag(null);
        this.contentContainer.setTag(null);
        this.coordinator.setTag(null);
        this.fabMenu.setTag(null);
        this.invalidWebkitContainer.setTag(null);
        this.invalidWebkitMessage.setTag(null);
        this.invalidWebkitUpdate.setTag(null);
        this.mboundView4 = (com.obnerex.community.databinding.MainAuthenticatedTabScreenBinding) bindings[8];
        // Registers the include as a child binding so it takes part in this binding's lifecycle.
        setContainedBinding(this.mboundView4);
        this.webViewCollection.setTag(null);
        // Tags root with this binding, so a later bind call on the same view can locate it.
        setRootTag(root);
        // listeners
        mCallback10 = new com.obnerex.community.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.obnerex.community.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, carrying bit 0x100. That pass is the only one that
        // installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 256 is 0x100, the full-rebind bit. Assigning it drops other pending bits, which
                // is harmless because every branch mask in executeBindings includes 0x100.
                mDirtyFlags = 256L;
        }
        // The included binding is invalidated as well, otherwise its views would keep stale values
        // after a full pass.
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include counts as pending for this binding.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 1 and 8 select activity and viewModel. Any other id returns false so the
        // caller knows this layout has no such variable. A value of the wrong type fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        // 1: activity, 8: viewModel
        if (1 == variableId) {
            setActivity((com.obnerex.community.activity.CommunitiesWebviewActivity) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.obnerex.community.activity.model.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.obnerex.community.activity.CommunitiesWebviewActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x40 is outside every mask that executeBindings tests, because the activity is read
            // only at click time in _internalCallbackOnClick. Setting it therefore causes a rebind
            // that updates no views.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.obnerex.community.activity.model.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every branch mask. A new view model therefore re-reads all six
            // LiveData values and the FAB flag, and moves each observer onto the new LiveData
            // objects.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes its own LiveData, so it needs the same owner to receive updates.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each handler ORs in
        // bit 1 << slot; for example, slot 5 sets 0x20. Returning true asks the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNativeNavExperience((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShouldShowInvalidWebKit((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTabAuthenticated((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                // Slot 3 watches the same isNativeNavExperience LiveData as slot 0. Slot 0 feeds
                // the FAB margin and slot 3 feeds the bottom navigation visibility, so each output
                // has its own dirty bit.
                return onChangeViewModelIsNativeNavExperience1((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShouldShowContent((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelInvalidWebkitVersion((androidx.lifecycle.MutableLiveData<com.obnerex.community.webview.WebkitManager.Version.Invalid>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsNativeNavExperience(androidx.lifecycle.LiveData<Boolean> ViewModelIsNativeNavExperience, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowInvalidWebKit(androidx.lifecycle.LiveData<Boolean> ViewModelShouldShowInvalidWebKit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTabAuthenticated(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsTabAuthenticated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNativeNavExperience1(androidx.lifecycle.LiveData<Boolean> ViewModelIsNativeNavExperience1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowContent(androidx.lifecycle.LiveData<Boolean> ViewModelShouldShowContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInvalidWebkitVersion(androidx.lifecycle.MutableLiveData<com.obnerex.community.webview.WebkitManager.Version.Invalid> ViewModelInvalidWebkitVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a LiveData is null. The boolean inputs then
        // read false, except that the web view container's flag becomes true because it is the
        // negation of tab authentication.
        boolean viewModelIsNativeNavExperienceGetValue = false;
        float fabBottomMargin = 0;
        boolean viewModelShouldShowInvalidWebKitGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShouldShowInvalidWebKit = null;
        boolean viewModelIsTabAuthenticatedGetValue = false;
        boolean notViewModelIsTabAuthenticatedGetValue = false;
        boolean viewModelShouldShowFabButton = false;
        com.obnerex.community.activity.model.MainViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsNativeNavExperience1 = null;
        com.obnerex.community.activity.CommunitiesWebviewActivity activity = mActivity;
        boolean viewModelShouldShowContentGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTabAuthenticated = null;
        androidx.lifecycle.MutableLiveData<com.obnerex.community.webview.WebkitManager.Version.Invalid> viewModelInvalidWebkitVersion = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShouldShowContent = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsNativeNavExperience = null;
        com.obnerex.community.webview.WebkitManager.Version.Invalid viewModelInvalidWebkitVersionGetValue = null;
        boolean viewModelIsNativeNavExperienceGetValue1 = false;

        // 0x1bf covers every bit except 0x40, so a change to the activity alone skips all view
        // model reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Runs on a full pass, a new view model or a slot 0 update (0x100 | 0x80 | 0x1). The
            // FAB margin is then read from the dimension resource
            // fab_bottom_margin_nativeNav_enabled when the flag is true, and from the _disabled
            // resource otherwise, including when the view model is null.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNativeNavExperience
                        viewModelIsNativeNavExperience = viewModel.isNativeNavExperience();
                    }
                    // Points slot 0 at the current LiveData and drops the observer on any previous
                    // one; a null argument just clears the slot.
                    updateLiveDataRegistration(0, viewModelIsNativeNavExperience);


                    if (viewModelIsNativeNavExperience != null) {
                        // read viewModel.isNativeNavExperience.getValue()
                        viewModelIsNativeNavExperienceGetValue = safeUnbox(viewModelIsNativeNavExperience.getValue());
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelIsNativeNavExperienceGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read the fab bottom margin for the current navigation mode
                    fabBottomMargin = this.fabMenu.getResources().getDimension(viewModelIsNativeNavExperienceGetValue? com.obnerex.community.R.dimen.fab_bottom_margin_nativeNav_enabled : com.obnerex.community.R.dimen.fab_bottom_margin_nativeNav_disabled);
            }
            // Same read pattern for the WebKit warning flag, kept in observer slot 1 with dirty
            // bit 0x2.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShowInvalidWebKit
                        viewModelShouldShowInvalidWebKit = viewModel.getShouldShowInvalidWebKit();
                    }
                    updateLiveDataRegistration(1, viewModelShouldShowInvalidWebKit);


                    if (viewModelShouldShowInvalidWebKit != null) {
                        // read viewModel.shouldShowInvalidWebKit.getValue()
                        viewModelShouldShowInvalidWebKitGetValue = safeUnbox(viewModelShouldShowInvalidWebKit.getValue());
                    }
            }
            // The tab screen is shown when isTabAuthenticated is true and the web view container
            // gets the negation, so this binding never shows both at once. A null view model or
            // value counts as not authenticated.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTabAuthenticated
                        viewModelIsTabAuthenticated = viewModel.isTabAuthenticated();
                    }
                    updateLiveDataRegistration(2, viewModelIsTabAuthenticated);


                    if (viewModelIsTabAuthenticated != null) {
                        // read viewModel.isTabAuthenticated.getValue()
                        viewModelIsTabAuthenticatedGetValue = safeUnbox(viewModelIsTabAuthenticated.getValue());
                    }


                    // read !viewModel.isTabAuthenticated.getValue()
                    notViewModelIsTabAuthenticatedGetValue = !viewModelIsTabAuthenticatedGetValue;
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNativeNavExperience
                        viewModelIsNativeNavExperience1 = viewModel.isNativeNavExperience();
                    }
                    // Slot 3 registers on the same LiveData instance as slot 0, so one value
                    // change sets both 0x1 and 0x8.
                    updateLiveDataRegistration(3, viewModelIsNativeNavExperience1);


                    if (viewModelIsNativeNavExperience1 != null) {
                        // read viewModel.isNativeNavExperience.getValue()
                        viewModelIsNativeNavExperienceGetValue1 = safeUnbox(viewModelIsNativeNavExperience1.getValue());
                    }
            }
            // shouldShowFabButton is a plain value, not LiveData. It is re-read only on a full
            // pass or a new view model, and a change to it alone triggers no rebind.
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shouldShowFabButton
                    viewModelShouldShowFabButton = viewModel.getShouldShowFabButton();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShowContent
                        viewModelShouldShowContent = viewModel.getShouldShowContent();
                    }
                    // Slot 4 holds the content visibility flag; setFadeVisibility below receives
                    // it.
                    updateLiveDataRegistration(4, viewModelShouldShowContent);


                    if (viewModelShouldShowContent != null) {
                        // read viewModel.shouldShowContent.getValue()
                        viewModelShouldShowContentGetValue = safeUnbox(viewModelShouldShowContent.getValue());
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.invalidWebkitVersion
                        viewModelInvalidWebkitVersion = viewModel.getInvalidWebkitVersion();
                    }
                    updateLiveDataRegistration(5, viewModelInvalidWebkitVersion);


                    if (viewModelInvalidWebkitVersion != null) {
                        // read viewModel.invalidWebkitVersion.getValue()
                        viewModelInvalidWebkitVersionGetValue = viewModelInvalidWebkitVersion.getValue();
                    }
            }
        }
        // View writes happen only after all reads, and each write is guarded by the same mask as
        // the read that fed it.
        if ((dirtyFlags & 0x188L) != 0) {

            com.obnerex.community.activity.ui.ViewBindingsKt.setVisibility(this.bottomNavigation, viewModelIsNativeNavExperienceGetValue1);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.obnerex.community.activity.ui.ViewBindingsKt.setFadeVisibility(this.contentContainer, viewModelShouldShowContentGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            com.obnerex.community.activity.ui.ViewBindingsKt.setVisibility(this.fabMenu, viewModelShouldShowFabButton);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.obnerex.community.activity.ui.ViewBindingsKt.setBottomMarginForFab(this.fabMenu, fabBottomMargin);
        }
        // Listeners are installed only on the full pass. They read mViewModel and mActivity when
        // clicked, so later setter calls need no reinstall.
        if ((dirtyFlags & 0x100L) != 0) {

            this.fabMenu.setOnClickListener(mCallback10);
            this.invalidWebkitUpdate.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.obnerex.community.activity.ui.ViewBindingsKt.setVisibility(this.invalidWebkitContainer, viewModelShouldShowInvalidWebKitGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.obnerex.community.activity.ui.ViewBindingsKt.setInvalidWebKitVersion(this.invalidWebkitMessage, viewModelInvalidWebkitVersionGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The include's root view receives the authenticated-tab visibility, while the
            // include's own contents are bound separately.
            com.obnerex.community.activity.ui.ViewBindingsKt.setVisibility(this.mboundView4.getRoot(), viewModelIsTabAuthenticatedGetValue);
            com.obnerex.community.activity.ui.ViewBindingsKt.setVisibility(this.webViewCollection, notViewModelIsTabAuthenticatedGetValue);
        }
        // Runs the include's pending bindings once this binding's own view writes are done.
        executeBindingsOn(mboundView4);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener when it was built: 2 for the FAB and 1
        // for the WebKit update button.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.obnerex.community.activity.model.MainViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Reads mViewModel at click time, so a click with no view model set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onFabClicked(true);
                }
                break;
            }
            // Passes mActivity, as read at click time, to openWebkitOnPlayStore; no null check is
            // made here.
            case 1: {
                // localize variables for thread safety
                // activity
                com.obnerex.community.activity.CommunitiesWebviewActivity activity = mActivity;


                // activity.openWebkitOnPlayStore()
                com.obnerex.community.activity.SplashExtensionsKt.openWebkitOnPlayStore(activity);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
