/*
 * Turns a File into a media asset with UNRECOGNIZED type, zero size and its path as identifier.
 */
@file:JvmName("PublisherMediaAssetCompatKt")

package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.MediaAssetTypeCompat

import java.io.File

public fun File.asMediaAsset(): PublisherMediaAssetCompat = PublisherMediaAssetCompat(
    MediaAssetTypeCompat.UNRECOGNIZED, 0, 0,
    toString()
)
