/*
 * Maps a connected app between the protobuf message and the compat interface, field by field in
 * both directions.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.ConnectedAppCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherConnectedAppCompat

/**
 * The scopes are copied with toList, so the compat object keeps its own list.
 */
fun Facade.ConnectedApp.asCompat(): ConnectedAppCompat {
  return PublisherConnectedAppCompat(
    consumerKey,
    redirectUri,
    scopesList.toList(),
    enableNativeBrowserAuthentication
  )
}

fun ConnectedAppCompat.asProto(): Facade.ConnectedApp {
  // addAllScopes appends to the empty scope list of a new builder, so the message holds exactly
  // the compat scopes, in their original order.
  return Facade.ConnectedApp.newBuilder()
      .setConsumerKey(consumerKey) // type String
      .setRedirectUri(redirectUri) // type String
      .addAllScopes(scopes) // type list of strings
      .setEnableNativeBrowserAuthentication(enableNativeBrowserAuthentication) // type boolean
      .build()
}
