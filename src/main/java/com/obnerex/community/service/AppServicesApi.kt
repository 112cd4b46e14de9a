/*
 * Provides an optional binding hook whose default implementation does nothing.
 */
package com.obnerex.community.service

interface AppServicesApi {
    fun bindAppServices() {}
}
