/*
 * Stand-in for the Facebook SDK (a sign-in service that can't be had here): only the members that
 * the app calls. The signed-in user's profile, which the sign-in answer carries, rides on the token.
 */
package com.facebook

import android.content.Intent
import org.json.JSONObject

class AccessToken(val token: String, val userId: String, internal val profile: JSONObject) {
    companion object {
        private var current: AccessToken? = null
        internal val trackers = mutableListOf<AccessTokenTracker>()

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        /** Sets the current token and tells every started tracker. */
        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            val old = current
            current = accessToken
            // Trackers are told at once and even of an unchanged token; the SDK broadcasts only a
            // change.
            trackers.toList().forEach { it.onCurrentAccessTokenChanged(old, accessToken) }
        }
    }
}

abstract class AccessTokenTracker {
    abstract fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?)

    /**
     * Tracking starts only here, while the SDK's AccessTokenTracker starts tracking in its
     * constructor.
     */
    fun startTracking() {
        if (this !in AccessToken.trackers) AccessToken.trackers.add(this)
    }

    fun stopTracking() {
        AccessToken.trackers.remove(this)
    }
}

class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

/** Hands each activity result to the handler registered for its request code. */
class CallbackManager private constructor() {
    private val handlers = mutableMapOf<Int, (Int, Intent?) -> Unit>()

    internal fun register(requestCode: Int, handler: (Int, Intent?) -> Unit) {
        handlers[requestCode] = handler
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val handler = handlers[requestCode] ?: return false
        handler(resultCode, data)
        return true
    }

    object Factory {
        @JvmStatic
        fun create() = CallbackManager()
    }
}
