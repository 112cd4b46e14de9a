/*
 * Contract for masking ids throughout a text or in a single id, whose result may be null.
 */
package com.obnerex.community.sfdcid

interface Redactor {

    fun redactAll(string: String): String

    fun redact(id: CharSequence): CharSequence?
}
