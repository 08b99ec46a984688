/*
 * Drives MainActivity under Robolectric to check which page the WebView loads, when the welcome
 * panel shows and when the loading cover goes away.
 */
package com.jalroza.shopdoorawebviewcentrailized

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.jalroza.shopdoorawebviewcentrailized.data.RetrofitHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * The shadow only records the URL last given to loadUrl.
     */
    private fun MainActivity.shownUrl() = shadowOf(findViewById<WebView>(R.id.webView)).lastLoadedUrl

    private fun MainActivity.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    fun linkFromTheBridgeOpensWithoutTheWelcome() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("link", "https://store.test/myaccount")
            .putExtra("dontSkip", true)
        // A link extra takes precedence, and dontSkip hides the welcome without a tap.
        val activity = start(intent)
        assertEquals("https://store.test/myaccount", activity.shownUrl())
        assertEquals(View.GONE, activity.visibility(R.id.includeWelcome))
    }

    @Test
    fun plainStartWelcomesThenShowsTheSavedPage() {
        val first = start()
        // With no extra and no saved WebLink the activity falls back to the store base, which it
        // also saves as WebBase.
        assertEquals(RetrofitHelper.webLink, first.shownUrl())
        assertEquals(RetrofitHelper.webLink, AppSharedPreference(first).getValueString("WebBase"))
        assertEquals(View.VISIBLE, first.visibility(R.id.includeWelcome))
        first.findViewById<View>(R.id.btnStart).performClick()
        assertEquals(View.GONE, first.visibility(R.id.includeWelcome))

        val webView = first.findViewById<WebView>(R.id.webView)
        assertEquals(View.VISIBLE, first.visibility(R.id.loadingLayout))
        // The shadow doesn't load pages, so the client's onPageFinished is called by hand.
        shadowOf(webView).webViewClient.onPageFinished(webView, RetrofitHelper.webLink)
        assertEquals(View.GONE, first.visibility(R.id.loadingLayout))

        // Preferences persist within the test, so the next start opens this saved page.
        AppSharedPreference(first).save("WebLink", "https://store.test/myaccount")
        assertEquals("https://store.test/myaccount", start().shownUrl())
    }
}
