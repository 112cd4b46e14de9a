/*
 * Markers for the force-upgrade popup and its accept and cancel actions, all typed Interaction by
 * default.
 */
package com.obnerex.community.update

import com.obnerex.community.marker.MarkerType
import com.obnerex.community.marker.Metadata

enum class VersionUpdateMarker(override val markerType: MarkerType = MarkerType.Interaction) : Metadata {
    ForceUpgradePopup,
    ForceUpgradePopupAccept,
    ForceUpgradePopupCancel
}
