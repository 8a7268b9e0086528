package com.lannodor.app.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Run by [Start]: creates the launcher activity, follows the screens it opens and prints the one shown. */
@RunWith(RobolectricTestRunner::class)
class StartScreen {
    @Test
    fun start() {
        val activity = Screens.launch()
        println("Screen: " + activity.javaClass.name)
        Screens.texts(activity).forEach { println("  $it") }
    }
}
