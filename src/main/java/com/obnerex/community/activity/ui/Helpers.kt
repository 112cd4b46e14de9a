/*
 * Starts the login flow through the user manager, using the application context.
 */
package com.obnerex.community.activity.ui

import com.obnerex.community.app.GlobalServices

fun startLoginActivity() =
  GlobalServices.userManager.login(GlobalServices.application)
