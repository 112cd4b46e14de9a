package com.obnerex.community.sso

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

data class IdpInformation(
    val scheme: String,
    val appName: String,
    val icon: Drawable
) : Parcelable {
    /**
     * readString is non-null asserted, so a null written string throws here.
     */
    private constructor(parcel: Parcel) : this(
        scheme = parcel.readString()!!,
        appName = parcel.readString()!!,
        icon = parcel.readValue(IdpInformation::class.java.classLoader) as Drawable
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheme)
        parcel.writeString(appName)
        parcel.writeValue(icon)
    }

    override fun describeContents() = 0

    companion object {
        @Suppress("unused") // used by Parcelable due to CREATOR
        @JvmField
        val CREATOR = object : Parcelable.Creator<IdpInformation> {
            override fun createFromParcel(parcel: Parcel) = IdpInformation(parcel)

            override fun newArray(size: Int): Array<IdpInformation?> = arrayOfNulls(size)
        }
    }
}
