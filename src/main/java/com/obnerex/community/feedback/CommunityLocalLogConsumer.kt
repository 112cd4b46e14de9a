/*
 * Gathers diagnostic logs into one text block. A metadata entry describing the build type,
 * community and user state comes first, followed by each Salesforce logger component's file log.
 * Reading a file log also deletes it, so each call returns only what was written since the
 * previous read. Entries named smartsync or smartstore are dropped. Each remaining entry gets a
 * start header, and the list goes through proportionalTruncateFromEnd before being concatenated.
 */
package com.obnerex.community.feedback

import android.app.Application
import com.meltafen.facade.extensions.BuildTypeX
import com.meltafen.facade.extensions.buildTypeX
import com.meltafen.facade.extensions.isPlayground
import com.obnerex.community.scopes.FileScope
import com.obnerex.community.service.AppServices
import com.obnerex.community.service.CommunityUserManager
import com.salesforce.androidsdk.analytics.logger.SalesforceLogger
import com.salesforce.obnerex.facade.api.FacadeCompat
import java.util.Locale
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class CommunityLocalLogConsumer(
    private val application: Application,
    private val facade: FacadeCompat,
    private val userManager: CommunityUserManager
) : LocalLogConsumer {
    // Reads each component's log file and removes it; unreadable logs are skipped
    private suspend fun consumeLogs(): List<LocalLog> = withContext(FileScope.coroutineContext) {
        // A null component set produces an empty list.
        SalesforceLogger.components?.mapNotNull {
            val logger = SalesforceLogger.getLogger(it, application)
            // runCatching turns any exception from reading into null, so one failing component is
            // skipped instead of aborting the others.
            val log = runCatching {
                val file = logger?.fileLogger
                val list = file?.readAndRemoveFileAsList()
                val log = list?.joinToString(separator = "\n")

                log
            }.getOrNull()
            // A missing logger, missing file logger or failed read all end here, and that
            // component is left out.
            val logData = log ?: return@mapNotNull null

            LocalLog(name = it, data = logData)
        } ?: emptyList()
    }

    private suspend fun metadataLogs(): List<LocalLog> {
        val isPlayground = facade.isPlayground
        // Playground builds suspend until the active-site flow emits, then use that site's URL or
        // a placeholder. Publisher builds use the configured community server.
        val communityUrl = when (val buildType = facade.buildTypeX) {
            is BuildTypeX.Playground -> {
                val activeCommunity = AppServices.sites.active.first()?.url

                activeCommunity ?: "No community set"
            }
            is BuildTypeX.Publisher -> buildType.communityServer.url.toString()
        }
        val userState = userManager.authState
        // Same choice as the URL: the active site's id for Playground builds, the REST client's
        // community id for Publisher builds.
        val communityId = when (facade.buildTypeX) {
            is BuildTypeX.Playground -> {
                val activeCommunityId = AppServices.sites.active.first()?.id

                activeCommunityId ?: "No community set"
            }
            is BuildTypeX.Publisher -> userManager.restClient.clientInfo.communityId
        }

        val data = """
            |Build commit: eefbc0d73
            |Is playground: $isPlayground
            |Community URL: $communityUrl
            |Is build local: true
            |Build user: null
            |Build date: 2024-08-14T06:02:26.368583992Z
            |User state: $userState
            |Community id: $communityId
            |""".trimMargin()

        return listOf(LocalLog("Metadata", data = data))
    }

    /**
     * Metadata is listed before the component logs, so it appears at the top of the result.
     */
    override suspend fun consumeUnified(maxBytesFromEnd: Int?): String = withContext(FileScope.coroutineContext) {
        val allLogs = metadataLogs() + consumeLogs()
        val processedLogs = allLogs
            .filterNot { it.name.lowercase(Locale.US) in arrayOf("smartsync", "smartstore") }
            .map { log ->
                val name = log.name
                // Example: a log named "Foo" with data "a" becomes "--- START LOG: Foo\na\n".
                val data = "--- START LOG: ${log.name}" + "\n" + log.data + "\n"
                LocalLog(name = name, data = data)
            }.proportionalTruncateFromEnd(maxBytesFromEnd)
            .joinToString("") {
                it.data
            }

        processedLogs
    }
}
