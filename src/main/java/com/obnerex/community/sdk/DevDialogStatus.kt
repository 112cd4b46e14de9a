package com.obnerex.community.sdk

/**
 * Enumerates four developer dialog states that carry no data.
 */
enum class DevDialogStatus {
    Dev,
    PlaygroundRelease,
    PlaygroundDev,
    Disabled,
}
