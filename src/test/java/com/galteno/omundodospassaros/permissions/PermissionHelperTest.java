/*
 * Checks that requestPermissions, for a permission the activity lacks, asks for exactly that
 * permission with the caller's request code and reports that a request was made.
 */
package com.galteno.omundodospassaros.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void asksForTheMissingPermissionWithTheCallersRequestCode() {
        // Robolectric grants no runtime permissions unless told to, so the write-storage
        // permission is missing here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PermissionHelper.PermissionResult result = new PermissionHelper().requestPermissions(
                activity, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertTrue(result.requested);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(0, request.requestCode);
    }
}
