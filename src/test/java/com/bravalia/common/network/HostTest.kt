/*
 * Checks that Host keeps the environment by name in CacheManager and falls back to PRO, and that
 * EnvEnum parses names and numeric codes. It also checks that HandleErrorInterceptor rewrites only
 * a 200 answer without data. call builds an OkHttp client whose second interceptor answers every
 * request itself, so the first sees a real response without any network.
 */
package com.bravalia.common.network

import com.bravalia.common.network.interceptor.HandleErrorInterceptor
import com.bravalia.common.storage.CacheManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HostTest {

    @Test
    fun envIsStoredByNameAndFallsBackToPro() {
        assertEquals(EnvEnum.PRO, Host.getEnv())
        Host.setEnv(EnvEnum.SIT)
        assertEquals(EnvEnum.SIT, Host.getEnv())
        assertTrue(Host.getTutorial().startsWith("https://test.beta-service.example/"))
        // Overwriting the stored env string with an unknown name makes getEnv fall back to PRO,
        // and the tutorial URL moves to HELP_BASE with it.
        CacheManager.saveString("env", "nowhere")
        assertEquals(EnvEnum.PRO, Host.getEnv())
        assertTrue(Host.getTutorial().startsWith(UrlConstants.HELP_BASE))
        assertEquals(EnvEnum.UAT, EnvEnum.parse("UAT"))
        // parse takes either a name or a numeric code; an empty name or an unknown code gives
        // null.
        assertEquals(EnvEnum.DEV, EnvEnum.parse(101))
        assertNull(EnvEnum.parse(""))
        assertNull(EnvEnum.parse(105))
    }

    /**
     * The interceptor sits before a fake network that answers the given body.
     */
    private fun call(body: String): String {
        val client = OkHttpClient.Builder()
            .addInterceptor(HandleErrorInterceptor())
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build()
        return client.newCall(Request.Builder().url("http://localhost/api").build()).execute().body!!.string()
    }

    @Test
    fun successWithoutDataGetsEmptyDataOthersPassUnchanged() {
        // A 200 body whose data is null or missing comes back with data set to the empty string.
        assertEquals("", JSONObject(call("""{"code":200,"msg":"ok","data":null}""")).getString("data"))
        assertEquals("", JSONObject(call("""{"code":200,"msg":"ok"}""")).getString("data"))
        val failure = """{"code":500,"msg":"server error","data":null}"""
        // A non-200 body and a body that is not JSON pass through unchanged.
        assertEquals(failure, call(failure))
        assertEquals("not json", call("not json"))
    }
}
