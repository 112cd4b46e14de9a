package com.salesforce.mobile.extension.sdk.common.models

/**
 * A destination given by a page reference, with the org it belongs to and the destination it was
 * made from.
 */
open class PageReference(
    open val pageReference: String?,
    open val org: Org?,
    open val original: Destination?
) : Destination
