/*
 * Runs a Facebook sign-in, posts the user's profile and picture to the backend through
 * MainViewModel, and then opens the site's login page in a WebView with a JavaScript bridge that
 * carries the backend's answer. onCreate logs out any earlier session and starts a fresh login.
 * The SDK result returns through onActivityResult into callbackManager, and the new access token
 * reaches loadFbUserProfile through accessTokenTracker, or through checkLoginStatus if a token
 * already exists. loadFbUserProfile runs a Graph "me" request, loads the picture with Glide, and
 * on either load outcome calls loadFacebookData. setData then stores the response in token and
 * data, which MobileAppInterface reads.
 */
package com.jalroza.shopdoorawebviewcentrailized.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.jalroza.shopdoorawebviewcentrailized.AppSharedPreference
import com.jalroza.shopdoorawebviewcentrailized.MainViewModel
import com.jalroza.shopdoorawebviewcentrailized.MainViewModelFactory
import com.jalroza.shopdoorawebviewcentrailized.data.FacebookUserData
import com.jalroza.shopdoorawebviewcentrailized.data.FacebookUserTokenResponse
import com.jalroza.shopdoorawebviewcentrailized.data.RetrofitHelper
import com.jalroza.shopdoorawebviewcentrailized.data.UserImage
import com.jalroza.shopdoorawebviewcentrailized.data.WebSiteLinkApi
import com.jalroza.shopdoorawebviewcentrailized.data.WebSiteRepostory
import com.jalroza.shopdoorawebviewcentrailized.databinding.ActivityFbloginBinding
import java.io.ByteArrayOutputStream
import java.net.URL
import org.json.JSONException

class FBLoginActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any view is touched; setData and the Glide target both depend on it.
     */
    private lateinit var binding: ActivityFbloginBinding
    /**
     * Must exist before onActivityResult runs, since that method forwards every result into it.
     */
    private lateinit var callbackManager: CallbackManager
    private lateinit var mainViewModel: MainViewModel

    /**
     * Replaced in setData by the backend access token, which the bridge returns and onPageFinished
     * logs.
     */
    private var token = "I am token"

    private val sharePref by lazy { AppSharedPreference(this) }

    /**
     * Overwritten in setData with the backend response and passed to MobileAppInterface.
     */
    private var data = FacebookUserTokenResponse()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFbloginBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // MainViewModel takes a repository argument, so it needs the factory; it lives in the
        // ViewModelProvider scope of this activity.
        val api = RetrofitHelper.getInstance().create(WebSiteLinkApi::class.java)
        val repostory = WebSiteRepostory(api)
        mainViewModel = ViewModelProvider(
            this,
            MainViewModelFactory(repostory)
        ).get(MainViewModel::class.java)

        callbackManager = CallbackManager.Factory.create()

        // Logging out first forces a new login each time the activity is created, so a fresh token
        // change always reaches accessTokenTracker.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance()
            .logInWithReadPermissions(this@FBLoginActivity, listOf("email", "public_profile"))

        // The tracker is a property initialised at construction, so it already exists here, even
        // though it is declared further down.
        accessTokenTracker.startTracking()

        checkLoginStatus()


        // onSuccess only shows progress; profile loading is driven by the token change seen by
        // accessTokenTracker, not by this callback.
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    Log.d("TASDFASDFAS", "setData: ")
                }

                override fun onError(error: FacebookException) {
                    Toast.makeText(this@FBLoginActivity, error.message.toString(), Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(result: LoginResult) {
                    binding.progressBar.visibility = View.VISIBLE
                    Toast.makeText(this@FBLoginActivity, "Please Wait Connecting to facebook.", Toast.LENGTH_SHORT).show()
                }

            })


    }

    /**
     * Loads the profile at once when the SDK already holds a token, without waiting for a change
     * event.
     */
    private fun checkLoginStatus() {
        if (AccessToken.getCurrentAccessToken() != null) {
            val ac = AccessToken.getCurrentAccessToken()
            if (ac != null) {
                loadFbUserProfile(ac)
            }
        }
    }

    /**
     * A token that changes to null, as on logout, is ignored; any non-null token triggers a
     * profile load and then the backend login.
     */
    private val accessTokenTracker: AccessTokenTracker = object : AccessTokenTracker() {
        override fun onCurrentAccessTokenChanged(
            oldAccessToken: AccessToken?,
            currentAccessToken: AccessToken?
        ) {
            if (currentAccessToken != null) {
                loadFbUserProfile(currentAccessToken)
            }
        }
    }

    /**
     * The Graph callback builds the name and email, then the Glide listener performs the backend
     * login, so nothing is posted until the picture load finishes or fails.
     */
    private fun loadFbUserProfile(newToken: AccessToken) {
        val meRequest = GraphRequest.newMeRequest(newToken) { obj, response ->
            if (obj == null) return@newMeRequest
            try {
                val firstName = obj.getString("first_name")
                val lastName = obj.getString("last_name")
                // Tests the whole serialized JSON for the text "email". Without it, the address is
                // built from the joined names, e.g. "Ann" and "Lee" give "AnnLee" followed by the
                // fixed suffix.
                val email =
                    if (obj.toString().contains("email")) obj.getString("email") else "$firstName$lastName@facebook.com"
                val id = obj.getString("id")
                val imageUrl = "https://graph.facebook.com/$id/picture?width=200&height=200"
                // Both listener callbacks call loadFacebookData, so a failed picture load still
                // logs the user in, with an empty image string.
                Glide.with(applicationContext).load(URL(imageUrl))
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // getString never returns null, so this only tests for empty: "Ann"
                            // and "" give "Ann", while "Ann" and "Lee" give "Ann Lee".
                            var name = firstName
                            if (!lastName.isNullOrEmpty()) {
                                name = "$firstName $lastName"
                            }
                            loadFacebookData(id, name, email, "")
                            // Returning false lets Glide go on with its own handling of the
                            // target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The cast requires Glide to deliver a BitmapDrawable, which is turned
                            // into PNG Base64 for the upload.
                            val bitmap = (resource as BitmapDrawable).bitmap
                            val base64 = bitmapToBase64EncodedStr(bitmap)
                            var name = firstName
                            if (!lastName.isNullOrEmpty()) {
                                name = "$firstName $lastName"
                            }
                            loadFacebookData(id, name, email, base64)
                            return false
                        }

                    }).into(binding.ivProfile)
            } catch (e: JSONException) {
                // getString throws when a requested field is absent, and then no backend login
                // takes place.
                e.printStackTrace()
            }
        }
        val parameters = Bundle()
        // Limits the response to these four fields, which the callback reads by name.
        parameters.putString("fields", "first_name,last_name,email,id")
        meRequest.parameters = parameters
        meRequest.executeAsync()
    }

    fun loadFacebookData(id: String, name: String, emailOrPhone: String, base64String: String) {
        facebookLogin(id, name, emailOrPhone, base64String)
    }

    /**
     * The image type is declared "png" to match bitmapToBase64EncodedStr; the data string is empty
     * when the picture failed.
     */
    private fun facebookLogin(id: String, name: String, emailOrPhone: String, base64String: String) {
        val userImage = UserImage(base64String, "png")
        val postData = FacebookUserData(
            id = id,
            name = name,
            emailOrPhone = emailOrPhone,
            registrationDate = "0001-01-01 00:00:00.0000000",
            userImage = userImage,
            cityId = 58
        )
        mainViewModel.facebookLogin(postData)
        Log.d("TASDFASDFAS", "setData: $postData")

        // The observer is bound to this activity's lifecycle, and each value emitted by
        // fbLoginResponse goes to setData.
        mainViewModel.fbLoginResponse.observe(this) {
            setData(it)
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setData(it: FacebookUserTokenResponse?) {
        Log.d("TASDFASDFAS", "setData: ${it?.token?.accessToken}")
        if (it != null) {
            data = it
            token = it.token.accessToken
            // The stored base is joined directly with "login", so it must end with a path
            // separator.
            val webBase = sharePref.getValueString("WebBase").toString()
            binding.webView.addJavascriptInterface(MobileAppInterface(this, token, data = data), "Android")
            binding.webView.loadUrl("${webBase}login")
            val settings = binding.webView.settings
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.loadsImagesAutomatically = true;
            settings.javaScriptEnabled = true
            settings.allowContentAccess = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.allowFileAccess = true
            // Replaces the default user agent, so the site sees this fixed string instead of the
            // device browser's.
            settings.userAgentString = "android_web_view";
            // Blocks HTTP subresources on HTTPS pages.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

            binding.webView.webViewClient = Callback()

        }
    }

    /**
     * Stops token callbacks from reaching this activity after it is destroyed.
     */
    override fun onDestroy() {
        accessTokenTracker.stopTracking()
        super.onDestroy()
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT inserts line breaks
     * into long output.
     */
    fun bitmapToBase64EncodedStr(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val imageBytes = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data)

        } catch (e: Exception) {
        }
    }

    /**
     * Shows a toast on load errors and makes the WebView visible once a page finishes.
     */
    inner class Callback : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // Every reported error, including those from subresources, shows the same generic
            // message.
            Toast.makeText(applicationContext, "Failed to load", Toast.LENGTH_LONG).show()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }



        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The view is shown after the first page finishes, so a blank WebView is not seen
            // during the load.
            view?.apply { visibility = View.VISIBLE }
            view?.run {
                Log.i("TAAFSDSAFA", "onPageFinished:$token $url")
            }
        }




    }

}
