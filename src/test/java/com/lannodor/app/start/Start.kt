package com.lannodor.app.start

import org.junit.runner.JUnitCore
import standin.server.ShelfServer
import kotlin.system.exitProcess

/**
 * The app's start here (not a test): runs the server stand-in, points the app's address setting at
 * it, and has Robolectric, the host, open the app from the launcher activity of the manifest.
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = ShelfServer.start(0)
        System.setProperty("shelf.server", server.baseUrl())
        val result = JUnitCore.runClasses(StartScreen::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
