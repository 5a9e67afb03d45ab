package com.app.starsage;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric plays the device and creates the Application from the
 * manifest, as a tap on the launcher icon would. Prints what it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getClass().getName() + ": AppApplication.onCreate ran ("
                + AppApplication.getAppContext().getPackageName() + ")");
    }
}
