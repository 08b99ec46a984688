/*
 * Stand-in for the Facebook SDK's Graph API request (a sign-in service that can't be had here):
 * the "me" request answers, on the main thread, with the requested fields of the token's user; a
 * token that is no longer the current one (signed out, expired) gets an error and no object.
 */
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class GraphResponse(val jsonObject: JSONObject?, val error: String?)

class GraphRequest private constructor(
    private val accessToken: AccessToken?,
    private val callback: GraphJSONObjectCallback
) {
    var parameters = Bundle()

    fun executeAsync() {
        Handler(Looper.getMainLooper()).post {
            val profile = accessToken?.takeIf { it == AccessToken.getCurrentAccessToken() }?.profile
            if (profile == null) {
                callback.onCompleted(null, GraphResponse(null, "An active access token must be used"))
            } else {
                val me = JSONObject()
                // Without fields this stub returns only id, while the Graph API's me request gives
                // id and name.
                val fields = parameters.getString("fields") ?: "id"
                fields.split(",").map { it.trim() }.filter { profile.has(it) }
                    .forEach { me.put(it, profile.get(it)) }
                callback.onCompleted(me, GraphResponse(me, null))
            }
        }
    }

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback) =
            GraphRequest(accessToken, callback)
    }
}
