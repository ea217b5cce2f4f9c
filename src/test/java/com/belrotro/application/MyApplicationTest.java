package com.belrotro.application;

import com.belrotro.AppTestBase;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MyApplicationTest extends AppTestBase {

    @Test
    public void onCreateRunsToTheEnd() {
        // The manifest names MyApplication; its onCreate ran before the test.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.app);
        assertNotNull(MyApplication.getStringQueue());
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
