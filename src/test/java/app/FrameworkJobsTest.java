package app;

import static org.junit.Assert.assertEquals;

import android.app.smdt.SmdtManager;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameworkJobsTest {
    private Context context;
    private SmdtManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager = new SmdtManager(context);
    }

    @Test
    public void netmaskFromPrefixLength() {
        assertEquals("255.255.255.0", manager.interMask2String(24));
        assertEquals("255.255.240.0", manager.interMask2String(20));
        assertEquals("128.0.0.0", manager.interMask2String(1));
        assertEquals("255.255.255.255", manager.interMask2String(32));
    }
}
