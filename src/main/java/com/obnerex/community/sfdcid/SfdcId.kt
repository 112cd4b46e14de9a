/*
 * Holds a Salesforce-style id in 18-character form. from trims the text and checks it against the
 * id pattern. It then recomputes the three-letter case suffix from the first 15 characters and,
 * for 18-character input, requires the given suffix to match. Equality, hash and toString all use
 * the normalized string, so the 15- and 18-character spellings of one id are equal.
 */
package com.obnerex.community.sfdcid

import java.util.regex.Pattern

import kotlinx.serialization.Serializable

@Serializable(with = SfdcIdSerializer::class)
class SfdcId(val id: String) : CharSequence by id {

    companion object {
        private val VALID_ID = Pattern.compile("^[0-9A-Za-z]{5}0([0-9A-Za-z]{12}|[0-9A-Za-z]{9})$")
        /**
         * Declared after VALID_ID because companion initializers run in order and from needs the
         * pattern.
         */
        private val EMPTY = from("000000000000000")

        @JvmStatic
        fun from(text: CharSequence): SfdcId {
            val candidate = text.toString().trim()
            require((candidate.length == 15 || candidate.length == 18)
                    && VALID_ID.matcher(candidate).matches()) { "Invalid id: $candidate" }

            val candidateCore = if (candidate.length == 18) candidate.subSequence(0, 15) else candidate
            val buffer = StringBuilder(18)
            buffer.append(candidateCore)
            repeat(3) {

                // compute the case bit checksum: one bit per upper-case letter in each group of 5 chars.
                val checksumLetter = (0 until 5)
                    .fold(0) { caseBitFlag: Int, bit: Int ->
                        val char = candidateCore[5 * it + bit]
                        // Bit i is set when the i-th character of the group is an upper-case ASCII
                        // letter; e.g. aBcDe gives 2+8=10, mapped to K, while ABCDE gives 31,
                        // mapped to 5.
                        caseBitFlag + if (char in 'A'..'Z') 1.shl(bit) else 0
                    }.let {
                        when (it) {
                            in 0..25 -> ('A'.plus(it))
                            else -> ('0'.plus(it - 26))
                        }
                    }
                buffer.append(checksumLetter)
            }

            val sfdcId = buffer.toString()

            // An 18-character candidate has the same length as the result, so this demands its
            // suffix equal the computed one.
            require (candidate.length == 15 || candidate in sfdcId) { "Invalid id: $candidate" }

            return SfdcId(sfdcId)
        }

        @JvmStatic
        fun fromNullable(text: CharSequence?): SfdcId? = if (text != null) from(text) else null

        @JvmStatic
        fun empty() = EMPTY
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SfdcId

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return id
    }
}
