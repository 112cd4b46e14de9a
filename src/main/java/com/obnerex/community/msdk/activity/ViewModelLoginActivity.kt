/*
 * Lets a LoginActivity subclass own ViewModels by supplying its own ViewModelStore and an
 * AndroidViewModelFactory built from the Application passed in; the viewModels extension reads
 * both.
 */
package com.obnerex.community.msdk.activity

import android.app.Application
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.salesforce.androidsdk.ui.LoginActivity

open class ViewModelLoginActivity(
    application: Application
) : LoginActivity(), HasDefaultViewModelProviderFactory,
    ViewModelStoreOwner {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        ViewModelProvider.AndroidViewModelFactory(application)

    /**
     * Created with each activity instance, so ViewModels kept here belong to this instance only.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()

    fun provideActionBar() = supportActionBar
}
