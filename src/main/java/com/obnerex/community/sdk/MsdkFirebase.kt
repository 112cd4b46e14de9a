package com.obnerex.community.sdk

import com.google.firebase.FirebaseOptions

/**
 * Supplies a Firebase app name, its FirebaseOptions and a boolean flag.
 */
interface MsdkFirebase {

    val isMsdk11: Boolean

    val msdkFirebaseName: String

    val msdkFirebaseOptions: FirebaseOptions
}
