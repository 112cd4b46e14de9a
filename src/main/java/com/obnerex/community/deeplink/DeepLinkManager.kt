package com.obnerex.community.deeplink

import android.content.Intent
import com.obnerex.community.compat.IntentCompat
import com.obnerex.community.sfdcid.SfdcId
import com.obnerex.community.uri.ManagedUrlManager

/**
 * Turns intents, URLs, record ids and page references into [DeepLink]s, resolving URLs through the
 * managed URL rules.
 */
class DeepLinkManager(
    private val managedUrlManager: ManagedUrlManager
) {

    /**
     * The link an intent asks to open: its page reference, else its data URL; null when it carries
     * neither, as a launcher start does.
     */
    fun parse(intent: Intent?): DeepLink? {
        if (intent == null) return null
        // A missing source extra falls back to Unknown.
        val source = IntentCompat.from(intent)
            .getParcelableExtra(EXTRA_DEEP_LINK_SOURCE, Source::class.java) ?: Source.Unknown
        // A page reference wins when the intent also carries a data URL.
        intent.getStringExtra(EXTRA_PAGE_REF)?.let { return createPageRef(it, source) }
        // The source passed here replaces create's default of Notification.
        return intent.dataString?.let { create(it, source) }
    }

    /**
     * A link to [target], a URL or the id of a record, which opens at the record's detail page.
     */
    fun create(target: CharSequence, source: Source = Source.Notification): DeepLink =
        DeepLink.Location(
            managedUrlManager.resolve(if (target is SfdcId) "/detail/$target" else target.toString()),
            source
        )

    fun createPageRef(pageRef: String, source: Source): DeepLink = DeepLink.PageRef(pageRef, source)
}
