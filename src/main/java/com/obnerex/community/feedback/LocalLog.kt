package com.obnerex.community.feedback

/**
 * One named log read from the device, e.g. a logger component's file or the build metadata.
 */
data class LocalLog(val name: String, val data: String)
