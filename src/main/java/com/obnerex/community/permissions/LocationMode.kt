package com.obnerex.community.permissions

/**
 * Possible location modes.
 *
 * Legacy means the old geopermission flow.
 *
 * Fine means full access to GPS and high-power location sources.
 *
 * Coarse means location accurate to the block level, *but not* GPS.
 */
enum class LocationMode {
    /**
     * Legacy is the old geopermission flow, distinct from choosing Fine or Coarse precision.
     */
    Legacy,
    Fine,
    Coarse,
}
