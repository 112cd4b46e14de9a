/*
 * Checks the pure rules behind record downloads without a server. A record id's prefix decides its
 * EntityType. A REST request's path is joined to the active site's URL. A Downloadable's file name
 * and MIME type are worked out from its fields. The site comes from a hand-built Sites that holds
 * one active site.
 */
package com.obnerex.community.downloads

import android.app.Application
import com.obnerex.community.sfdcid.SfdcId
import com.obnerex.community.sites.Site
import com.obnerex.community.sites.Sites
import com.salesforce.androidsdk.rest.RestRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URI

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadRulesTest {

    @Test
    fun entityTypeComesFromTheRecordIdPrefix() {
        // The record ids of the stand-in server's store, one per supported type, and a user id.
        val types = listOf(
            "069000000000001AAA", "068000000000001AAA", "00P000000000001EAA",
            "ka0000000000001AAA", "015000000000001AAA", "005000000000001AAA", "kA0000000000001"
        ).map { SfdcId.from(it).entityType }

        // Both the 18-character "ka0" id and the 15-character "kA0" id are expected to give
        // KnowledgeArticle, so id length does not change the type.
        assertEquals(
            listOf(
                EntityType.ContentDocument, EntityType.ContentVersion, EntityType.Attachment,
                EntityType.KnowledgeArticle, EntityType.Document, EntityType.Unknown, EntityType.KnowledgeArticle
            ),
            types
        )
    }

    @Test
    fun requestUrlJoinsTheSiteLoginUrlAndThePathWithOneSlash() = runBlocking {
        val request = RestRequest.getRequestForRetrieve("v62.0", "Document", "015000000000001AAA", listOf("Name", "Type"))
        val expected = "http://localhost:8089/community/services/data/v62.0/sobjects/Document/015000000000001AAA?fields=Name,Type"

        // Worked example: the site URL "…/community/s/" with hasSlashS true must lose its "s/"
        // segment. The result is "…/community/services/data/…" with a single slash at the join.
        assertEquals(expected, request.withActiveSiteUrl(sitesWith("http://localhost:8089/community/s/", true)))
        // A site URL already ending at "/community/" with hasSlashS false gives the same request
        // URL, with no doubled slash.
        assertEquals(expected, request.withActiveSiteUrl(sitesWith("http://localhost:8089/community/", false)))
    }

    @Test
    fun fileNameAndMimeTypeComeFromTheTitleAndExtensionOrFromTheAttachment() {
        val url = URI("http://localhost/x")
        // The first argument marks an attachment. For other records the third argument is a file
        // extension and the fourth a title. For an attachment they are a MIME type and the full
        // file name.
        val document = FindDownloadableResult.Downloadable(false, url, "txt", "Welcome guide")
        val unknown = FindDownloadableResult.Downloadable(false, url, "zzz", "Notes")
        val attachment = FindDownloadableResult.Downloadable(true, url, "text/plain", "meeting-agenda.txt")

        assertEquals(listOf("Welcome guide.txt", "text/plain"), listOf(document.fileName, document.mimeType))
        // An unrecognised extension is still appended to the name, but the MIME type falls back to
        // application/octet-stream.
        assertEquals(listOf("Notes.zzz", "application/octet-stream"), listOf(unknown.fileName, unknown.mimeType))
        assertEquals(listOf("meeting-agenda.txt", "text/plain"), listOf(attachment.fileName, attachment.mimeType))
    }

    /**
     * The site is both the active value and the only entry of allSites. Only its URL and hasSlashS
     * vary between calls.
     */
    private fun sitesWith(url: String, hasSlashS: Boolean) = object : Sites {
        val site = Site("s", url, hasSlashS, true, "Aura")
        override val active = MutableStateFlow<Site?>(site)
        override fun allSites() = flowOf(listOf(site))
    }
}
