package com.syvario.uc.core.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its manifest: the Application is CoreApplication and it is reachable. */
@RunWith(RobolectricTestRunner.class)
public class CoreApplicationTest {

    @Test
    public void startsFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CoreApplication);
        assertSame(RuntimeEnvironment.getApplication(), CoreApplication.instance);
    }
}
