/*
 * Creates a new NativeNavigationManager on each call, wired to the global user manager and marker
 * scope.
 */
package com.obnerex.community.activity

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.navigation.NativeNavigationManager

internal class NativeNavigationManagerFactory : Function0<NativeNavigationManager> {
    override fun invoke(): NativeNavigationManager =
        NativeNavigationManager(GlobalServices.userManager, GlobalServices.markerScope)
}
