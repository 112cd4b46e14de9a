/*
 * Pairs a developer action with the handler to run when it is chosen, and makes the pair
 * Parcelable so item lists can be kept in saved state. The parcel holds only the action's enum
 * name, which createFromParcel turns back into the constant.
 */
package com.obnerex.community.activity.ui.bottomdrawer

import android.os.Parcel
import android.os.Parcelable

import com.obnerex.community.sdk.DevAction
import com.salesforce.androidsdk.app.SalesforceSDKManager

data class BottomDrawerMenuItem(
    val devAction: DevAction,
    val onClick: SalesforceSDKManager.DevActionHandler = SalesforceSDKManager.DevActionHandler {}
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Only the action is parcelled; restored items fall back to a no-op click handler.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(devAction.name)
    }

    companion object CREATOR : Parcelable.Creator<BottomDrawerMenuItem> {
        override fun createFromParcel(parcel: Parcel): BottomDrawerMenuItem {
            // The stored name must match an existing DevAction constant; otherwise valueOf throws
            // IllegalArgumentException.
            return BottomDrawerMenuItem(DevAction.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<BottomDrawerMenuItem?> {
            return arrayOfNulls(size)
        }
    }
}
