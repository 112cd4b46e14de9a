/*
 * Deprecated lookup contract that returns a non-null value for each name.
 */
package com.obnerex.community.app

@Deprecated(message = "Secrets are now read directly from the facade.")
interface SecretsManager {
    fun get(name: String): String
}
