package com.salesforce.obnerex.facade.api.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * This annotation should be used when either the property:
 * 1. Now holds difference information
 * 2. Is of a different type
 *
 * The type of annotation you should use here is : [TemporarilyOptional].
 *
 * Take the following YAML definition:
 *
 * ```
 * app_center:
 *     chron: 42383
 *     app_secret: <app_secret>
 *     name: "android-mobile-sdk"
 *     owner: "mobile_sdk"
 * ```
 *
 * Contains the following field:
 *
 * ```
 * app_center:
 * ...
 *  owner: "mobile_sdk"
 * ```
 *
 * This field is no longer allowed:
 *
 * ```
 * app_center:
 * ...
 *  owner: "mobile_sdk" <--- no longer allowed
 * ```
 *
 * But another type is now provided:
 *
 * ```
 * app_center:
 * ...
 *   owner:
 *     key: "mobile_sdk"
 *     name: "The SDK Team"
 * ```
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
/**
 * Retained in the class file but not visible through reflection at runtime, so only build-time
 * tooling can read it. PROPERTY is listed twice in the targets.
 */
annotation class ChangedType
