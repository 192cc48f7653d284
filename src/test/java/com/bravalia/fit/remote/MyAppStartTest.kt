/*
 * Checks the Robolectric application after start-up: the global app holders, the logging prefix
 * and the cached default config. It then walks every ARouter table that HostApp.routeTables finds
 * on the class path. Root tables yield group classes, and each route path in each group is
 * resolved through LogisticsCenter.completion. Providers tables yield keys, and each key must
 * build a provider. Names with neither marker are skipped.
 */
package com.bravalia.fit.remote

import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.storage.AppConfigManager
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.model.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyAppStartTest {

    @Test
    fun myAppStartsWithLoggingRouterAndConfig() {
        // HostApp extends MyApp, so the cast holds for the host application.
        val app = RuntimeEnvironment.getApplication() as MyApp
        // assertSame checks identity: each holder keeps this very instance, not a copy.
        assertSame(app, BaseApplication.getApplication())
        assertSame(app, Utils.getApp())
        // Logging writes its files under the "log" prefix.
        assertEquals("log", com.blankj.utilcode.util.LogUtils.getConfig().filePrefix)
        // The main-process set-up stored the default app config.
        assertNotNull(CacheManager.getData("cache_app_config", AppConfig::class.java))
        // The stored default config has pageType 1.
        assertEquals(1, AppConfigManager.getConfig().pageType)
        // ARouter is up and has loaded every compiled root table.
        assertNotNull(ARouter.getInstance())
        // Fully qualified class names, sorted, gathered from the routes folder or jar entries.
        for (table in HostApp.routeTables()) {
            when {
                // The escaped string is the literal text $$Root$$ in the class name.
                table.contains("\$\$Root\$\$") -> {
                    // Filled by the root with group name mapped to group class.
                    val groups = HashMap<String, Class<out IRouteGroup>>()
                    (Class.forName(table).newInstance() as IRouteRoot).loadInto(groups)
                    for (group in groups.values) {
                        val routes = HashMap<String, RouteMeta>()
                        // Each group class needs a no-argument constructor; it fills path mapped
                        // to RouteMeta.
                        group.newInstance().loadInto(routes)
                        // Throws NoRouteFoundException for a path that ARouter does not know.
                        routes.keys.forEach { LogisticsCenter.completion(ARouter.getInstance().build(it)) }
                    }
                }
                table.contains("\$\$Providers\$\$") -> {
                    val providers = HashMap<String, RouteMeta>()
                    (Class.forName(table).newInstance() as IProviderGroup).loadInto(providers)
                    // The key is the failure message, so a null provider names its key.
                    providers.keys.forEach { assertNotNull(it, LogisticsCenter.buildProvider(it)) }
                }
            }
        }
    }
}
