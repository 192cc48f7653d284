package com.bravalia.fit

import com.bravalia.module.ai.MainLooper
import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.AppConfigManager
import com.bravalia.common.storage.UserDao
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the start's job tests share: the state a first start leaves, and waits on the app. */
object StartSteps {

    val app get() = RuntimeEnvironment.getApplication()

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Polls (running the main looper) until the condition holds, for a minute or more of real time
     * (counted in sleeps: Robolectric's clock moves only when the looper is idled forward).
     */
    fun waitFor(condition: () -> Boolean) {
        var met = condition()
        var tries = 0
        while (!met && tries++ < 3000) {
            idle()
            Thread.sleep(20)
            met = condition()
        }
        assertTrue(met)
    }

    /** The next activity the app starts, waiting while it talks to the backend stand-in. */
    fun nextScreen(): Intent {
        var intent: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Presses the control that shows the word, as a user finds it: the view that shows it, or its nearest pressable parent, laid out with a height. */
    fun press(screen: android.view.View, word: String) {
        var control = showing(screen, word).single()
        while (!control.hasOnClickListeners() && control !is android.widget.CompoundButton) control = control.parent as android.view.View
        assertTrue("$word has no height to press", control.height > 0)
        control.performClick()
    }

    /**
     * A finger's touch at the centre of the view (or at inX, inY within it), held this long, sent
     * through its window as a phone sends it: it reaches whatever stands at that place, not
     * necessarily the view.
     */
    fun tap(view: android.view.View, heldMs: Long = 50, inX: Float = view.width / 2f, inY: Float = view.height / 2f) {
        assertTrue("the view is not shown with a size", view.isShown && view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + inX
        val y = at[1] + inY
        val window = view.rootView
        val down = android.os.SystemClock.uptimeMillis()
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMs))
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** Whether the screen shows the word as a user reads it: in a view that is shown and laid out with a height. */
    fun shows(screen: android.view.View, word: String): Boolean = showing(screen, word).any { it.height > 0 }

    /** The shown views whose text is the word, once the main looper has run. */
    private fun showing(screen: android.view.View, word: String): List<android.view.View> {
        idle()
        val found = ArrayList<android.view.View>()
        screen.findViewsWithText(found, word, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.filter { (it as? android.widget.TextView)?.text?.toString() == word && it.isShown }
    }

    /** The texts of a view and of every view under it, in order. */
    fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A phone with Bluetooth LE switched on, that allowed the camera and Bluetooth. */
    fun bluetoothOn() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT)
    }

    /** Consent given and a guest account registered on the backend stand-in, as the first start leaves them. */
    fun signIn() = MainLooper.awaitCall {
        UserDao.saveUser(RetrofitManager.getInstance().apiAccount.register(
            BasicRequest.Register("${System.nanoTime()}guest@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
        ).data)
        AppConfigManager.edit(AppConfigManager.getConfig().apply { isAgreePrivacy = true })
    }
}
