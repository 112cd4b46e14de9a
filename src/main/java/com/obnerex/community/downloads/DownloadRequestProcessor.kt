/*
 * Declares the lookup for downloadable files, classifies record ids by their three-character
 * prefix, and builds an absolute url for a REST request from the active site's login url.
 */
package com.obnerex.community.downloads

import com.meltafen.facade.extensions.toLogin
import com.obnerex.community.sfdcid.SfdcId
import com.obnerex.community.sites.Sites
import com.salesforce.androidsdk.rest.RestRequest
import java.net.MalformedURLException
import java.net.URI
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

interface DownloadRequestProcessor {
  suspend fun findFile(
    id: SfdcId,
    fieldType: String? = null
  ): FindDownloadableResult
}

val SfdcId.entityType : EntityType
	get() = when {
		// Prefixes match ignoring case, and an id with no listed prefix maps to Unknown.
		this.startsWith("069", ignoreCase = true) -> EntityType.ContentDocument
		this.startsWith("068", ignoreCase = true) -> EntityType.ContentVersion
		this.startsWith("00P", ignoreCase = true) -> EntityType.Attachment
		this.startsWith("ka0", ignoreCase = true) -> EntityType.KnowledgeArticle
		this.startsWith("015", ignoreCase = true) -> EntityType.Document
		else -> EntityType.Unknown
	}

/**
 * Builds the full url of this request from the login url of the active site.
 */
@Throws(MalformedURLException::class)
suspend fun RestRequest.withActiveSiteUrl(sites: Sites) : String {
	// Suspends until the active-site flow emits a non-null site, then uses only that first site.
	val site = sites.active.filterNotNull().first()

	// Slashes are trimmed on both sides of the join, so a base ending in "/" and a path starting
	// with "/" still meet at exactly one slash.
	return URI(site.url).toLogin(site.hasSlashS).toString().trimEnd(*charArrayOf('/')) + "/" + this.path.trimStart(*charArrayOf('/'))
}
