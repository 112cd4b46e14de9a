package com.obnerex.community.compat

import android.content.Intent

/**
 * Backed by androidx's IntentCompat, which picks the typed API from API 33 on.
 */
internal class IntentCompatImpl(
    private val intent: Intent
) : IntentCompat {

    /**
     * Null when the extra is missing or is not of clazz.
     */
    override fun <T> getParcelableExtra(name: String, clazz: Class<T>): T? =
        androidx.core.content.IntentCompat.getParcelableExtra(intent, name, clazz)

}
