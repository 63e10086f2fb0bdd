/*
 * Robolectric builds the Application the manifest names, so the cast checks that it is MainApp.
 * Both static accessors, the Java one and the companion's, must return that same object.
 */
package com.github.dalvarex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host starts the manifest's MainApp, which sets Picasso up and keeps itself. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStarts() {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        assertSame(app, MainApp.getInstance());
        assertSame(app, MainApp.COMPANION.getApplication());
        // Picasso has no context of its own here: get() answers only with MainApp's singleton
        assertNotNull(Picasso.get());
    }
}
