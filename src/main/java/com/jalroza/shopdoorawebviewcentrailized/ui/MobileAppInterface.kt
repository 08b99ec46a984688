/*
 * Exposed to the login page as "Android". When the page reports a successful login, it picks the
 * next page from the backend user record, saves the link under "WebLink" and hands off to
 * MainActivity. The token from construction is returned on every call.
 */
package com.jalroza.shopdoorawebviewcentrailized.ui

import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface
import com.google.firebase.messaging.FirebaseMessaging
import com.jalroza.shopdoorawebviewcentrailized.AppSharedPreference
import com.jalroza.shopdoorawebviewcentrailized.MainActivity
import com.jalroza.shopdoorawebviewcentrailized.data.FacebookUserTokenResponse

class MobileAppInterface(
    private val activity: FBLoginActivity,
    private val token: String,
    private val data: FacebookUserTokenResponse
) {


    /**
     * Finishing removes the login activity from the back stack; MainActivity gets the link and the
     * "dontSkip" flag.
     */
    private fun gotoIntent(link: String) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("link", link)
        intent.putExtra("dontSkip", true)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * WebView calls this on its own background thread, not the main thread. Only the exact text
     * "Success FB Login" triggers navigation.
     */
    @JavascriptInterface
    fun sentToken(message: String): String {
        if (message == "Success FB Login") {
            Log.d("ieoffa", "sentToken: $data")
            val sharedPreference = AppSharedPreference(activity)
            val webBase = sharedPreference.getValueString("WebBase").toString()

            // Checks run in order: a complete profile goes to myaccount, an empty phone goes next,
            // and a city of 0 goes last. A user with cityId 0 and no phone therefore gets the
            // phone page.
            if (data.user.cityId != 0 && data.user.phoneNo.isNotEmpty()) {
                // Drops any old subscription to the user-id topic, then subscribes again.
                FirebaseMessaging.getInstance().unsubscribeFromTopic(data.user.id.toString())
                FirebaseMessaging.getInstance().subscribeToTopic(data.user.id.toString())
                val link = "${webBase}myaccount"
                sharedPreference.save("WebLink", link)
                gotoIntent(link)
            } else if (data.user.phoneNo.isNullOrEmpty()) {
                val link = "${webBase}myaccount/changeemailorphone"
                sharedPreference.save("WebLink", link)
                gotoIntent(link)
            } else if (data.user.cityId == 0) {
                val link = "${webBase}registration/change-address"
                sharedPreference.save("WebLink", link)
                gotoIntent(link)
            }
        }
        return token
    }
}
