/*
 * Only OPTIONAL dialogs are held back by the one-day check.
 */
package com.obnerex.community.update

enum class VersionUpdateDialogType {
    REQUIRED,
    OPTIONAL,
    NONE
}
