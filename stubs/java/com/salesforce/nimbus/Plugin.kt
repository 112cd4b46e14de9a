// Stand-in for the page-bridge runtime (Nimbus), written from the app's calls: the marker type
// every plug-in that a bridge can bind implements.
package com.salesforce.nimbus

/**
 * A native object whose methods a page may call through a [Bridge].
 */
interface Plugin
