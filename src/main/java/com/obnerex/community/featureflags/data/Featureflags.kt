/*
 * Pairs a string key with a byte array payload as one value.
 */
package com.obnerex.community.featureflags.data

data class Featureflags(
    val key: String,
    val data_: ByteArray,
)
