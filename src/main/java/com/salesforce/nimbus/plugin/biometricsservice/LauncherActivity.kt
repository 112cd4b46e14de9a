package com.salesforce.nimbus.plugin.biometricsservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Empty launcher activity. */
internal class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored so dismiss() can finish this instance later; only one instance is tracked at a
        // time.
        launchedActivity = this
        executeOnLaunch?.invoke(this)
    }

    companion object {
        /**
         * Launch [LauncherActivity]
         *
         * [LauncherActivity] is an empty activity used to launch other activities that require an
         * [AppCompatActivity] [Context]
         *
         * @param context the [Context] to initiate the activity from.
         * @param block a function to execute when the activity is launched.
         */
        fun launch(context: Context, block: ((AppCompatActivity) -> Unit)? = null) {
            // Finishes any earlier instance and clears its block first, so the new block is stored
            // only after the old state is gone.
            dismiss()
            executeOnLaunch = block
            val intent = Intent(context, LauncherActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** Close and finish the activity if it is launched. */
        fun dismiss() {
            launchedActivity?.finish()
            launchedActivity = null
            executeOnLaunch = null
        }

        internal var launchedActivity: LauncherActivity? = null
        internal var executeOnLaunch: ((AppCompatActivity) -> Unit)? = null
    }
}
