/*
 * Permission that can start its own request from an activity.
 */
package com.obnerex.community.permissions

import android.app.Activity

interface RequestablePermission : Permission {
    fun requestPermission(activity: Activity)
}
