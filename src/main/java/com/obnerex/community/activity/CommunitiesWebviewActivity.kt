package com.obnerex.community.activity

/**
 * These strings must match the sending and receiving side exactly, character for character.
 */
const val REQUEST_POST_NOTIFICATION = "come.salesforce.REQUEST_POST_NOTIFICATION"
const val ACTION_REFRESH_NOTIFICATION_BELL = "com.salesforce.REFRESH_NOTIFICATION_BELL"
const val ACTION_RESET_WEBVIEW_IF_NEEDED =
    "com.salesforce.ACTION_RESET_WEBVIEW_IF_NEEDED"
