/*
 * Checks the SmdtManager methods that go through the "smdt" binder service. Here that service is
 * an SmdtService over a temporary device folder, registered before SmdtManager.create, which must
 * come after it. Most tests call the manager and then read the service's public fields to see what
 * arrived. Others check values drawn from system properties, the active network or the host that
 * runs the tests.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.smdt.ISmdtManager;
import android.app.smdt.SmdtManager;
import android.app.smdt.SmdtSerialPort;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Environment;
import android.os.SystemProperties;

import board.SmdtService;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;

/** SmdtManager calling the board's "smdt" service. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Context context;
    private File dev;
    private SmdtService service;
    private SmdtManager smdt;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        dev = temp.newFolder("dev");
        new File(dev, "ttyS0").createNewFile();
        new File(dev, "ttyS3").createNewFile();
        // The "null" file is there to be left out: the serial port list is expected to hold only
        // ttyS0 and ttyS3.
        new File(dev, "null").createNewFile();
        service = new SmdtService(context, "MCU-2.1", Collections.emptyMap(), dev);
        ShadowServiceManager.addBinderService("smdt", ISmdtManager.class, service);
        smdt = SmdtManager.create(context);
    }

    @Test
    public void createBindsToTheService() {
        assertNotNull(smdt);
        ShadowServiceManager.setServiceAvailability("smdt", false);
        // Once the service is unavailable, create gives null rather than throwing.
        assertNull(SmdtManager.create(context));
    }

    @Test
    public void powerControl() {
        smdt.shutDown();
        smdt.smdtReboot("update");
        smdt.smdtSetTimingSwitchMachine("2026-12-16 22:00", "2026-12-17 07:00", "1");
        assertTrue(service.shutdown);
        assertEquals("update", service.rebootReason);
        assertEquals("2026-12-16 22:00", service.alarmOff);
        assertEquals("2026-12-17 07:00", service.alarmOn);
        // Each call lands in its own service field: the reboot reason, then the off time, on time
        // and enable flag of the timed switch, in argument order.
        assertEquals("1", service.bootEnable);
    }

    @Test
    public void systemFacts() {
        SystemProperties.set("ro.board.platform", "rk3288");
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, State.CONNECTED));
        assertEquals("MCU-2.1", smdt.getMCUVersion());
        // Running memory is expected as digits followed by " kB"; internal storage is the data
        // folder's total size in bytes, as text.
        assertTrue(smdt.getRunningMemory().matches("\\d+ kB"));
        assertEquals(String.valueOf(Environment.getDataDirectory().getTotalSpace()),
                smdt.getInternalStorageMemory());
        assertEquals(System.getProperty("os.version"), smdt.getFormattedKernelVersion());
        assertEquals("rk3288", smdt.getAndroidBoardType());
        // The network type is the name of the active network's type, ETHERNET as set above.
        assertEquals("ETHERNET", smdt.getCurrentNetType());
    }

    @Test
    public void silentInstall() {
        smdt.smdtSilentInstall("/sdcard/app.apk", context);
        // The manager hands the package path to the service as given.
        assertEquals("/sdcard/app.apk", service.installPath);
    }

    @Test
    public void usbPortSettings() {
        assertEquals(0, smdt.smdtSetUSBEnable(0));
        assertEquals(0, service.usbEnable);
        assertEquals(0, smdt.setUsbMode(SmdtManager.USB_PORT_0, SmdtManager.USB_MODE_OTG));
        // Both setters answer 0, and the service keeps the mode per port.
        assertEquals(Integer.valueOf(SmdtManager.USB_MODE_OTG),
                service.usbModes.get(SmdtManager.USB_PORT_0));
    }

    @Test
    public void volumeStates() {
        smdt.setVolumeStates(2);
        assertEquals(2, service.volumeStates);
    }

    @Test
    public void screenRotation() {
        smdt.setRotation("270");
        assertEquals("270", service.rotation);
    }

    @Test
    public void rootCommandRuns() {
        File done = new File(temp.getRoot(), "done");
        smdt.execSuCmd("touch " + done.getPath());
        // The command must really run on the host: the file appears only if touch ran.
        assertTrue(done.exists());
    }

    @Test
    public void serialPorts() throws IOException {
        String[] ports = smdt.smdtGetSerialPorts();
        // The listing's order isn't fixed, so it is sorted before comparing.
        Arrays.sort(ports);
        assertArrayEquals(new String[] {"ttyS0", "ttyS3"}, ports);
        // A port name maps to its file in the service's device folder.
        assertEquals(new File(dev, "ttyS3").getPath(), smdt.getUartPath("ttyS3"));
        SmdtSerialPort port = smdt.smdtOpenSerialPort("ttyS3", 115200);
        assertEquals("ttyS3", port.getName());
        port.close();
        // A port with no file in the device folder fails with IOException.
        assertThrows(IOException.class, () -> smdt.smdtOpenSerialPort("ttyUSB9", 9600));
    }
}
