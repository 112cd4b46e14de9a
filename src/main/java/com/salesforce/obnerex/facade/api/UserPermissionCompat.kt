package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Describes user permissions on MOIT packages.
 *
 * @property type The type of permission.
 * @property description The description that is shown to the user upon requesting the permission.
 * @property languageCode The language code of the user permission text.
 */
interface UserPermissionCompat : Serializable {

    val type: UserPermissionTypeCompat
    val description: String
    /**
     * Pairs with description, which is written in this language.
     */
    val languageCode: String
}
