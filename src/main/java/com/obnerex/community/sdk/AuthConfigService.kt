/*
 * Gives callers access to an AuthConfigUpdater through one read-only property.
 */
package com.obnerex.community.sdk

interface AuthConfigService {
    val authConfigUpdater: AuthConfigUpdater
}
