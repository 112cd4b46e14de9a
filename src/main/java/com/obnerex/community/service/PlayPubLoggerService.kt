/*
 * Singleton LoggerService whose logger must be set through bindLogger before any read, or the
 * lateinit access throws.
 */
package com.obnerex.community.service

import com.obnerex.community.data.Logger
import com.obnerex.community.logging.LoggerService

object PlayPubLoggerService : LoggerService {
    override lateinit var logger: Logger

    override fun bindLogger(logger: Logger) {
        this.logger = logger
    }
}
