package com.salesforce.mobile.extension.sdk.api.cache

/**
 * Interface providing support for managing cache data on the native side.
 */
interface Cache {

    /**
     * save the cache data
     */
    fun save(data: ByteArray, key: String): Boolean

    /**
     * load the cache data.
     * If present, a byte array should be passed back with the cache data.
     * If not present, null should be returned.
     */
    fun load(key: String): ByteArray?

    /**
     * clear all cache data.
     */
    fun clear()

    /**
     * remove the cache data by key.
     */
    fun remove(key: String): Boolean
}
