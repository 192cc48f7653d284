package com.bravalia.module.h5

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.h5.H5Config
import com.bravalia.commponent.module.h5.api.CommonJsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web container as the app opens it: through the H5 provider's ARouter path, with a page URL
 * or inline HTML, its title bar and the JS bridge that every page gets.
 */
@RunWith(RobolectricTestRunner::class)
class H5ContainerActivityTest {

    /** Opens the config as the app does and starts the container from the intent it sent. */
    private fun open(config: H5Config): H5ContainerActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceManager.getH5Service().open(host, config)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(H5ContainerActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(H5ContainerActivity::class.java, intent).setup().get()
    }

    /** The menu icon's frame is what takes the click. */
    private fun H5ContainerActivity.clickMenu() = (mBinding.titleBar.ivMenu.parent as View).performClick()

    @Test
    fun policyPageLoadsItsUrlUnderItsTitleWithTheCommonBridge() {
        val url = "https://api.example/privacy_policy.html"
        val page = open(H5Config.Builder().setTitle("Privacy policy").setUrl(url).build())
        val web = shadowOf(page.mBinding.webView)
        assertEquals(url, web.lastLoadedUrl)
        assertEquals("Privacy policy", page.mBinding.titleBar.tvTitle.text.toString())
        assertTrue(page.mBinding.webView.settings.javaScriptEnabled)

        // The page's JavaScript reaches the app through the common bridge.
        val bridge = web.getJavascriptInterface("android_common") as CommonJsApi
        bridge.gotoSystemBluetooth()
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(page).nextStartedActivity.action)
    }

    @Test
    fun inlineHtmlIsLoadedWhenThereIsNoUrl() {
        val html = "<html><body><p>Card agreement</p></body></html>"
        val page = open(H5Config.Builder().setTitle("Agreement").setContent(html).build())
        val web = shadowOf(page.mBinding.webView)
        assertNull(web.lastLoadedUrl)
        assertEquals(html, web.lastLoadDataWithBaseURL.data)
        assertEquals("text/html", web.lastLoadDataWithBaseURL.mimeType)
    }

    @Test
    fun titleBarFollowsTheConfig() {
        val hidden = open(H5Config.Builder().setUrl("https://h5.example/a").setShowTitle(false).build())
        assertEquals(View.GONE, hidden.mBinding.titleBar.visibility)
        assertEquals(View.VISIBLE, hidden.mBinding.placeholderView.visibility)

        // With share text, the menu shares the text followed by the page's link.
        val shared = open(H5Config.Builder().setUrl("https://h5.example/b").setShareText("Look: ").build())
        shared.clickMenu()
        val chooser = shadowOf(shared).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: chooser
        assertEquals("Look: https://h5.example/b", send.getStringExtra(Intent.EXTRA_TEXT))

        // A title image with a jump class opens that class; without one it closes the page.
        val jump = open(H5Config.Builder().setUrl("https://h5.example/c").setTitleImg(R.drawable.ic_share_gray_black)
            .setJumpClass(Activity::class.java).build())
        jump.clickMenu()
        assertEquals(Activity::class.java.name, shadowOf(jump).nextStartedActivity.component!!.className)
        val close = open(H5Config.Builder().setUrl("https://h5.example/d").setTitleImg(R.drawable.ic_share_gray_black).build())
        close.clickMenu()
        assertTrue(close.isFinishing)
    }

    @Test
    fun backGoesBackInThePageBeforeClosingIt() {
        val page = open(H5Config.Builder().setUrl("https://h5.example/a").build())
        val web = shadowOf(page.mBinding.webView)
        web.setCanGoBack(true)
        page.mBinding.titleBar.ivBack.performClick()
        assertEquals(1, web.goBackInvocations)
        assertFalse(page.isFinishing)
        web.setCanGoBack(false)
        page.mBinding.titleBar.ivBack.performClick()
        assertTrue(page.isFinishing)

        // A page opened with isFinish closes at once, whatever its history.
        val finishing = open(H5Config.Builder().setUrl("https://h5.example/b").isFinish(true).build())
        shadowOf(finishing.mBinding.webView).setCanGoBack(true)
        finishing.mBinding.titleBar.ivBack.performClick()
        assertTrue(finishing.isFinishing)
    }

    @Test
    fun linksOtherThanHttpGoToTheSystem() {
        val page = open(H5Config.Builder().setUrl("https://h5.example/a").build())
        val client = shadowOf(page.mBinding.webView).webViewClient
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(page.mBinding.webView, "https://h5.example/next"))
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(page.mBinding.webView, "tel:10086"))
        val view = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("tel:10086", view.dataString)
    }
}
