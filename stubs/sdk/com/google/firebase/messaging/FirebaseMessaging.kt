/*
 * Stand-in for Firebase Cloud Messaging: push needs Google Play services on the device and
 * Google's server. It keeps the subscribed topics and logs each change.
 */
package com.google.firebase.messaging

import android.util.Log

class FirebaseMessaging private constructor() {
    private val topics = mutableSetOf<String>()

    /**
     * Returns nothing here; Firebase returns a Task completed by its server.
     */
    fun subscribeToTopic(topic: String) {
        topics.add(topic)
        Log.i(TAG, "subscribed to $topic; topics: $topics")
    }

    fun unsubscribeFromTopic(topic: String) {
        topics.remove(topic)
        Log.i(TAG, "unsubscribed from $topic; topics: $topics")
    }

    companion object {
        private const val TAG = "FirebaseMessaging"
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
