/*
 * Checks that launching the app, after Backend.start, lands on PirateActivity. It then checks that
 * the two buttons start the expected intents: the add button opens a store details link, and the
 * error button wraps a mailto send intent in a chooser.
 */
package com.lannodor.app

import android.content.Intent
import com.lannodor.app.main.PirateActivity
import com.lannodor.app.start.Backend
import com.lannodor.app.start.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1: the launcher, as the start runs it, finds no store installer and shows the pirate screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherShowsThePirateScreenWithItsStoreAndMailActions() {
        Backend.start()
        val screen = Screens.launch()
        assertTrue(screen is PirateActivity)

        screen.findViewById<android.view.View>(R.id.addApp).performClick()
        // nextStartedActivity removes the oldest intent the activity started, so each intent is
        // read right after its click and the two reads stay in click order.
        val store = shadowOf(screen).nextStartedActivity
        assertEquals("market://details?id=com.lannodor.app", store.dataString)

        screen.findViewById<android.view.View>(R.id.error).performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload needs API 33, so the untyped one is used here and
        // its deprecation warning is silenced.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@mail.example", mail.dataString)
    }
}
