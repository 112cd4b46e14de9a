package com.obnerex.community.sites

/**
 * Exceptions thrown when a URL provided to any of the [MutableSites] APIs is not considered valid.
 */
class InvalidUrlException(
    override val message: String
): Exception(message)
