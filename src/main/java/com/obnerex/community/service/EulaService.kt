/*
 * Declares EULA acceptance state. The default members report no acceptance needed, return an empty
 * URI and zero, and discard writes.
 */
package com.obnerex.community.service

import android.content.Context
import java.net.URI
import java.net.URISyntaxException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface EulaService {
    fun shouldAcceptEula(context: Context): Flow<Boolean> = flow {
        emit(false)
    }

    suspend fun acceptEula(context: Context) {}

    var eulaHtml: URI
        @Throws(URISyntaxException::class)
        get() = URI("")
        set(value) {}

    var eulaVersion: Int
        get() = 0
        set(value) {}
}
