package com.lannodor.app.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the host does for the app: opens its screens as Android would and reads what they show. */
object Screens {
    /** Creates the launcher activity named in the manifest and follows the screens it starts. */
    fun launch(data: android.net.Uri? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        intent.data = data
        return follow(open(intent))
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Opens each screen that the current one starts, as long as it is one of the app's. */
    fun follow(first: Activity): Activity {
        var current = first
        while (true) {
            idle()
            val next = shadowOf(current).peekNextStartedActivity()
            if (next?.component?.packageName != current.packageName) return current
            shadowOf(current).nextStartedActivity
            current = open(next!!)
        }
    }

    /** Runs the main thread's queue until [done] holds, waiting for answers from other threads. */
    fun idle(timeoutMs: Long = 10_000, done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + timeoutMs
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out")
    }

    /** Waits until [actual] is [expected] (a list diffed off the main thread comes in late), then asserts it. */
    fun <T> shows(expected: T, actual: () -> T) {
        runCatching { idle { actual() == expected } }
        assertEquals(expected, actual())
    }

    /** Pulls a list to refresh, as the swipe gesture does once it lets go. */
    fun pull(swipe: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
