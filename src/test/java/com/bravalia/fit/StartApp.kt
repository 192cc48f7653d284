package com.bravalia.fit

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/**
 * The README's start command: runs the app under Robolectric (MyApp through HostApp), starts the
 * launcher activity and follows the app's own navigation, printing each screen it reaches.
 */
object StartApp {

    private const val LAUNCHER = "com.bravalia.fit.view.app.SplashActivity"
    private const val MAX_SCREENS = 10

    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(Run::class.java)
        result.failures.forEach { println("FAILED: ${it.trace}") }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    class Run {
        @Test
        fun start() {
            val app = RuntimeEnvironment.getApplication()
            println("Application: ${app.javaClass.superclass.name} (${app.packageName})")
            val launcher = try {
                Class.forName(LAUNCHER).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("$LAUNCHER is not in the build yet: the app started without a screen.")
                return
            }
            var intent: Intent? = Intent(app, launcher)
            var count = 0
            while (intent != null && count++ < MAX_SCREENS) {
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                shadowOf(android.os.Looper.getMainLooper()).idle()
                printScreen(activity)
                intent = shadowOf(app).nextStartedActivity
            }
        }

        private fun printScreen(activity: Activity) {
            println("== Screen: ${activity.javaClass.name}  title: ${activity.title}")
            texts(activity.window.decorView).distinct().forEach { println("   $it") }
        }

        private fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
