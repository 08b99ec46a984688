/*
 * Shows the store's website in a full-screen WebView behind a welcome panel and a loading cover.
 * Each start records the store address under WebBase, then picks the page to open and hides the
 * loading cover when a page finishes.
 */
package com.jalroza.shopdoorawebviewcentrailized

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.jalroza.shopdoorawebviewcentrailized.data.RetrofitHelper
import com.jalroza.shopdoorawebviewcentrailized.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    private val sharePref by lazy { AppSharedPreference(this) }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val webBase = RetrofitHelper.webLink
        sharePref.save("WebBase", webBase)
        // The intent's link wins, then the last saved WebLink, then the base: with no extra and
        // WebLink saved as .../myaccount, that saved page opens.
        val link = intent.getStringExtra("link") ?: sharePref.getValueString("WebLink") ?: webBase

        // A caller passing dontSkip=true skips the welcome panel; otherwise it stays until
        // btnStart is tapped.
        if (intent.getBooleanExtra("dontSkip", false)) {
            binding.includeWelcome.root.visibility = View.GONE
        }
        binding.includeWelcome.btnStart.setOnClickListener {
            binding.includeWelcome.root.visibility = View.GONE
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.loadingLayout.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(link)
    }
}
