/*
 * Stores a disclosure's data as a value type and requests its permission through the hosting
 * activity.
 */
package com.obnerex.community.prominentdisclosures

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.obnerex.community.permissions.Permission
import java.util.EnumSet

data class DisclosureInfoImpl(
    override val permission: Permission,
    override val sources: EnumSet<DisclosureSource>,
    @StringRes override val title: Int,
    override val usageDescriptions: List<String?>,
    @DrawableRes override val icon: Int
) : DisclosureInfo {

    override fun requestPermission(context: FragmentActivity) {
        // Requests all names returned by permission.name() at once, using permission.code() as the
        // request code so the activity's result callback can match the response.
        ActivityCompat.requestPermissions(context, permission.name().toTypedArray(), permission.code())
    }

}
