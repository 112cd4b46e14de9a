package com.salesforce.mobile.extension.sdk.api.logging

/**
 * A data class representing a logged analytics event.
 *
 * <p>
 * <p />
 * <p>
 * | Name                                  | Type      | Description|
 * |---------------------------------------|-----------|------------|
 * | [name]                                | String    | This represents source name of the event. Determines the name to use for the event.|
 * | [attributes]                          | Map    | A map of attributes included in the global set of custom attributes.|
 * | [schemaType]                          | SchemaType        | The enum representation of the event's schema.|
 * | [eventType]                           | EventType        | The enum representation of the event's type.|
 * | [perfTime]                            | PerfTime      | The performance time passed in from the source.|
 * | [page]                                | Page    | Represents the context of the application at the time of the event trigger.|
 * | [locator]                             | Locator    | Contains information about where an error occurred if applicable.|
 * | [marks]                               | Map      | The map representation of the marks passed in from the source.|
 * <p />
 */
data class InstrumentationEvent(
    /**
     * Determines the name to use for the event.
     */
    val name: String,

    /**
     * A map of attributes included in the global set of custom attributes.
     */
    val attributes: Map<String, Any>? = null,

    /**
     * The enum representation of the event's schema.
     */
    val schemaType: SchemaType = SchemaType.INTERACTION,

    /**
     * The enum representation of the event's type.
     */
    val eventType: EventType? = null,

    /**
     * This holds the start time and the end time for performance.
     */
    val perfTime: PerfTime? = null,

    /**
     * Represents the context of the application at the time of the event trigger.
     */
    val page: Page = Page(),

    /**
     * Contains information about where an error occurred if applicable.
     */
    val locator: Locator? = null,

    /**
     * The map representation of the marks passed in from the source.
     */
    val marks: Map<String, Any>? = null) {

    /**
     * Events default to INTERACTION when no schema type is given.
     */
    enum class SchemaType {
        INTERACTION, PAGEVIEW, PERF, ERROR
    }

    /**
     * Event type is optional on an event and stays null unless set.
     */
    enum class EventType {
        USER, SYSTEM, ERROR, CRUD
    }

    /**
     * Both times default to null, so an empty PerfTime reports a duration of 0.
     */
    data class PerfTime(val startTime: Long? = null, val endTime: Long? = null) {
        val duration: Long
            get() {
                // Both bounds must be set; if either is missing the duration is 0 rather than an
                // error.
                return if (endTime != null && startTime != null) {
                    // Not clamped: an end before the start gives a negative value, e.g. start 500,
                    // end 300 gives -200.
                    endTime - startTime
                } else {
                    0L
                }
            }
    }

    /**
     * A default Page has no entity and reports its context as "native", which every event gets
     * unless a page is passed.
     */
    data class Page(val entity: String? = null, val entityType: String? = null, val context: String = "native", val attributes: Map<String, Any>? = null)

    /**
     * All locator fields are optional; an event carries no locator unless one is given.
     */
    data class Locator(val locatorTarget: String? = null, val locatorScope: String? = null, val locatorContext: Map<String, Any>? = null)
}
