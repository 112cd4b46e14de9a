/*
 * Has one constant, LoadedFromStore, as the only possible source.
 */
package com.obnerex.community.marker

enum class IsCommunitySelectedUrlSource {LoadedFromStore}
