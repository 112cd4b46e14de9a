package com.obnerex.community.activity.model

/**
 * Parameters steering biometrics behavior
 */
enum class BiometricsState {

    /**
     * Biometrics is disabled globally.  No prompts.
     */
    Gone,

    /**
     * Biometrics is enabled.
     */
    Visible
}
