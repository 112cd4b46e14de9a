/*
 * Holds a user's identity and display details; every field is nullable and defaults to null.
 */
package com.salesforce.mobile.extension.sdk.common.models

data class User(
    val userId: String? = null,
    val org: Org? = null,
    val userName: String? = null,
    val displayName: String? = null,
    val firstName: String? = null,
    val avatarUrl: String? = null
)
