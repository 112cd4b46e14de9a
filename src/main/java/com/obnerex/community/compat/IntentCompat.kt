package com.obnerex.community.compat

import android.content.Intent

/**
 * A compatibility wrapper around [Intent] to allow using safe APIs on all versions.
 */
interface IntentCompat {

    /**
     * The compatibility version of [Intent.getParcelableExtra].
     *
     * @param name The name of the parcelable data.
     * @param clazz The desired class to cast the data as.
     *
     * @return The data if it exists and is parcelable; `null` otherwise.
     */
    fun <T> getParcelableExtra(name: String, clazz: Class<T>): T?

    companion object {

        /**
         * Create an instance of [IntentCompat] from the given [intent].
         */
        fun from(intent: Intent): IntentCompat =
            IntentCompatImpl(intent)

    }

}
