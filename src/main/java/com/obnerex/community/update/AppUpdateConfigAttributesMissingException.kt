package com.obnerex.community.update

/**
 * An exception to be thrown when the app update config is missing some of the required attributes.
 */
class AppUpdateConfigAttributesMissingException(
    override val message: String,
) : Throwable(message)
