/*
 * Exposes the repository's Facebook-login call and its answer stream to the UI; the factory builds
 * that view model over a given WebSiteRepostory, so both share one LiveData.
 */
package com.jalroza.shopdoorawebviewcentrailized

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalroza.shopdoorawebviewcentrailized.data.FacebookUserData
import com.jalroza.shopdoorawebviewcentrailized.data.FacebookUserTokenResponse
import com.jalroza.shopdoorawebviewcentrailized.data.WebSiteRepostory

class MainViewModel(private val repostory: WebSiteRepostory) : ViewModel() {
    val fbLoginResponse: LiveData<FacebookUserTokenResponse?> get() = repostory.fbLoginResponse

    fun facebookLogin(data: FacebookUserData) = repostory.facebookLogin(data)
}

/**
 * Needed because MainViewModel takes a constructor argument, which the default ViewModelProvider
 * factory cannot supply.
 */
class MainViewModelFactory(private val repostory: WebSiteRepostory) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(repostory) as T
}
