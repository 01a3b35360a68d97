/*
 * Checks BaseActivity.md5 against the known digest of "abc".
 */
package com.galteno.omundodospassaros;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void md5IsLowercaseHexWithEveryBytePadded() {
        // This digest contains the byte 01, so the test fails if that byte's leading zero is
        // dropped.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", BaseActivity.md5("abc"));
    }
}
