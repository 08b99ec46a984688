/*
 * Stand-in for the Facebook SDK's login (a sign-in service that can't be had here). Login asks the
 * host for a result with startActivityForResult; the answer reaches the activity's
 * onActivityResult and, through CallbackManager, the registered callback. An answer that is
 * RESULT_OK carries EXTRA_ACCESS_TOKEN, EXTRA_USER_ID, EXTRA_FIRST_NAME, EXTRA_LAST_NAME and
 * optionally EXTRA_EMAIL; one with EXTRA_ERROR is an error; any other is a cancel.
 */
package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import org.json.JSONObject

class LoginResult(val accessToken: AccessToken, val recentlyGrantedPermissions: Set<String>)

class LoginManager private constructor() {
    private var permissions: Set<String> = emptySet()

    /**
     * Only the current token is cleared here; the SDK's logOut also clears the current Profile.
     */
    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        this.permissions = permissions.toSet()
        val intent = Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, ArrayList(permissions))
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbackManager.register(REQUEST_CODE) { resultCode, data ->
            val error = data?.getStringExtra(EXTRA_ERROR)
            if (error != null) {
                callback.onError(FacebookException(error))
            } else if (resultCode != Activity.RESULT_OK || data == null) {
                callback.onCancel()
            } else {
                val userId = data.getStringExtra(EXTRA_USER_ID)!!
                val profile = JSONObject()
                    .put("id", userId)
                    .put("first_name", data.getStringExtra(EXTRA_FIRST_NAME))
                    .put("last_name", data.getStringExtra(EXTRA_LAST_NAME))
                    .putOpt("email", data.getStringExtra(EXTRA_EMAIL))
                val accessToken = AccessToken(data.getStringExtra(EXTRA_ACCESS_TOKEN)!!, userId, profile)
                AccessToken.setCurrentAccessToken(accessToken)
                // All requested permissions are reported as granted, where the SDK reports those
                // the user actually granted.
                callback.onSuccess(LoginResult(accessToken, permissions))
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0xFB01
        const val ACTION_LOGIN = "com.facebook.login.LOGIN"
        const val EXTRA_PERMISSIONS = "permissions"
        const val EXTRA_ACCESS_TOKEN = "access_token"
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_FIRST_NAME = "first_name"
        const val EXTRA_LAST_NAME = "last_name"
        const val EXTRA_EMAIL = "email"
        const val EXTRA_ERROR = "error"

        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
