package com.galteno.omundodospassaros;

import com.galteno.omundodospassaros.ads.openapp.MyOpenApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app as a device would: the manifest's application, then the launcher activity.
 * Run it with {@code mvn -B -q test -Dtest=StartApp}; the default test run leaves it out.
 * If Robolectric cannot create the application, the method never runs and the run fails with
 * that error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyOpenApplication.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("StartApp: application created: " + RuntimeEnvironment.getApplication().getClass().getName());
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            System.out.println("StartApp: SplashScreen started: " + splash);
        } catch (RuntimeException | Error e) {
            System.out.println("StartApp: SplashScreen stopped with: " + e);
            throw e;
        }
    }
}
