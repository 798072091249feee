/*
 * Robolectric test that starts the app from its manifest and checks the Application singleton, the
 * xUtils application, a manifest meta-data value, the app name and the version code.
 */
package com.drarovio.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.drarovio.enterprise.common.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsFromTheManifest() {
        // Robolectric creates the Application declared in the manifest, so the cast checks the
        // manifest names App.
        App app = (App) RuntimeEnvironment.getApplication();
        // Same instance, not just same type, so App.getInstances must return the object the runner
        // created.
        assertSame(app, App.getInstances());
        assertTrue(x.app() instanceof App);
        // The expected value must match the UMENG_KEY meta-data entry in the test manifest
        // exactly.
        assertEquals("umeng-key-placeholder", new AppUtils(app).getMetaData("UMENG_KEY"));
        assertEquals(app.getString(R.string.app_name), new AppUtils(app).getAppName());
        // Only checks that the version code read from package info is positive.
        assertTrue(new AppUtils(app).getVersionCode() > 0);
    }
}
