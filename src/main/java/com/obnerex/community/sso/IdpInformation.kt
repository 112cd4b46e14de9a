package com.obnerex.community.sso

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.core.graphics.drawable.toBitmap

data class IdpInformation(
    val scheme: String,
    val appName: String,
    val icon: Drawable
) : Parcelable {
    /**
     * readString is non-null asserted, so a null written string throws here. A Drawable cannot be
     * parcelled, so the icon travels as a Bitmap and comes back as a BitmapDrawable.
     */
    private constructor(parcel: Parcel) : this(
        scheme = parcel.readString()!!,
        appName = parcel.readString()!!,
        icon = BitmapDrawable(
            Resources.getSystem(),
            parcel.readValue(IdpInformation::class.java.classLoader) as Bitmap
        )
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheme)
        parcel.writeString(appName)
        parcel.writeValue(icon.toBitmap())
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
