/*
 * Pairs a parsed id with its masked text, acting and printing as that text.
 */
package com.obnerex.community.sfdcid

data class RedactedSfdcId internal constructor(
    val sfdcId: SfdcId,
    val redacted: CharSequence): CharSequence by redacted {

    override fun toString(): String {
        return redacted.toString()
    }
}
