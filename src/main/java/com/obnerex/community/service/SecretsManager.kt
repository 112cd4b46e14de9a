package com.obnerex.community.service

/**
 * [SecretsManager] is used to get secrets by name
 */
interface SecretsManager {
    /**
     * Get a secret by the [name]
     * @param name The name of the secret to get
     * @return The secret string, or null if there is none
     */
    fun get(name: String): String?
}
