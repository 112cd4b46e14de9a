/*
 * Describes a record by id and optional type, overriding and forwarding org, original and
 * pageReference to PageReference.
 */
package com.salesforce.mobile.extension.sdk.common.models

data class Record(
    val id: String,
    val type: String? = null,
    override val org: Org? = null,
    override val original: Destination? = null,
    override val pageReference: String? = null
) : PageReference(pageReference, org, original)
