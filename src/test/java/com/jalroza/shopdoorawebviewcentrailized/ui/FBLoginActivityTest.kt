/*
 * Runs FBLoginActivity against the Facebook stubs and a local MockWebServer whose address is made
 * the store address. The activity asks for a login result when started; answerLogin hands a result
 * back, the stubs turn it into a token and profile, and the activity posts the profile to the
 * server and, once answered, loads the login page with a MobileAppInterface bridge. waitFor lets
 * the background HTTP call reach the main looper.
 */
package com.jalroza.shopdoorawebviewcentrailized.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.util.Base64
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.facebook.login.LoginManager
import com.jalroza.shopdoorawebviewcentrailized.AppSharedPreference
import com.jalroza.shopdoorawebviewcentrailized.MainActivity
import com.jalroza.shopdoorawebviewcentrailized.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FBLoginActivityTest {
    private val server = MockWebServer()

    @Before
    fun startStore() {
        server.start()
        // server.url("/") ends with a slash, which Retrofit demands of a base address, and
        // RetrofitHelper reads this property on every call, so it must be set before any activity
        // starts.
        System.setProperty("Web_Link", server.url("/").toString())
        // The profile picture is asked of Facebook, which can't be reached here: a closed local port
        // stands in for it, so the picture fails to load.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "1")
    }

    @After
    fun stopStore() = server.shutdown()

    private fun start(): FBLoginActivity = Robolectric.buildActivity(FBLoginActivity::class.java).setup().get()

    private fun answerLogin(activity: FBLoginActivity, resultCode: Int, data: Intent?) {
        // nextStartedActivityForResult takes the login request out of the shadow's queue;
        // receiveResult then calls the activity's onActivityResult with that request's code.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, resultCode, data)
    }

    private fun waitFor(condition: () -> Boolean) {
        // At most 200 rounds of 25 ms, about five seconds: the store call finishes on an OkHttp
        // thread, and what it posts to the main looper runs only when the looper is idled here.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** Starts the app, signs in to Facebook and returns the login screen with what the store got. */
    private fun signIn(email: String?): Pair<FBLoginActivity, JSONObject> {
        // Started first so that WebBase holds the mock server's address, the base the expected
        // links start from.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Queued ahead so the profile post gets this answer.
        server.enqueue(MockResponse().setBody(STORE_ANSWER))
        val activity = start()
        answerLogin(activity, Activity.RESULT_OK, Intent()
            .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token")
            .putExtra(LoginManager.EXTRA_USER_ID, "1001")
            .putExtra(LoginManager.EXTRA_FIRST_NAME, "Aung")
            .putExtra(LoginManager.EXTRA_LAST_NAME, "Kyaw")
            .putExtra(LoginManager.EXTRA_EMAIL, email))
        val webView = activity.findViewById<WebView>(R.id.webView)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        // takeRequest blocks until a request arrives; its body is the posted profile.
        return activity to JSONObject(server.takeRequest().body.readUtf8())
    }

    @Test
    fun loginAsksForEmailAndPublicProfile() {
        val request = shadowOf(start()).nextStartedActivityForResult
        assertEquals(listOf("email", "public_profile"),
            request.intent.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS))
    }

    @Test
    fun loginAnswersReachTheCallback() {
        val cancelled = start()
        // With no data and RESULT_CANCELED the stub reports a cancel.
        answerLogin(cancelled, Activity.RESULT_CANCELED, null)
        assertEquals(View.GONE, cancelled.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(0, ShadowToast.shownToastCount())

        // An error extra counts as an error even with RESULT_OK, and its text is expected in the
        // toast.
        answerLogin(start(), Activity.RESULT_OK, Intent().putExtra(LoginManager.EXTRA_ERROR, "Network down"))
        assertEquals("Network down", ShadowToast.getTextOfLatestToast())

        val signedIn = start()
        answerLogin(signedIn, Activity.RESULT_OK, Intent()
            .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token")
            .putExtra(LoginManager.EXTRA_USER_ID, "1001"))
        assertEquals(View.VISIBLE, signedIn.findViewById<View>(R.id.progressBar).visibility)
        assertEquals("Please Wait Connecting to facebook.", ShadowToast.getTextOfLatestToast())
        // The session ends before Facebook answers the profile request: the screen stays up.
        LoginManager.getInstance().logOut()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, signedIn.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun signInPostsTheProfileAndOpensTheWebLogin() {
        val (activity, posted) = signIn(email = null)
        assertEquals("1001", posted.getString("id"))
        assertEquals("Aung Kyaw", posted.getString("name"))
        // With no email the expected address is first and last name joined without a space, then
        // @facebook.com.
        assertEquals("AungKyaw@facebook.com", posted.getString("emailOrPhone"))
        // The post leaves before any answer, so this 58 comes from the app, not from STORE_ANSWER.
        assertEquals(58, posted.getInt("cityId"))
        // The picture fails through the closed proxy port, so the image is sent as an empty
        // string.
        assertEquals("", posted.getJSONObject("userImage").getString("base64"))
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(server.url("/login").toString(), shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertFalse(webView.settings.allowUniversalAccessFromFileURLs)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        // The login page itself gets the bridge, before it has finished loading.
        assertTrue(shadowOf(webView).getJavascriptInterface("Android") is MobileAppInterface)
    }

    @Test
    fun signInPostsTheProfileEmail() {
        assertEquals("aung@example.com", signIn("aung@example.com").second.getString("emailOrPhone"))
    }

    @Test
    fun profilePictureIsSentAsPng() {
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val png = Base64.decode(start().bitmapToBase64EncodedStr(bitmap), Base64.DEFAULT)
        // Bytes 1 to 3 of any PNG file spell PNG, after one signature byte; a lossless PNG also
        // keeps the red pixel exact.
        assertEquals("PNG", String(png, 1, 3))
        assertEquals(Color.RED, BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(1, 1))
    }

    @Test
    fun pageCallbacksToastErrorsAndHandTheBridgeThatOpensTheAccount() {
        val (activity, _) = signIn("aung@example.com")
        val webView = activity.findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient
        client.onPageFinished(webView, server.url("/login").toString())
        assertEquals(View.VISIBLE, webView.visibility)
        @Suppress("DEPRECATION")
        client.onReceivedError(webView, -2, "net::ERR_CONNECTION_REFUSED", server.url("/login").toString())
        assertEquals("Failed to load", ShadowToast.getTextOfLatestToast())

        val bridge = shadowOf(webView).getJavascriptInterface("Android") as MobileAppInterface
        // The bridge hands back the accessToken from STORE_ANSWER.
        assertEquals("store-token", bridge.sentToken("Success FB Login"))
        // STORE_ANSWER's user has a phone and a city, so the base plus myaccount is expected.
        val link = server.url("/myaccount").toString()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(link, next.getStringExtra("link"))
        assertTrue(next.getBooleanExtra("dontSkip", false))
        assertEquals(link, AppSharedPreference(activity).getValueString("WebLink"))
        // The topic is the store user id 7; the stub logs each subscription with the full set.
        assertEquals("subscribed to 7; topics: [7]", ShadowLog.getLogsForTag("FirebaseMessaging").last().msg)
        assertTrue(activity.isFinishing)
    }

    companion object {
        /**
         * User 7 with a phone and a non-zero city: an account needing no completion.
         */
        const val STORE_ANSWER =
            """{"token":{"accessToken":"store-token"},"user":{"id":7,"cityId":58,"phoneNo":"0991234567"}}"""
    }
}
