package com.bravalia.commponent.module.h5

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.ActivityResult
import com.blankj.utilcode.util.RomUtils
import com.bravalia.common.GlobalLiveDataManager
import com.bravalia.common.event.MainNavigationEvent
import com.bravalia.commponent.R
import com.bravalia.commponent.module.h5.api.CourseJsApi
import com.bravalia.commponent.module.h5.api.KeepAliveJsApi
import com.bravalia.commponent.module.temp.QRHandler
import com.bravalia.module.h5.H5ContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendServer

/** The JS APIs that pages call, reached from the places the app attaches them. */
@RunWith(RobolectricTestRunner::class)
class JsApiTest {

    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Waits for the page the app opens (a server answer may come first) and starts it. */
    private fun openedPage(): H5ContainerActivity {
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(host).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(H5ContainerActivity::class.java, intent).setup().get()
    }

    @Test
    fun courseQrPageStartsTheCourseFromTheWeb() {
        BackendServer.shared()
        val scan = Intent().putExtra("SCAN_RESULT", """{"type":"Course","tag":"KC0426"}""")
        QRHandler.analysis(host, ActivityResult(Activity.RESULT_OK, scan))
        val page = openedPage()
        val web = shadowOf(page.mBinding.webView)
        assertEquals("https://h5.example/course/start", web.lastLoadedUrl)
        assertEquals(page.getString(R.string.course_tip_100), page.mBinding.titleBar.tvTitle.text.toString())

        (web.getJavascriptInterface("android") as CourseJsApi).course_StartCourse()
        shadowOf(Looper.getMainLooper()).idle()
        val event = GlobalLiveDataManager.getInstance().mainNavigationLiveData.value!!
        assertEquals(MainNavigationEvent.TYPE_SELECT_TAB, event.eventType)
        assertEquals(1, event.page)
        assertEquals(1, GlobalLiveDataManager.getInstance().courseH5ClickLiveData.value)
        assertTrue(page.isFinishing)
    }

    @Test
    fun keepAliveGuideNamesTheRomAndOpensSystemSettings() {
        // RomUtils keeps the ROM it read first; this test reads it for its own brand.
        ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)
        ShadowBuild.setBrand("HUAWEI")
        ShadowBuild.setManufacturer("HUAWEI")
        KeepAliveUtils.jumpPage(host)
        val page = openedPage()
        val web = shadowOf(page.mBinding.webView)
        assertEquals("https://h5.vendorh5.example/wearfitpro_backstage/index.html?lang=zh&id=huawei", web.lastLoadedUrl)

        (web.getJavascriptInterface("android") as KeepAliveJsApi).handlerClickSetting()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(page).nextStartedActivity.action)

        // The sport guide's URL has no query of its own, so the ROM comes first with '?'.
        KeepAliveUtils.jumpSportPage(host)
        assertEquals("https://help.vendor.example/h5/sportPermissionSettingIndex?id=huawei",
            shadowOf(openedPage().mBinding.webView).lastLoadedUrl)
        ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)
    }
}
