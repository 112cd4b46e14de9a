/*
 * Keeps one process-wide instance built by init from the application context and user manager.
 * appContext and the default argument of cleanSession read that instance, so init must run first.
 */
package com.obnerex.community.security

import android.app.Application
import android.content.Context

import com.obnerex.community.model.User
import com.obnerex.community.service.CallWithNetworkRequest
import com.obnerex.community.service.UserManager

class CommunitySecurity private constructor(val ctx: Context, val users: UserManager) {

    companion object {
        /**
         * Stays unset until init runs; reading it earlier throws
         * UninitializedPropertyAccessException, and each later init call replaces it.
         */
        private lateinit var instance: CommunitySecurity

        @JvmStatic
        fun init(
            ctx: Application,
            users: UserManager,
            restCall: CallWithNetworkRequest,
            vararg activities: Class<*>
        ) {
            instance = CommunitySecurity(ctx, users)
        }

        @JvmStatic
        internal fun appContext(): Context {
            return instance.ctx
        }

        @JvmStatic
        fun cleanSession(user: User = instance.users.user) {

        }

        @JvmStatic
        fun setSession(user: User?) {

        }

        @JvmStatic
        fun validateSecurity() {

        }
    }
}
