package com.obnerex.community.compat

import android.os.Bundle

/**
 * A compatibility wrapper around [Bundle] to allow using safe APIs on all versions.
 */
interface BundleCompat {

    /**
     * The compatibility version of [Bundle.getParcelable].
     *
     * @return The data if it exists and is of [clazz]; `null` otherwise.
     */
    fun <T> getParcelable(key: String, clazz: Class<T>): T?

    companion object {

        /**
         * Create an instance of [BundleCompat] from the given [bundle].
         */
        fun from(bundle: Bundle): BundleCompat =
            BundleCompatImpl(bundle)

    }

}

/**
 * Backed by androidx's BundleCompat, which picks the typed API from API 33 on.
 */
internal class BundleCompatImpl(
    private val bundle: Bundle
) : BundleCompat {

    /**
     * On releases before the typed API, the value is read untyped and returned only when it is an
     * instance of clazz; otherwise the result is null.
     */
    override fun <T> getParcelable(key: String, clazz: Class<T>): T? =
        androidx.core.os.BundleCompat.getParcelable(bundle, key, clazz)

}
