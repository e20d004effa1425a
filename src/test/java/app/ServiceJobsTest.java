package app;

import static org.junit.Assert.assertNull;

import android.app.smdt.SmdtManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @Test
    public void createGivesNullWithoutTheService() {
        assertNull(SmdtManager.create(RuntimeEnvironment.getApplication()));
    }
}
