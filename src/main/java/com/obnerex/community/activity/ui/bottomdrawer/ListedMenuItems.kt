/*
 * Wraps a list of menu items so the whole list can be put in saved state as one Parcelable. It
 * writes the count and then each item, and reading follows the same order, so both sides must stay
 * in step.
 */
package com.obnerex.community.activity.ui.bottomdrawer

import android.os.Parcel
import android.os.Parcelable

data class ListedMenuItems(
    val items: List<BottomDrawerMenuItem> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ListedMenuItems> {
        override fun createFromParcel(parcel: Parcel): ListedMenuItems {
            // For example, two items are written as the int 2 followed by two action names, so
            // this reads 2 and then loops twice.
            val itemsSize = parcel.readInt()
            val items = ArrayList<BottomDrawerMenuItem>(itemsSize).apply {
                repeat(itemsSize) {
                    add(BottomDrawerMenuItem.createFromParcel(parcel))
                }
            }
            return ListedMenuItems(items)
        }

        override fun newArray(size: Int): Array<ListedMenuItems?> {
            return arrayOfNulls(size)
        }
    }
}
