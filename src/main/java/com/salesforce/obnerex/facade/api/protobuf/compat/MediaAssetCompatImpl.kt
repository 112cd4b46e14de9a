/*
 * Maps a media asset between the protobuf message Facade.MediaAsset and MediaAssetCompat. Width,
 * height and identifier are copied unchanged, and the asset type is translated constant by
 * constant. Both enums list the same ten named types plus UNRECOGNIZED. Each when is an exhaustive
 * expression with no else branch, so adding a constant to either enum stops compilation until both
 * functions handle it.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.MediaAssetCompat
import com.salesforce.obnerex.facade.api.MediaAssetTypeCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherMediaAssetCompat

/**
 * The type comes from the generated getter, which returns UNRECOGNIZED for an unknown wire number.
 * That constant maps to the compat UNRECOGNIZED rather than failing.
 */
fun Facade.MediaAsset.asCompat(): MediaAssetCompat = PublisherMediaAssetCompat(
    type = when (requireNotNull(this.type)) {
        Facade.MediaAssetType.STORE_ICON -> MediaAssetTypeCompat.STORE_ICON
        Facade.MediaAssetType.SCREENSHOT -> MediaAssetTypeCompat.SCREENSHOT
        Facade.MediaAssetType.FEATURE_GRAPHIC -> MediaAssetTypeCompat.FEATURE_GRAPHIC
        Facade.MediaAssetType.APP_PREVIEW -> MediaAssetTypeCompat.APP_PREVIEW
        Facade.MediaAssetType.APP_ICON -> MediaAssetTypeCompat.APP_ICON
        Facade.MediaAssetType.ROUND_APP_ICON -> MediaAssetTypeCompat.ROUND_APP_ICON
        Facade.MediaAssetType.SPLASH_ICON -> MediaAssetTypeCompat.SPLASH_ICON
        Facade.MediaAssetType.PUSH_ICON -> MediaAssetTypeCompat.PUSH_ICON
        Facade.MediaAssetType.LAUNCH_SCREEN -> MediaAssetTypeCompat.LAUNCH_SCREEN
        Facade.MediaAssetType.VIDEO -> MediaAssetTypeCompat.VIDEO
        Facade.MediaAssetType.UNRECOGNIZED -> MediaAssetTypeCompat.UNRECOGNIZED
    },
    width = this.width,
    height = this.height,
    identifier = this.identifier
)

/**
 * The type is written with setTypeValue and an int rather than with setType, so the unknown case
 * can be routed through numberOrUnrecognized. Width, height and identifier go straight to their
 * builder setters.
 */
fun MediaAssetCompat.asProto(): Facade.MediaAsset =
    Facade.MediaAsset.newBuilder()
        .setTypeValue(
            when (this.type) {
                MediaAssetTypeCompat.STORE_ICON -> Facade.MediaAssetType.STORE_ICON
                MediaAssetTypeCompat.SCREENSHOT -> Facade.MediaAssetType.SCREENSHOT
                MediaAssetTypeCompat.FEATURE_GRAPHIC -> Facade.MediaAssetType.FEATURE_GRAPHIC
                MediaAssetTypeCompat.APP_PREVIEW -> Facade.MediaAssetType.APP_PREVIEW
                MediaAssetTypeCompat.APP_ICON -> Facade.MediaAssetType.APP_ICON
                MediaAssetTypeCompat.ROUND_APP_ICON -> Facade.MediaAssetType.ROUND_APP_ICON
                MediaAssetTypeCompat.SPLASH_ICON -> Facade.MediaAssetType.SPLASH_ICON
                MediaAssetTypeCompat.PUSH_ICON -> Facade.MediaAssetType.PUSH_ICON
                MediaAssetTypeCompat.LAUNCH_SCREEN -> Facade.MediaAssetType.LAUNCH_SCREEN
                MediaAssetTypeCompat.VIDEO -> Facade.MediaAssetType.VIDEO
                // Maps to null because protobuf-java's getNumber throws for UNRECOGNIZED.
                // numberOrUnrecognized then picks the int to write, so an asset read as unknown
                // does not carry its original wire number back out.
                MediaAssetTypeCompat.UNRECOGNIZED -> null
            }.numberOrUnrecognized()
        )
        .setWidth(this.width)
        .setHeight(this.height)
        .setIdentifier(this.identifier)
        .build()
