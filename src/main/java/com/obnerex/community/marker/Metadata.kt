package com.obnerex.community.marker

/**
 * Anything that reports markers of one [MarkerType].
 */
interface Metadata {
    /**
     * The one type that every marker reported here belongs to.
     */
    val markerType: MarkerType
}

/**
 * Marks a marker constant kept under an old name; it is reported as "(Legacy) NAME".
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Legacy
