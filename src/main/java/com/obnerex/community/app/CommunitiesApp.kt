/*
 * Application subclass that hands process startup to a presenter once the base onCreate has run.
 */
package com.obnerex.community.app

import android.app.Application

class CommunitiesApp : Application() {
    private val communitiesAppPresenter = CommunitiesAppPresenter(this)

    override fun onCreate() {
        super.onCreate()
        communitiesAppPresenter.onCreate()
    }
}
