/*
 * Checks the generated view bindings against the layouts: that each inflates with the expected ids
 * and nesting, and that bind fails with the name of a missing required view.
 */
package com.jalroza.shopdoorawebviewcentrailized

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jalroza.shopdoorawebviewcentrailized.databinding.ActivityCallBackResultBinding
import com.jalroza.shopdoorawebviewcentrailized.databinding.ActivityFbloginBinding
import com.jalroza.shopdoorawebviewcentrailized.databinding.ActivityMainBinding
import com.jalroza.shopdoorawebviewcentrailized.databinding.FirstSplashScreenLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyBindingInflatesItsLayout() {
        val main = ActivityMainBinding.inflate(inflater)
        // The main layout's root has the id mainParent, so the binding exposes it under both
        // names.
        assertSame(main.root, main.mainParent)
        assertEquals(R.id.includeWelcome, main.includeWelcome.root.id)
        // The include's id overrides the included layout's root id: the same root is first_flash
        // when inflated alone, as checked below, but first_splash here.
        assertEquals(R.id.first_splash, main.includeWelcome.firstSplash.root.id)
        // The welcome binding reaches imgAppLogo inside its nested include directly, and it is the
        // very same view.
        assertSame(main.includeWelcome.firstSplash.imgAppLogo, main.includeWelcome.imgAppLogo)
        assertEquals(R.id.webView, ActivityFbloginBinding.inflate(inflater).webView.id)
        assertEquals(R.id.first_flash, FirstSplashScreenLayoutBinding.inflate(inflater).firstFlash.id)
        val parent = FrameLayout(context)
        // With attachToParent true the root becomes the parent's only child.
        val callBack = ActivityCallBackResultBinding.inflate(inflater, parent, true)
        assertSame(parent.getChildAt(0), callBack.root)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        val root = ActivityMainBinding.inflate(inflater).root
        // Removing the view makes the generated bind check fail; it throws a NullPointerException
        // naming the id by its full resource name.
        root.removeView(root.findViewById<View>(R.id.loadingLayout))
        val error = runCatching { ActivityMainBinding.bind(root) }.exceptionOrNull()
        assertEquals(NullPointerException::class.java, error!!.javaClass)
        assertEquals("Missing required view with ID: $PACKAGE:id/loadingLayout", error.message)

        val splash = FirstSplashScreenLayoutBinding.inflate(inflater).root
        splash.removeView(splash.findViewById<View>(R.id.iv_loading))
        val nested = runCatching { FirstSplashScreenLayoutBinding.bind(splash) }.exceptionOrNull()
        assertEquals("Missing required view with ID: $PACKAGE:id/iv_loading", nested!!.message)
    }

    companion object {
        const val PACKAGE = "com.jalroza.shopdoorawebviewcentrailized"
    }
}
