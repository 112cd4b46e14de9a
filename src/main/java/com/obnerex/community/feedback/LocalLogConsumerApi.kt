package com.obnerex.community.feedback

/**
 * Reads the local logs, removing what it reads, as one text of at most [maxBytesFromEnd] characters.
 */
interface LocalLogConsumer {
    /**
     * A second call returns only what was logged since the first, as reading removes it.
     */
    suspend fun consumeUnified(maxBytesFromEnd: Int? = null): String
}
