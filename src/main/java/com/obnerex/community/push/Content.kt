package com.obnerex.community.push

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parsed push [payload].
 */
@Serializable
internal data class Content (@SerialName("sfdc") val payload: Payload)
