/*
 * Keeps the event builders of markers that have started, keyed by their enum constant, and makes
 * new builders set up as user events. createEvent chooses the schema from a GlobalMarker's
 * markerType. Any other enum gets the interaction schema. The analytics manager is fetched through
 * the lazy UserManager on each call, so the first call forces that lazy.
 */
package com.obnerex.community.marker

import android.content.Context
import com.obnerex.community.service.UserManager
import com.salesforce.androidsdk.analytics.manager.AnalyticsManager
import com.salesforce.androidsdk.analytics.model.InstrumentationEvent
import com.salesforce.androidsdk.analytics.model.InstrumentationEvent.SchemaType
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder
import org.json.JSONObject

class CommunitiesMarkerManager<M: Enum<M>>(private val applicationContext: Context, private val lazyUserManager: Lazy<UserManager>): MarkerManager<M> {
    /**
     * An entry lives from a scope's start until its end or tryEnd. CommunitiesMarkerScope also
     * reads and writes this map directly.
     */
    override val markers: MutableMap<M, InstrumentationEventBuilder> = mutableMapOf()

    override fun retrieveAnalyticsManager(): AnalyticsManager {
        // The !! throws if UserManager returns no analytics holder, and that also stops
        // createEvent.
        return lazyUserManager.value.retrieveAnalyticsManager()!!.analyticsManager
    }

    override fun remove(marker: M) {
        markers.remove(marker)
    }

    override fun contains(marker: Enum<M>): Boolean {
        return markers.containsKey(marker)
    }

    override fun set(marker: M, eventBuilder: InstrumentationEventBuilder) {
        markers[marker] = eventBuilder
    }

    override fun get(marker: M): InstrumentationEventBuilder? {
        return markers[marker]
    }

    override fun createEvent(metadata: Enum<M>): InstrumentationEventBuilder {
        val builder = InstrumentationEventBuilder.getInstance(retrieveAnalyticsManager(), applicationContext)
            .eventType(InstrumentationEvent.EventType.user)

        if (metadata is GlobalMarker)  {
            // Performance sets only the schema and gets no page. Any other type falls to the else
            // branch and keeps just the user event type.
            when (metadata.markerType) {
                MarkerType.Performance -> builder.schemaType(SchemaType.LightningPerformance)
                MarkerType.PageView -> builder.schemaType(SchemaType.LightningPageView).page(emptyPage)
                MarkerType.Interaction -> builder.schemaType(SchemaType.LightningInteraction).page(emptyPage)
                MarkerType.Error -> builder.schemaType(SchemaType.LightningError).page(emptyPage)
                else -> { /* Do nothing */
                }
            }
        } else {
            builder.schemaType(SchemaType.LightningInteraction).page(emptyPage)
        }

        return builder
    }

    /**
     * This is a single JSONObject instance, and it is passed to page() for every builder that
     * receives a page.
     */
    private val emptyPage = JSONObject().apply {
        put("entity", JSONObject.NULL)
        put("entityType", JSONObject.NULL)
        put("context", "native")
        put("attributes", JSONObject.NULL)
    }

    fun <T: Enum<T>> Enum<T>.getEventName(): String {
        declaringJavaClass.fields.forEach {
            if (it.isAnnotationPresent(Legacy::class.java) && it.isEnumConstant && it.name == name) {
                return "(Legacy) $name"
            }
        }
        return name
    }
}
