@file:JvmName("SandboxSwitcherActivityKt")

package com.obnerex.community.activity

import android.app.Activity
import android.content.Intent

/**
 * Shared identifier for a user-entered site, kept public for use beyond this file.
 */
const val CUSTOM_SITE_ID = "com.obnerex.custom_site"

/**
 * An extension method on [Activity] which starts an instance of [SandboxSwitcherActivity].
 */
fun Activity.startSandboxSwitcherActivity() {
  // Launched without extras or flags; it reads the active site itself when resumed.
  startActivity(
    Intent(this, SandboxSwitcherActivity::class.java)
  )
}
