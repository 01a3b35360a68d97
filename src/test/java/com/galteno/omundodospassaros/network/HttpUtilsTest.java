/*
 * Checks HttpUtils.fetchText against a local test server. Cookies set by one response are sent
 * with the next request through the shared cookieManager. A malformed address is reported as a
 * NetworkException wrapping MalformedURLException.
 */
package com.galteno.omundodospassaros.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galteno.omundodospassaros.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.MalformedURLException;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Test
    public void cookiesOfOneResponseGoWithTheNextRequest() throws Exception {
        // cookieManager is static and outlives each test, so its store is emptied first; a cookie
        // left from another test could otherwise go with the first request.
        HttpUtils.cookieManager.getCookieStore().removeAll();
        try (TestServer server = new TestServer()
                .serve("/login", "ok", "session=abc; Path=/")
                .serve("/list", "[1,2]")) {
            assertEquals("ok", HttpUtils.fetchText(server.url("/login")));
            assertEquals("[1,2]", HttpUtils.fetchText(server.url("/list")));
            // Entry 0 is the login request, sent before any cookie existed; entry 1 carries only
            // name=value, without the Path attribute.
            assertNull(server.cookies.get(0));
            assertEquals("session=abc", server.cookies.get(1));
        }
    }

    @Test
    public void badUrlGivesNetworkException() {
        try {
            HttpUtils.fetchText("not a url");
            fail();
        } catch (NetworkException e) {
            assertTrue(e.getCause() instanceof MalformedURLException);
        }
    }
}
