/*
 * Holds the in-app update settings and builds them from nullable inputs, returning a Result
 * instead of throwing.
 */
package com.obnerex.community.update

/**
 * Class containing data required for in app update
 * */
data class VersionUpdateConfigModel(
    val enableAppUpdate: Boolean,
    val gracePeriod: Int
) {
    companion object {
        fun create(enableAppUpdate: Boolean?, gracePeriod: Int?): Result<VersionUpdateConfigModel> {
            // If either value is null, the result fails with a message that lists both values;
            // gracePeriod is not range-checked.
            return if (enableAppUpdate != null && gracePeriod != null) {
                Result.success(VersionUpdateConfigModel(enableAppUpdate, gracePeriod))
            } else {
                Result.failure(AppUpdateConfigAttributesMissingException("App update attributes missing, enableAppUpdate: $enableAppUpdate, gracePeriod: $gracePeriod"))
            }
        }
    }
}
