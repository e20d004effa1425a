/*
 * Runs the app side of SmdtManager against a board built inside the test JVM. A temporary folder
 * with two empty files serves as the device folder of serial ports. An SmdtService over that
 * folder is registered under "smdt" before SmdtManager.create looks the name up, so registration
 * must come first. The app then prints the MCU version, lists and opens a port, closes it and
 * turns a prefix length into a netmask.
 */
package example;

import android.app.smdt.ISmdtManager;
import android.app.smdt.SmdtManager;
import android.app.smdt.SmdtSerialPort;
import android.content.Context;

import board.SmdtService;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/** An app on the board using SmdtManager. Run: see README. */
@RunWith(RobolectricTestRunner.class)
public class SmdtExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // The board's part: its device folder with two serial ports, and its "smdt" service.
        File dev = Files.createTempDirectory("dev").toFile();
        new File(dev, "ttyS0").createNewFile();
        new File(dev, "ttyS1").createNewFile();
        ShadowServiceManager.addBinderService("smdt", ISmdtManager.class,
                new SmdtService(context, "MCU-1.0", Collections.emptyMap(), dev));

        // The app's part.
        SmdtManager smdt = SmdtManager.create(context);
        System.out.println("MCU version: " + smdt.getMCUVersion());
        String[] ports = smdt.smdtGetSerialPorts();
        // The listing's order isn't fixed, so sorting makes ports[0] ttyS0.
        Arrays.sort(ports);
        System.out.println("serial ports: " + Arrays.toString(ports));
        SmdtSerialPort port = smdt.smdtOpenSerialPort(ports[0], 115200);
        System.out.println("opened at 115200: " + port.getName());
        port.close();
        System.out.println("netmask of /24: " + smdt.interMask2String(24));
    }
}
