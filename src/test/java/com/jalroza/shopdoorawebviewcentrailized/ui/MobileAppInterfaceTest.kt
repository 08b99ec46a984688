/*
 * Builds MobileAppInterface directly over a login activity with a chosen account, and checks which
 * page its sentToken opens and that the opened link is also saved as WebLink.
 */
package com.jalroza.shopdoorawebviewcentrailized.ui

import com.jalroza.shopdoorawebviewcentrailized.AppSharedPreference
import com.jalroza.shopdoorawebviewcentrailized.data.FacebookUserTokenResponse
import com.jalroza.shopdoorawebviewcentrailized.data.FacebookUserTokenResponse.Token
import com.jalroza.shopdoorawebviewcentrailized.data.FacebookUserTokenResponse.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MobileAppInterfaceTest {
    /** What the bridge of an account with [cityId] and [phoneNo] opens for [message]. */
    private fun opened(cityId: Int, phoneNo: String, message: String = "Success FB Login"): String? {
        val activity = Robolectric.buildActivity(FBLoginActivity::class.java).setup().get()
        // MainActivity isn't started here, so the base the expected links start with is saved by
        // hand.
        AppSharedPreference(activity).save("WebBase", "https://store.test/")
        val account = FacebookUserTokenResponse(Token("store-token"), User(7, cityId, phoneNo))
        assertEquals("store-token", MobileAppInterface(activity, "store-token", account).sentToken(message))
        // When nothing is started the helper returns null and also checks that the activity keeps
        // running.
        val next = shadowOf(activity).nextStartedActivity ?: return null.also { assertFalse(activity.isFinishing) }
        assertEquals(next.getStringExtra("link"), AppSharedPreference(activity).getValueString("WebLink"))
        return next.getStringExtra("link")
    }

    @Test
    fun accountWithoutPhoneOrCityIsSentToCompleteIt() {
        assertEquals("https://store.test/myaccount/changeemailorphone", opened(58, ""))
        // An empty phone decides first: a missing city doesn't change the page while the phone is
        // empty.
        assertEquals("https://store.test/myaccount/changeemailorphone", opened(0, ""))
        // With a phone but city 0 the account is sent to fix its address.
        assertEquals("https://store.test/registration/change-address", opened(0, "0991234567"))
    }

    @Test
    fun otherMessagesOpenNothing() {
        // Only the success message opens a page, even for a complete account.
        assertNull(opened(58, "0991234567", "Failed FB Login"))
    }
}
