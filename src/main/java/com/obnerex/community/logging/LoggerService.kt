package com.obnerex.community.logging

import com.obnerex.community.data.Logger

/**
 * Interface which describes a class that can bind a [Logger] instance to the application.
 */
interface LoggerService {

  /**
   * The currently bound [Logger] instance.
   */
  val logger: Logger

  /**
   * Binds the given [logger] instance to the application.
   */
  fun bindLogger(logger: Logger)
}
