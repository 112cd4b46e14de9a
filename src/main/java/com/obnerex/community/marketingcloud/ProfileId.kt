/*
 * Gives profile id strings their own type, stored as a plain String where possible.
 */
package com.obnerex.community.marketingcloud

import kotlin.jvm.JvmInline

@JvmInline value class ProfileId(val value: String)
