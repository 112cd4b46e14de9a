/*
 * Declares an empty class with no members, state or behavior.
 */
package com.obnerex.community.prominentdisclosures

class DisclosureInfoKt {}
