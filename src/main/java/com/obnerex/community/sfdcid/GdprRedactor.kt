/*
 * Masks Salesforce-style ids in free text or in a single id. redactAll finds 15- or 18-character
 * ids with a regex and, if set to, keeps only those starting with 005. It swaps each for the
 * redacted symbol plus a kept stretch at the start or end. Builder collects the settings and
 * checks their ranges in build. redact validates and normalizes one id through SfdcId.from, then
 * reuses redactAll on the 18-character form.
 */
package com.obnerex.community.sfdcid

import java.util.regex.Pattern
import kotlin.math.max

/**
 * This redactor object redacts data revealing Salesforce User Ids.
 */
class GdprRedactor(
    private val redactedSymbol: Char,
    private val nonRedactedLength: Int,
    private val maxTotalLength: Int,
    private val anchorNonRedacted: Anchor,
    private val redactUserIdsOnly: Boolean,
    private val onMapRedacted: ((String) -> String)?
) : Redactor {

    /**
     * Chooses which end of the id keeps its nonRedactedLength original characters; the rest
     * becomes the redacted symbol.
     */
    enum class Anchor {
        BEGIN,
        END
    }

    @Suppress("unused")
    class Builder(
        private var redactedSymbol: Char,
        private var maxTotalLength: Int,
        private var redactUserIdsOnly: Boolean
    ) {
        /**
         * Has no default, so anchorNonRedacted must be called before build, or reading it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var anchorNonRedacted: Anchor
        private var nonRedactedLength: Int = 0
        private var onMapRedacted: ((String) -> String)? = null

        fun anchorNonRedacted(anchorNonRedacted: Anchor): Builder {
            this.anchorNonRedacted = anchorNonRedacted
            return this
        }

        fun redactUserIdsOnly(redactUserIdsOnly: Boolean): Builder {
            this.redactUserIdsOnly = redactUserIdsOnly
            return this
        }

        fun redactedSymbol(redactedSymbol: Char): Builder {
            this.redactedSymbol = redactedSymbol
            return this
        }

        fun maxTotalLength(maxTotalLength: Int): Builder {
            this.maxTotalLength = maxTotalLength
            return this
        }

        fun nonRedactedLength(nonRedactedLength: Int): Builder {
            this.nonRedactedLength = nonRedactedLength
            return this
        }

        fun onMapRedacted(onMapRedacted: ((String) -> String)?): Builder {
            this.onMapRedacted = onMapRedacted
            return this
        }

        fun build(): GdprRedactor {
            // Together these enforce 0 <= nonRedactedLength <= maxTotalLength <= 18; for example
            // maxTotalLength 10 with nonRedactedLength 12 fails with IllegalArgumentException.
            require(!(this.maxTotalLength > DEFAULT_MAX_TOTAL_LENGTH)) { "The maximum total length is 18" }
            require(!(this.maxTotalLength < 0)) { "The minimum total length is 0" }
            require(!(this.nonRedactedLength > this.maxTotalLength)) { "The non-redacted length (${this.nonRedactedLength}) " +
                    "cannot exceed the maximum total length (${this.maxTotalLength})" }
            require(!(this.nonRedactedLength < 0)) { "The minimum non-redacted length is 0." }

            return GdprRedactor(redactedSymbol, nonRedactedLength, maxTotalLength, anchorNonRedacted, redactUserIdsOnly, onMapRedacted)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            // Starts with '*' as the symbol, a cap of 18 and user-only matching; nonRedactedLength
            // stays 0 and there is no mapper.
            return Builder(DEFAULT_REDACTED_SYMBOL, DEFAULT_MAX_TOTAL_LENGTH, true)
        }

        const val DEFAULT_MAX_TOTAL_LENGTH = 18
        private const val DEFAULT_REDACTED_SYMBOL: Char = '*'
        /**
         * Five alphanumerics, a literal 0, then 12 or 9 more, giving 18- or 15-character runs; the
         * 12 branch is tried first, and with no anchors or word boundaries a match can sit inside
         * a longer alphanumeric run.
         */
        private val USER_ID = Pattern.compile("([0-9A-Za-z]{5})0([0-9A-Za-z]{12}|[0-9A-Za-z]{9})")
    }

    override fun redactAll(string: String): String {
        val matcher = USER_ID.matcher(string)

        return buildString {
            val tmp = StringBuffer()
            while (matcher.find()) {
                //match group 1 holds the first five characters, starting with the object key prefix
                val prefix = matcher.group(1) ?: ""
                val fullId = matcher.group(0) ?: ""

                // Non-user ids are written back unchanged so the scan moves on past them.
                if (redactUserIdsOnly && !prefix.isUserId()) {
                    matcher.appendReplacement(tmp, matcher.group())
                    continue
                }

                val replaced = buildString {
                    if (anchorNonRedacted == Anchor.BEGIN)
                        append(fullId.subSequence(0, nonRedactedLength))

                    // The cap limits only how many symbols are written; with nonRedactedLength 4,
                    // an 18-character match under cap 18 gets 14 symbols, a 15-character match
                    // gets 11, and cap 8 gives 4.
                    val numberOfRedacted: Int = max(fullId.length.coerceAtMost(maxTotalLength) - nonRedactedLength, 0)
                    repeat(numberOfRedacted) { append(redactedSymbol) }

                    if (anchorNonRedacted == Anchor.END)
                        append(fullId.subSequence(fullId.length - nonRedactedLength, fullId.length))
                }

                // The mapper, when set, receives the masked text; the string handed over is read
                // as a replacement template, so any $ or backslash in it counts as a group
                // reference or escape.
                matcher.appendReplacement(tmp,
                    onMapRedacted?.invoke(replaced) ?: replaced)
            }
            // Copies the text after the last match; without it everything past the final id would
            // be dropped.
            matcher.appendTail(tmp)
            append(tmp.toString())
        }
    }

    override fun redact(id: CharSequence): CharSequence? {
        return try {
            val sfdcId = SfdcId.from(id)
            // Here only ids starting with 005 are redacted, whatever redactUserIdsOnly says; other
            // valid ids return null.
            if (sfdcId.toString().isUserId()) {
                RedactedSfdcId(sfdcId, redactAll(sfdcId.toString()))
            } else {
                null
            }
        } catch (e: IllegalArgumentException) {
            // not an sfdcId
            null
        }
    }

    private fun String.isUserId(): Boolean {
        return this.length >= 3 && this.subSequence(0, 3) == "005"
    }
}
