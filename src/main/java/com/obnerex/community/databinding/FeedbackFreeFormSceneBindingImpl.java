/*
 * Keeps the free-form feedback screen's views in step with a FeedbackViewModel and sends button
 * clicks to a FreeFormSceneDelegate. The setters and the LiveData change callbacks only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object lock and refreshes only the views whose bits are set. Two InverseBindingListener fields
 * carry edits the other way, writing the text field and the contact switch back into the view
 * model's MutableLiveData. Clicks reach _internalCallbackOnClick through two OnClickListener
 * objects tagged with source ids, and the scene is read at click time.
 */
package com.obnerex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.obnerex.community.R;
import com.obnerex.community.feedbackui.ui.ViewBindingsKt;

/**
 * Also serves as the listener for both button callbacks: each OnClickListener built in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class FeedbackFreeFormSceneBindingImpl extends FeedbackFreeFormSceneBinding implements com.obnerex.community.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag get fixed slots after the tagged ones: the
        // header include goes to index 5 and the feedback container to 6, so the bindings array
        // has 7 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.freeFormFeedbackContainer, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FeedbackFreeFormSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 7-slot array by binding slot (0 is the
        // root, 1 to 4 are tagged views, 5 and 6 come from sViewsWithIds) before the private
        // constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FeedbackFreeFormSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, matching registration indices 0 to 3 in
        // executeBindings and the cases in onFieldChange. The header slot holds a plain included
        // view, so it is wrapped with FeedbackHeaderTitleBinding.bind, which throws if the include
        // lacks its title child; an empty slot gives a null header.
        super(bindingComponent, root, 4
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (bindings[5] != null) ? FeedbackHeaderTitleBinding.bind((View) bindings[5]) : null
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.freeFormFeedback.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.optInToContactSwitch.setTag(null);
        this.privacyPolicyButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.obnerex.community.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.obnerex.community.generated.callback.OnClickListener(this, 1);
        // Sets only the full-refresh bit, so the first executeBindings pass touches every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending bits are replaced by 0x40, which every mask in
                // executeBindings contains, so no refresh is lost. Example: with 0x2 pending,
                // invalidateAll leaves 0x40, and 0x40 & 0x62 is nonzero, so the enabled state is
                // still refreshed.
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
        // Routes a variable id to its typed setter. The wrong object type for a known id fails
        // with ClassCastException, and an unknown id returns false so the caller can tell this
        // layout lacks that variable.
        if (6 == variableId) {
            setScene((com.obnerex.community.feedbackui.FreeFormSceneDelegate) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.obnerex.community.feedbackui.model.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScene(@Nullable com.obnerex.community.feedbackui.FreeFormSceneDelegate Scene) {
        // Only the dirty bit is written under the lock, not the field. The scene bit 0x10 is in no
        // mask in executeBindings, so a new scene updates no view and is used from the next click.
        this.mScene = Scene;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.obnerex.community.feedbackui.model.FeedbackViewModel ViewModel) {
        // 0x20 is part of each of 0x61, 0x62, 0x64 and 0x68, so a new view model makes the next
        // pass re-read and re-register all four LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so each case casts to the
        // LiveData type held in that slot. Returning true asks the base class for a rebind; false
        // ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasOptedInToContact((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCanSendFeedback((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsFeedbackSending((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFreeFormFeedback((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasOptedInToContact(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasOptedInToContact, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanSendFeedback(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanSendFeedback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFeedbackSending(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFeedbackSending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFreeFormFeedback(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFreeFormFeedback, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits and causes another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFreeFormFeedbackGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasOptedInToContact = null;
        com.obnerex.community.feedbackui.FreeFormSceneDelegate scene = mScene;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanSendFeedback = null;
        boolean viewModelHasOptedInToContactGetValue = false;
        com.obnerex.community.feedbackui.model.FeedbackViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFreeFormFeedback = null;
        boolean viewModelCanSendFeedbackGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFeedbackSending = null;
        boolean viewModelIsFeedbackSendingGetValue = false;

        // 0x6f is every bit except the scene bit 0x10, so a scene change on its own skips all view
        // model reads.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasOptedInToContact
                        viewModelHasOptedInToContact = viewModel.getHasOptedInToContact();
                    }
                    // Called even with null, so an observer left on a previous view model's
                    // LiveData in slot 0 is dropped or moved; the slot number ties change events
                    // back to case 0 of onFieldChange.
                    updateLiveDataRegistration(0, viewModelHasOptedInToContact);

                    // read viewModel.hasOptedInToContact.getValue(), null reads as false
                    viewModelHasOptedInToContactGetValue = ViewDataBinding.safeUnbox(viewModelHasOptedInToContact != null ? viewModelHasOptedInToContact.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.canSendFeedback
                        viewModelCanSendFeedback = viewModel.getCanSendFeedback();
                    }
                    updateLiveDataRegistration(1, viewModelCanSendFeedback);

                    // read viewModel.canSendFeedback.getValue(), null reads as false
                    viewModelCanSendFeedbackGetValue = ViewDataBinding.safeUnbox(viewModelCanSendFeedback != null ? viewModelCanSendFeedback.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isFeedbackSending
                        viewModelIsFeedbackSending = viewModel.isFeedbackSending();
                    }
                    updateLiveDataRegistration(2, viewModelIsFeedbackSending);

                    // read viewModel.isFeedbackSending.getValue(), null reads as false
                    viewModelIsFeedbackSendingGetValue = ViewDataBinding.safeUnbox(viewModelIsFeedbackSending != null ? viewModelIsFeedbackSending.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.freeFormFeedback
                        viewModelFreeFormFeedback = viewModel.getFreeFormFeedback();
                    }
                    updateLiveDataRegistration(3, viewModelFreeFormFeedback);

                    // Unlike the Boolean reads there is no unboxing default: with no view model or
                    // no LiveData the text stays null.
                    if (viewModelFreeFormFeedback != null) {
                        // read viewModel.freeFormFeedback.getValue()
                        viewModelFreeFormFeedbackGetValue = viewModelFreeFormFeedback.getValue();
                    }
            }
        }
        // The text adapter compares the new text with what is shown and skips setText when the
        // contents match, so echoing back what the user just typed does not reset the field.
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freeFormFeedback, viewModelFreeFormFeedbackGetValue);
        }
        // Only invalidateAll sets 0x40, so the text watcher, the switch listener and the click
        // listeners are attached on a full refresh and not on each data change.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.freeFormFeedback, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, freeFormFeedbackandroidTextAttrChanged);
            this.nextButton.setOnClickListener(mCallback8);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.optInToContactSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, optInToContactSwitchandroidCheckedAttrChanged);
            this.privacyPolicyButton.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.nextButton.setEnabled(viewModelCanSendFeedbackGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Both label strings are read from the button's resources each time the sending flag
            // is dirty, and passed with the flag to ViewBindingsKt.isFeedbackSending.
            ViewBindingsKt.isFeedbackSending(this.nextButton, viewModelIsFeedbackSendingGetValue, this.nextButton.getResources().getString(com.obnerex.community.l10n.R.string.feedback_sending_button), this.nextButton.getResources().getString(com.obnerex.community.l10n.R.string.feedback_send_button));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The checked adapter calls setChecked only when the state differs, which keeps the
            // inverse listener from bouncing a write back into the LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optInToContactSwitch, viewModelHasOptedInToContactGetValue);
        }
    }
    @SuppressWarnings("deprecation")
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads mScene at click time, so a scene set after binding takes effect without a rebind.
        // A null scene or an unknown source id makes the click do nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // scene
                com.obnerex.community.feedbackui.FreeFormSceneDelegate scene_ = mScene;
                // scene != null
                boolean sceneNotNull = false;


                // scene != null
                sceneNotNull = (scene_) != (null);
                if (sceneNotNull) {
                    // scene.sendFeedback()
                    scene_.sendFeedback();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // scene
                com.obnerex.community.feedbackui.FreeFormSceneDelegate scene__ = mScene;
                // scene != null
                boolean scene__NotNull = false;


                // scene != null
                scene__NotNull = (scene__) != (null);
                if (scene__NotNull) {
                    // scene.showPrivacyPolicy()
                    scene__.showPrivacyPolicy();
                }
                break;
            }
        }
    }
    // callback: {LOCAL}::handler(sourceId, object)
    private final View.OnClickListener mCallback8;
    // callback: {LOCAL}::handler(sourceId, object)
    private final View.OnClickListener mCallback7;
    /**
     * Runs on each text change from the watcher attached in executeBindings. The typed text goes
     * into freeFormFeedback, whose observer sets 0x8 and schedules a rebind that the text adapter
     * then finds unchanged. Input is dropped when the view model or its LiveData is null.
     */
    private InverseBindingListener freeFormFeedbackandroidTextAttrChanged = new InverseBindingListener(){

        @Override
        public void onChange() {
            // Inverse of viewModel.freeFormFeedback.get()
            //         is viewModel.freeFormFeedback.set((java.lang.String) value)
            java.lang.String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(freeFormFeedback);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obnerex.community.feedbackui.model.FeedbackViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // read viewModel.freeFormFeedback
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFreeFormFeedback = viewModel.getFreeFormFeedback();
                // viewModel.freeFormFeedback != null
                boolean viewModelFreeFormFeedbackJavaLangObjectNull = false;



                viewModelFreeFormFeedbackJavaLangObjectNull = (viewModelFreeFormFeedback) != (null);
                if (viewModelFreeFormFeedbackJavaLangObjectNull) {




                    viewModelFreeFormFeedback.setValue(((java.lang.String) (newValue)));
                }
            }
        }
    };
    /**
     * Pushes the switch state into hasOptedInToContact on each toggle. The LiveData change sets
     * 0x1, and the rebind leaves the switch alone because setChecked sees no difference. Nothing
     * is written when the view model or its LiveData is null.
     */
    private InverseBindingListener optInToContactSwitchandroidCheckedAttrChanged = new InverseBindingListener(){

        @Override
        public void onChange() {
            // Inverse of viewModel.hasOptedInToContact.get()
            //         is viewModel.hasOptedInToContact.set((java.lang.Boolean) value)
            boolean callbackArg = optInToContactSwitch.isChecked();

            java.lang.Boolean newValue = callbackArg;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obnerex.community.feedbackui.model.FeedbackViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // read viewModel.hasOptedInToContact
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasOptedInToContact = viewModel.getHasOptedInToContact();
                // viewModel.hasOptedInToContact != null
                boolean viewModelHasOptedInToContactJavaLangObjectNull = false;



                viewModelHasOptedInToContactJavaLangObjectNull = (viewModelHasOptedInToContact) != (null);
                if (viewModelHasOptedInToContactJavaLangObjectNull) {




                    viewModelHasOptedInToContact.setValue(((boolean) (newValue)));
                }
            }
        }
    };
    /**
     * The all-ones start value is replaced by 0x40 in the constructor's invalidateAll; every read
     * and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasOptedInToContact
        flag 1 (0x2L): viewModel.canSendFeedback
        flag 2 (0x4L): viewModel.isFeedbackSending
        flag 3 (0x8L): viewModel.freeFormFeedback
        flag 4 (0x10L): scene
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
