/*
 * Implements the policy screen binding, with two dirty bits: 0x1 when a scene is set and 0x2 for a
 * full invalidate. On a rebind, a set scene wires the toolbar's navigation click to the scene's
 * back method through a reusable Function0Impl holder. A full invalidate loads the privacy policy
 * string from resources and renders it as HTML in the text view. No observable fields are
 * registered, so rebinds come only from setScene or invalidateAll.
 */
package com.obnerex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnerex.community.R;

public class FeedbackPolicyScreenBindingImpl extends FeedbackPolicyScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the app bar has a fixed slot (3); slots 0 to 2 hold the coordinator root, the
        // toolbar and the text view that take binding expressions.
        sViewsWithIds.put(R.id.appBarLayout, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.MaterialToolbar mboundView1;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    /**
     * Created lazily on the first rebind with a non-null scene and then reused, with its target
     * replaced on each rebind.
     */
    private FeedbackPolicyScreenBindingImpl.Function0Impl mSceneBackKotlinJvmFunctionsFunction0;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FeedbackPolicyScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FeedbackPolicyScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.MaterialToolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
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
        if (6 == variableId) {
            setScene((com.obnerex.community.feedbackui.PrivacyPolicySceneDelegate) variable);
        }
        else {
            variableSet = false;
        }
            // Only variable id 6 (the scene) is accepted; any other id returns false.
            return variableSet;
    }

    @Override
    public void setScene(@Nullable com.obnerex.community.feedbackui.PrivacyPolicySceneDelegate Scene) {
        this.mScene = Scene;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the base constructor was given zero local fields and so no
        // observable field reports changes here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnerex.community.feedbackui.PrivacyPolicySceneDelegate scene = mScene;
        java.lang.String mboundView2AndroidStringFeedback_privacy_policy = null;
        FeedbackPolicyScreenBindingImpl.Function0Impl sceneBackKotlinJvmFunctionsFunction0ValueJavaLangObjectNullValueSceneBack = null;

        // 0x3 matches either a new scene or a full invalidate; when the scene is null the holder
        // is not touched and the navigation callback passed on stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (scene != null) {
                    // read scene::back
                    sceneBackKotlinJvmFunctionsFunction0ValueJavaLangObjectNullValueSceneBack = (((mSceneBackKotlinJvmFunctionsFunction0 == null) ? (mSceneBackKotlinJvmFunctionsFunction0 = new FeedbackPolicyScreenBindingImpl.Function0Impl()) : mSceneBackKotlinJvmFunctionsFunction0).setValue(scene));
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // The text depends only on resources, not on the scene, so it is read only on a
                // full invalidate (0x2), for example on the first bind, and not when setScene runs
                // again.
                mboundView2AndroidStringFeedback_privacy_policy = this.mboundView2.getResources().getString(com.obnerex.community.l10n.R.string.feedback_privacy_policy);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same 0x3 mask as the read above, so a null scene passes null here.
            com.obnerex.community.feedbackui.ui.ViewBindingsKt.setOnNavigationClick(this.mboundView1, sceneBackKotlinJvmFunctionsFunction0ValueJavaLangObjectNullValueSceneBack);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.obnerex.community.feedbackui.ui.ViewBindingsKt.setHtmlText(this.mboundView2, mboundView2AndroidStringFeedback_privacy_policy);
        }
    }

    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private com.obnerex.community.feedbackui.PrivacyPolicySceneDelegate value;
        @Override
        public kotlin.Unit invoke() {
            // Calls back on whichever delegate was stored last; the return value is null in place
            // of a Unit instance.
            value.back();
            return null;
        }
        public FeedbackPolicyScreenBindingImpl.Function0Impl setValue(com.obnerex.community.feedbackui.PrivacyPolicySceneDelegate value) {
            this.value = value;
            // Returns null for a null delegate, so a caller gets either a ready callback or no
            // callback at all, never one that points to nothing.
            return ((value) == (null)) ? (null) : (this);
        }
    }
}
