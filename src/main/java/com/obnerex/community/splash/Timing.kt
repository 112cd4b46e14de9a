/*
 * Holds a splash loading schedule: six phase delays that add up to a cumulative timeout, plus
 * three separate wait limits that default to Long.MAX_VALUE. Parcelable is implemented by hand, so
 * the private Parcel constructor must read the nine longs in exactly the order writeToParcel
 * writes them.
 */
package com.obnerex.community.splash

import android.os.Parcel
import android.os.Parcelable

data class Timing(
    val delayUntilLoadingPhase1Ms: Long,
    val delayUntilLoadingPhase2Ms: Long,
    val delayUntilLoadingPhase3Ms: Long,
    val delayUntilLoadingPhase4Ms: Long,
    val delayUntilLoadingPhase5Ms: Long,
    val delayUntilLoadingTimedOutMs: Long,
    val waitForSurfaceApiMs: Long = Long.MAX_VALUE,
    val waitForWebkitVersionMs: Long = Long.MAX_VALUE,
    val waitForJavaScriptCallbackMs: Long = Long.MAX_VALUE
) : Parcelable {
    /**
     * Reads must follow writeToParcel field for field, or values silently land in the wrong
     * delays.
     */
    private constructor(parcel: Parcel) : this(
        delayUntilLoadingPhase1Ms = parcel.readLong(),
        delayUntilLoadingPhase2Ms = parcel.readLong(),
        delayUntilLoadingPhase3Ms = parcel.readLong(),
        delayUntilLoadingPhase4Ms = parcel.readLong(),
        delayUntilLoadingPhase5Ms = parcel.readLong(),
        delayUntilLoadingTimedOutMs = parcel.readLong(),
        waitForSurfaceApiMs = parcel.readLong(),
        waitForWebkitVersionMs = parcel.readLong(),
        waitForJavaScriptCallbackMs = parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(delayUntilLoadingPhase1Ms)
        parcel.writeLong(delayUntilLoadingPhase2Ms)
        parcel.writeLong(delayUntilLoadingPhase3Ms)
        parcel.writeLong(delayUntilLoadingPhase4Ms)
        parcel.writeLong(delayUntilLoadingPhase5Ms)
        parcel.writeLong(delayUntilLoadingTimedOutMs)
        parcel.writeLong(waitForSurfaceApiMs)
        parcel.writeLong(waitForWebkitVersionMs)
        parcel.writeLong(waitForJavaScriptCallbackMs)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the six phase delays are summed, so the MAX_VALUE wait defaults never enter it; e.g.
     * 500+500+1000+1000+2000+5000 gives 10000. Being a body property, it is left out of equals,
     * copy and toString.
     */
    val cumulativeTimeoutMs = delayUntilLoadingPhase1Ms +
            delayUntilLoadingPhase2Ms +
            delayUntilLoadingPhase3Ms +
            delayUntilLoadingPhase4Ms +
            delayUntilLoadingPhase5Ms +
            delayUntilLoadingTimedOutMs

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Timing> {
            override fun createFromParcel(parcel: Parcel): Timing {
                return Timing(parcel)
            }

            override fun newArray(size: Int): Array<Timing?> {
                return arrayOfNulls(size)
            }
        }
    }
}
