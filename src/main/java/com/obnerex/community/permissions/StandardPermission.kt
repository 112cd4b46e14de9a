/*
 * Permission that receives the request code and grant results.
 */
package com.obnerex.community.permissions

import android.app.Activity

interface StandardPermission: Permission {
    fun onResult(requestCode: Int, grantResults: IntArray, activity: Activity)
}
