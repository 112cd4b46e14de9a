/*
 * Forwards each CompoundButton check change to one shared Listener, adding the source id given at
 * construction so a single listener can serve several buttons and tell them apart.
 */
package com.obnerex.community.featureflagsui.generated.callback;

import android.widget.CompoundButton;

public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Listener mListener;

    /**
     * Passed back unchanged on every callback; it is the listener's only way to identify the
     * button.
     */
    final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener._internalCallbackOnCheckedChanged(
            mSourceId ,
            callbackArg_0, 
            callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
