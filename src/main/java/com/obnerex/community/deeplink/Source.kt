/*
 * Source is parcelled by its constant name, so it survives an intent extra written by writeTo and
 * read back by DeepLinkManager.parse.
 */
package com.obnerex.community.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a deep link came from; it travels with the intent under [EXTRA_DEEP_LINK_SOURCE].
 */
enum class Source : Parcelable {
    Unknown,
    Notification;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Source> {
            override fun createFromParcel(parcel: Parcel): Source =
                parcel.readString()?.let(Source::valueOf) ?: Unknown

            override fun newArray(size: Int): Array<Source?> = arrayOfNulls(size)
        }
    }
}
