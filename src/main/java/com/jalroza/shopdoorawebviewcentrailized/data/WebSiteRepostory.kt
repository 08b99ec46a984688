/*
 * Posts the Facebook profile to the store and publishes the answer. RetrofitHelper builds a client
 * on the current store address, WebSiteLinkApi declares the POST, and WebSiteRepostory enqueues it
 * and pushes the parsed body into LiveData that MainViewModel re-exposes.
 */
package com.jalroza.shopdoorawebviewcentrailized.data

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalroza.shopdoorawebviewcentrailized.BuildConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface WebSiteLinkApi {
    @POST("api/account/facebook-login")
    fun facebookLogin(@Body data: FacebookUserData): Call<FacebookUserTokenResponse>
}

object RetrofitHelper {
    /** The store's address; the JVM property Web_Link points it at another server (this machine). */
    val webLink: String get() = System.getProperty("Web_Link", BuildConfig.Web_Link)

    /**
     * Built fresh on each call from webLink, so a changed Web_Link property reaches later clients;
     * Retrofit rejects a base address that doesn't end in a slash.
     */
    fun getInstance(): Retrofit = Retrofit.Builder()
        .baseUrl(webLink)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

class WebSiteRepostory(private val api: WebSiteLinkApi) {
    private val fbLoginLiveData = MutableLiveData<FacebookUserTokenResponse?>()
    val fbLoginResponse: LiveData<FacebookUserTokenResponse?> get() = fbLoginLiveData

    fun facebookLogin(data: FacebookUserData) {
        api.facebookLogin(data).enqueue(object : Callback<FacebookUserTokenResponse> {
            override fun onResponse(
                call: Call<FacebookUserTokenResponse>,
                response: Response<FacebookUserTokenResponse>
            ) {
                // body() is null for a non-2xx answer, so observers then get null.
                fbLoginLiveData.postValue(response.body())
            }

            override fun onFailure(call: Call<FacebookUserTokenResponse>, t: Throwable) {
                // A failed call only logs; fbLoginResponse keeps its previous value.
                Log.e("WebSiteRepostory", "facebookLogin: ${t.message}")
            }
        })
    }
}
