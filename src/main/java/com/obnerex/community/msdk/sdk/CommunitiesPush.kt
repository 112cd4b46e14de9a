package com.obnerex.community.msdk.sdk

import com.obnerex.community.sdk.MsdkFirebase
import com.salesforce.androidsdk.push.PushNotificationInterface

/**
 * The app's receiver of the SDK's push messages, with the Firebase app settings the SDK's push
 * registration uses. Subclasses handle the messages.
 */
open class CommunitiesPush(val msdkFirebase: MsdkFirebase) : PushNotificationInterface {

    /**
     * Does nothing here: messages are dropped unless a subclass overrides this.
     */
    override fun onPushMessageReceived(data: MutableMap<String, String>?) {
    }
}
