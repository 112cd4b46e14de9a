/*
 * Checks and launches activities by fully qualified class name. isActivity compares a running
 * activity's class with the named class, and startActivity launches only names listed in
 * available, using the implementer's scope.
 */
package com.obnerex.community.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import java.net.URI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

interface ActivityService {

    val scope: CoroutineScope
    val available: List<String>

    val slashSRationaleUri: URI
        get() = URI("https://help.salesforce.com/s/articleView?id=sf.branded_apps_exp_cloud_slash.htm&type=5")

    /**
     * Any lookup failure, such as an unknown class name, yields false instead of throwing.
     */
    fun isActivity(activity: Activity, id: String): Boolean = try {
        activity::class.java == Class.forName(id)
    } catch (thr: Throwable) {
        false
    }

    /**
     * Returns id as soon as the launch coroutine is queued, before the activity starts. Returns
     * null when id is not in available or no class has that name; a null context still returns id
     * but starts nothing.
     */
    fun startActivity(id: String, context: Context?): String? =
        if (id in available) {
            val clazz = try {
                Class.forName(id)
            } catch (cnf: ClassNotFoundException) {
                null
            }
            clazz?.let {
                scope.launch {
                    context?.startActivity(Intent(context, it))
                }
                id
            }
        } else {
            null
        }
}

const val SANDBOX_SWITCHER_ACTIVITY_ID = "com.obnerex.community.activity.SandboxSwitcherActivity"
const val PLAYGROUND_SELECTOR_ACTIVITY_ID = "com.obnerex.community.activity.PlaygroundSelectorActivity"
const val URL_MANAGEMENT_ACTIVITY_ID = "com.obnerex.community.activity.ui.UrlManagementActivity"
