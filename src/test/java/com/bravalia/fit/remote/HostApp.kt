package com.bravalia.fit.remote

import android.content.Context
import stubs.backend.BackendServer
import java.io.File
import java.net.JarURLConnection

/**
 * The Robolectric host's application: MyApp as it is, with ARouter's route cache filled first.
 *
 * ARouter finds its route tables by scanning the app's dex files, which a JVM host has not.
 * When the app's version is the one it saw last, ARouter reads the table names from its cache
 * instead; this fills that cache with the route tables compiled into the build.
 * The app's backend is the stand-in in stubs/backend, started here and set as bravalia.backend.
 * Retrofit answers on the main looper, as on a phone: it picks its Android platform (whose callback
 * executor posts to the main looper) only on a VM named Dalvik, so its platform is chosen here
 * under that name.
 */
class HostApp : MyApp() {

    override fun onCreate() {
        fillRouteCache(this)
        BackendServer.shared()
        retrofitPlatform
        super.onCreate()
    }

    companion object {
        private const val ROUTES = "com/alibaba/android/arouter/routes"

        /** Retrofit's platform, chosen once a run (when the first application is made) under a phone's VM name. */
        private val retrofitPlatform by lazy { asOnAPhone { Class.forName("retrofit2.Platform", true, HostApp::class.java.classLoader) } }

        /** Runs [block] with the VM named as a phone's (Dalvik), then gives the name back. */
        private fun <T> asOnAPhone(block: () -> T): T {
            val name = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            try {
                return block()
            } finally {
                System.setProperty("java.vm.name", name)
            }
        }

        /** Class names of the route tables on the class path. */
        fun routeTables(): Set<String> {
            val names = sortedSetOf<String>()
            val loader = HostApp::class.java.classLoader!!
            for (url in loader.getResources(ROUTES)) {
                val entries = when (url.protocol) {
                    "file" -> File(url.toURI()).list()?.toList().orEmpty()
                    "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                        .map { it.name }.filter { it.startsWith("$ROUTES/") }.map { it.substringAfterLast('/') }
                    else -> emptyList()
                }
                entries.filter { it.endsWith(".class") }
                    .forEach { names += ROUTES.replace('/', '.') + "." + it.removeSuffix(".class") }
            }
            return names
        }

        fun fillRouteCache(context: Context) {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", routeTables())
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit()
        }
    }
}
