/*
 * Describes the contacts permission, which requests read and write access as one group. Its
 * disclosure text comes from the facade's CONTACTS entry, or from two default strings when that
 * entry has no description.
 */
package com.obnerex.community.permissions

import android.Manifest
import android.content.Context

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.l10n.R
import com.obnerex.community.permissions.PermissionCodes.Companion.PERMISSIONS_REQUEST_CONTACTS
import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.obnerex.community.prominentdisclosures.DisclosureInfoImpl
import com.obnerex.community.prominentdisclosures.DisclosureSource
import com.salesforce.obnerex.facade.api.UserPermissionCompat
import com.salesforce.obnerex.facade.api.UserPermissionTypeCompat

import java.util.EnumSet

internal class ContactsPermission : BaseStandardPermission() {
    override val displayName: Int = R.string.contacts_permission

    override fun code(): Int {
        return PERMISSIONS_REQUEST_CONTACTS
    }

    override fun name(): List<String> {
        // Both entries go through the same request and disclosure, so one grant covers reading and
        // writing.
        return listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    override fun onShouldShowRequestPermissionRationale() {
    }

    /**
     * A null facade entry or an empty description both pick the default branch. That branch puts
     * the read and write defaults on separate lines, and trimIndent strips the shared leading
     * indent.
     */
    override fun buildDisclosureInfo(context: Context): List<DisclosureInfo> {
        return listOf(
            DisclosureInfoImpl(
                permission = this@ContactsPermission,
                sources = EnumSet.of(DisclosureSource.NIMBUS),
                title = R.string.pd_write_contacts_header,
                usageDescriptions = listOf(
                    when (facadeType()?.description.isNullOrEmpty()) {
                        true -> {
                            """
                        ${context.getString(R.string.pd_read_contacts_usage_default)}
                        ${context.getString(R.string.pd_write_contacts_usage_default)}
                    """.trimIndent()
                        }
                        false -> {
                            // This calls facadeType() a second time instead of reusing the first
                            // lookup.
                            facadeType()?.description
                        }
                    },
                ),
                icon = com.obnerex.community.prominentdisclosures.R.drawable.baseline_contact_page_64,
            )
        )
    }

    override fun facadeType(): UserPermissionCompat? =
        GlobalServices.facade.userPermissions.firstOrNull { it.type == UserPermissionTypeCompat.CONTACTS }
}
