/*
 * Takes a client and returns a RestWithClient of the same client type.
 */
package com.obnerex.community.service

interface RestWithClient<Client> {
    fun withClient(client: Client): RestWithClient<Client>
}
