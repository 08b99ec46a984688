/*
 * Shows a ConfirmDialog over a bare activity on a fixed 360dp-wide xxhdpi screen and checks its
 * texts, width, back handling and confirm button.
 */
package com.torvivel.payment.c

import android.app.Activity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ConfirmDialogTest {
    private fun show(): ConfirmDialog {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return ConfirmDialog(activity, 0, "Pay 5,000 Ks?", "Confirm").apply { show() }
    }

    private fun ConfirmDialog.view(name: String): TextView =
        findViewById(context.resources.getIdentifier(name, "id", context.packageName))

    @Test
    fun showsTheTextsAt85PercentOfTheScreenAndIgnoresBack() {
        val dialog = show()
        assertEquals("Pay 5,000 Ks?", dialog.view("message").text.toString())
        assertEquals("Confirm", dialog.view("confirm").text.toString())
        // 360dp at xxhdpi's factor 3 is 1080 px, and 85% of 1080 is 918.
        assertEquals(918, dialog.window!!.attributes.width)
        @Suppress("DEPRECATION")
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun confirmCallsTheListenerWhileShowingThenDismisses() {
        val dialog = show()
        var showingWhenConfirmed = false
        dialog.setOnConfirmListener { showingWhenConfirmed = it.isShowing }
        dialog.view("confirm").performClick()
        // The listener receives the dialog itself and runs before the dismiss.
        assertTrue(showingWhenConfirmed)
        assertFalse(dialog.isShowing)

        val withoutListener = show()
        // No listener is required; confirm still dismisses.
        withoutListener.view("confirm").performClick()
        assertFalse(withoutListener.isShowing)
    }
}
