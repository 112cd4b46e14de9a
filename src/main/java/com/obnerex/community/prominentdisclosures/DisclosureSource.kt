/*
 * Enumerates the four origins a disclosure can be attached to.
 */
package com.obnerex.community.prominentdisclosures

enum class DisclosureSource {
    NIMBUS,
    MARKETING_CLOUD,
    MSDK,
    CUSTOMER_DEFINED
}
