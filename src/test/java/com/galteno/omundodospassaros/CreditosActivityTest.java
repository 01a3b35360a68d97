/*
 * Starts CreditosActivity and checks that its WebView loaded creditos.html from the assets, and
 * that this asset really exists.
 */
package com.galteno.omundodospassaros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class CreditosActivityTest {

    @Test
    public void showsTheCreditsPageFromTheAssets() throws Exception {
        CreditosActivity activity = Robolectric.buildActivity(CreditosActivity.class).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/creditos.html", shadowOf(webView).getLastLoadedUrl());
        // The loaded URL alone does not prove the file ships; open throws when it is missing, and
        // read returns -1 when it is empty.
        try (InputStream in = activity.getAssets().open("creditos.html")) {
            assertTrue(in.read() != -1);
        }
    }
}
