/*
 * Decides whether the user must accept the EULA by comparing the stored last accepted version with
 * eulaVersion. acceptEula stores eulaVersion in global data.
 */
package com.obnerex.community.service

import android.content.Context
import com.obnerex.community.datastore.getGlobalData
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EulaServiceImpl : EulaService {

    override var eulaVersion: Int = 0

    override var eulaHtml: URI = URI("")

    /**
     * Emits again on each data change, for example stored 2 and current 3 gives true.
     */
    override fun shouldAcceptEula(context: Context): Flow<Boolean> =
        context.getGlobalData().data.map { it.lastEulaVersionAccepted < eulaVersion }

    override suspend fun acceptEula(context: Context) {
        context.getGlobalData().updateData {
            it.toBuilder().setLastEulaVersionAccepted(eulaVersion).build()
        }
    }
}
