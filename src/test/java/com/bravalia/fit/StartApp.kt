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
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import kotlin.system.exitProcess

/**
 * The README's start command: runs the app under Robolectric (MyApp through HostApp), starts the
 * launcher activity and follows the app's own navigation, printing each screen it reaches: it
 * accepts the privacy dialog, lets the splash register its guest account on the backend stand-in,
 * picks the watch on the device-kind screen and arrives at the main screen.
 */
object StartApp {

    private const val LAUNCHER = "com.bravalia.fit.view.app.SplashActivity"
    private const val MAX_SCREENS = 10
    private const val WAIT_MS = 15_000L

    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        startBackend()
        val result = JUnitCore.runClasses(Run::class.java)
        result.failures.forEach { println("FAILED: ${it.trace}") }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    /** Starts the backend stand-in (stubs/backend) and points the app's base URLs at it. */
    private fun startBackend() {
        try {
            Class.forName("stubs.backend.BackendServer").getMethod("shared").invoke(null)
            println("Backend stand-in: ${System.getProperty("bravalia.backend")}")
        } catch (e: ClassNotFoundException) {
            println("The backend stand-in is not in the build yet.")
        }
    }

    @RunWith(RobolectricTestRunner::class)
    class Run {
        /** Each screen the start reached, in order. */
        val reached = ArrayList<Activity>()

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
                idle()
                reached += activity
                printScreen(activity)
                act(activity)
                intent = nextScreen(app)
            }
        }

        /** What a user does on each screen of the start: agree to privacy, choose the watch. */
        private fun act(activity: Activity) {
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing) {
                println("   [dialog]")
                texts(dialog.window!!.decorView).distinct().forEach { println("      $it") }
                // The privacy dialog is agreed to; the main screen's location request is left open.
                dialog.findViewById<View>(id(activity, "tvBlue"))?.let {
                    println("   -> agree")
                    it.performClick()
                    idle()
                }
            }
            if (activity.javaClass.simpleName == "SelectBindDeviceActivity") {
                val list = activity.findViewById<RecyclerView>(id(activity, "select_b_d_rv"))!!
                val watch = list.findViewHolderForAdapterPosition(0)!!.itemView
                println("   -> choose ${texts(watch).joinToString()}")
                watch.performClick()
                idle()
                activity.findViewById<View>(id(activity, "btnNext"))!!.performClick()
                idle()
            }
        }

        /** The next activity started, waiting while the app talks to the backend stand-in. */
        private fun nextScreen(app: android.app.Application): Intent? {
            val end = System.currentTimeMillis() + WAIT_MS
            while (System.currentTimeMillis() < end) {
                idle()
                shadowOf(app).nextStartedActivity?.let { return it }
                Thread.sleep(50)
            }
            return null
        }

        private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

        private fun id(activity: Activity, name: String) =
            activity.resources.getIdentifier(name, "id", activity.packageName)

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
