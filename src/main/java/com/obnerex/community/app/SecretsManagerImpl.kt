/*
 * Looks up secrets by name in a JSON asset, which is read and decoded once, on the first lookup,
 * and then kept in memory.
 */
package com.obnerex.community.app

import android.content.Context
import com.obnerex.community.json.mapper
import kotlinx.serialization.json.decodeFromStream

class SecretsManagerImpl(
    context: Context,
    secretsPath: String = "secrets.json"
) : com.obnerex.community.service.SecretsManager {

    private val listedSecrets by lazy {
        val secretsStream = context.assets.open(secretsPath)
        mapper.decodeFromStream<ListedSecrets>(secretsStream)
    }

    /**
     * Returns the first entry whose name matches, or null when none does.
     */
    override fun get(name: String): String? {
        return listedSecrets.secrets.find {
            it.name == name
        }?.secret
    }

}
