package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * AppCenterCompat information.
 *
 * @property name                                The human-friendly name of the application.
 * @property owner                               The owner of the application's repo in AppCenter.
 * @property appSecret                           The appSecret for app center crash reporting.
 *
 */
interface AppCenterCompat : Serializable {

    val name: String
    val owner: String
    /**
     * Used for crash reporting, so treat it like a credential and keep it out of logs.
     */
    val appSecret: String
}
