/*
 * Data class equality lets haveTabsChanged compare whole tab lists by value.
 */
package com.obnerex.community.nativenav

data class Tab(
    val name: String,
    val targetUrl: String,
    val base64Icon: String?
)
