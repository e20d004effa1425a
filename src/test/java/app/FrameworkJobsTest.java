/*
 * Checks the SmdtManager methods that work through Android framework services, settings, system
 * properties and files, all answered by Robolectric's shadows or by files the test writes. Each
 * test first sets the state the manager is expected to read, such as a settings value, a
 * registered "mount" service, a display rotation or a file under the working directory. It then
 * calls the manager and reads back what changed through the shadows: broadcasts, started
 * activities, audio parameters or reboot reasons. Anything the manager reads must be in place
 * before the call.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.smdt.SmdtManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.os.storage.IMountService;
import android.os.storage.IStorageManager;
import android.provider.Settings;
import android.view.Surface;
import android.view.WindowManager;

import board.MountService;
import board.StorageService;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

/** Jobs of SmdtManager that run on the Android framework or on device programs. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkJobsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Application context;
    private SmdtManager smdt;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        smdt = new SmdtManager(context);
    }

    /** Writes a file under the test run's working directory, which stands for the device's root. */
    private static void writeDeviceFile(String path, String text) throws IOException {
        // The relative path resolves against the working directory. mkdirs creates the missing
        // folders, and getParentFile is never null here because every path given has a folder.
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void extendScreenSizeFromScreenInfo() throws IOException {
        // The file holds "key:value" lines, and the expected size comes from the xres and yres
        // lines; fps is present but not asked for.
        writeDeviceFile("sys/class/graphics/fb4/screen_info", "xres:1920\nyres:1080\nfps:60\n");
        assertEquals(1920, smdt.getExtendScreenWidth());
        assertEquals(1080, smdt.getExtendScreenHeight());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-mdpi")
    public void screenSizeAndPreviewAngle() {
        // At mdpi one dp is one pixel, so the qualifiers give a 640 by 360 screen.
        assertEquals(640, smdt.smdtGetScreenWidth(context));
        assertEquals(360, smdt.smdtGetScreenHeight(context));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int[] degrees = new int[4];
        // The ROTATION_ constants run from 0 to 3, so each serves as its own index in degrees.
        for (int rotation = Surface.ROTATION_0; rotation <= Surface.ROTATION_270; rotation++) {
            shadowOf(wm.getDefaultDisplay()).setRotation(rotation);
            degrees[rotation] = smdt.getPreviewDegree(context);
        }
        // The expected angles are (90 - rotation in degrees) mod 360: ROTATION_180 gives 90 - 180
        // = -90, which is 270.
        assertArrayEquals(new int[] {90, 0, 270, 180}, degrees);
    }

    @Test
    public void sdCardPath() {
        ShadowServiceManager.addBinderService("mount", IStorageManager.class,
                new StorageService("/mnt/external_sd", "/mnt/usb_storage/USB_DISK0"));
        // The manager is expected to take the first path given to the service as the SD card, both
        // with and without a Context.
        assertEquals("/mnt/external_sd", smdt.getSDpath());
        assertEquals("/mnt/external_sd", smdt.smdtGetSDcardPath(context));
    }

    @Test
    public void noSdCard() {
        ShadowServiceManager.addBinderService("mount", IStorageManager.class,
                new StorageService(null, "/mnt/usb_storage/USB_DISK0"));
        // With no SD card the result is the text "null", not a null reference.
        assertEquals("null", smdt.getSDpath());
    }

    @Test
    public void usbDiskPathByNumber() {
        ShadowServiceManager.addBinderService("mount", IStorageManager.class,
                new StorageService("/mnt/external_sd", "/mnt/usb0", "/mnt/usb1"));
        // USB disks are numbered from 1 in the order given; a number past the last disk gives
        // "null".
        assertEquals("/mnt/usb0", smdt.getUSBpath(1));
        assertEquals("/mnt/usb1", smdt.getUSBpath(2));
        assertEquals("null", smdt.getUSBpath(3));
    }

    @Test
    public void usbPathFromSettings() {
        Settings.System.putString(context.getContentResolver(), "smdt_usb_path",
                "/mnt/usb0;/mnt/usb1;/mnt/usb0;");
        assertEquals("/mnt/usb0", smdt.smdtGetUSBPath(context, 1));
        assertEquals("/mnt/usb1", smdt.smdtGetUSBPath(context, 2));
        // The stored list ends with ';' and repeats /mnt/usb0, yet number 3 gives "null", so a
        // repeated path is expected to count once. Number 0 is out of range because counting
        // starts at 1.
        assertEquals("null", smdt.smdtGetUSBPath(context, 3));
        assertEquals("null", smdt.smdtGetUSBPath(context, 0));
    }

    @Test
    public void unmountVolume() throws IOException {
        MountService mount = new MountService();
        ShadowServiceManager.addBinderService("mount", IMountService.class, mount);
        String path = temp.newFolder("usb0").getPath();
        smdt.unmountVolume(path, true, false);
        smdt.unmountVolume("/mnt/no_such_disk", true, false);
        // Only the existing folder reaches the mount service, recorded with its two flags; the
        // missing path is expected to be skipped.
        assertEquals(Collections.singletonList(path + " true false"), mount.unmounted);
    }

    @Test
    public void hdmiInAudio() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(smdt.setHdmiInAudioEnable(context, true));
        // The manager is expected to set HDMIin_enable to true; ShadowBoardAudioManager lets a
        // pair without a closing ';' through.
        assertEquals("true", shadowOf(audio).getParameter("HDMIin_enable"));
    }

    @Test
    public void netmaskFromPrefixLength() {
        assertEquals("255.255.255.0", smdt.interMask2String(24));
        // A prefix of 20 fills two octets with 8 ones each and the third with 4: 11110000 = 240. A
        // prefix of 1 sets only the top bit, 128, and 32 sets all 32 bits.
        assertEquals("255.255.240.0", smdt.interMask2String(20));
        assertEquals("128.0.0.0", smdt.interMask2String(1));
        assertEquals("255.255.255.255", smdt.interMask2String(32));
    }

    @Test
    public void rebootByIntent() {
        smdt.smdtReboot();
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_REBOOT, started.getAction());
        // getBooleanExtra defaults to true here, so false proves the confirm extra is present and
        // set to false.
        assertFalse(started.getBooleanExtra(Intent.EXTRA_KEY_CONFIRM, true));
    }

    @Test
    public void versions() {
        SystemProperties.set("ro.api.platform.version", "3.2");
        SystemProperties.set("ro.build.version.release", "7.1.2");
        SystemProperties.set("ro.build.display.id", "rk3288-userdebug 20261216");
        SystemProperties.set("ro.product.model", "board-3288");
        SystemProperties.set("ro.product.firmware", "v1.0.4");
        // The expected API version is none of the properties set above; each of the other getters
        // returns its property as set.
        assertEquals("rk3288-V1-2018-9-20", smdt.smdtGetAPIVersion());
        assertEquals(Arrays.asList("3.2", "7.1.2", "rk3288-userdebug 20261216", "board-3288",
                "v1.0.4"), Arrays.asList(smdt.getApiplatformVersion(), smdt.getAndroidVersion(),
                smdt.getAndroidDisplay(), smdt.getAndroidModel(), smdt.getFirmwareVersion()));
    }

    @Test
    public void networkTime() {
        ContentResolver resolver = context.getContentResolver();
        assertTrue(smdt.setTimeFromNetwork(true, context));
        assertEquals(1, Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME, -1));
        // The return value repeats the flag given, and AUTO_TIME follows it as 1 or 0.
        assertFalse(smdt.setTimeFromNetwork(false, context));
        assertEquals(0, Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME, -1));
    }

    @Test
    public void setTime() {
        assertEquals(1, smdt.setTime(context, 2026, 12, 16, 9, 30));
        // A valid date gives 1; day 30 of February is refused with -1.
        assertEquals(-1, smdt.setTime(context, 2026, 2, 30, 9, 30));
    }

    @Test
    public void brightness() {
        smdt.setBrightness(context.getContentResolver(), 120);
        assertEquals(120, smdt.getScreenBrightness(context));
    }

    @Test
    public void statusBar() {
        assertEquals(1, smdt.smdtSetStatusBar(context, true));
        assertEquals(0, smdt.smdtSetStatusBar(context, false));
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        assertEquals("com.allwinner.show_nav_bar", sent.get(0).getAction());
        assertEquals("com.allwinner.hide_nav_bar", sent.get(1).getAction());
        Settings.System.putInt(context.getContentResolver(), "systembar_hide", 1);
        // The show call answers 1 and the hide call 0, each sending its own broadcast in call
        // order. The status read back is expected to follow the systembar_hide setting.
        assertEquals(1, smdt.smdtGetStatusBar(context));
    }

    @Test
    public void mediaVolume() {
        assertTrue(smdt.smdtSetVolume(context, 7));
        assertEquals(7, smdt.smdtGetVolume(context));
        // 16 is refused with false and leaves the volume at 7.
        assertFalse(smdt.smdtSetVolume(context, 16));
        assertEquals(7, smdt.smdtGetVolume(context));
    }

    @Test
    public void otaInstallOfAFile() throws Exception {
        File recovery = new File(temp.getRoot(), "recovery");
        // The recovery paths point into the temporary folder before the call, so the command file
        // is written there.
        setRecoveryFile("RECOVERY_DIR", recovery);
        setRecoveryFile("COMMAND_FILE", new File(recovery, "command"));
        setRecoveryFile("LOG_FILE", new File(recovery, "log"));
        File update = temp.newFile("update.zip");

        // The call is expected to throw IOException. Even so, the command file holds the package's
        // canonical path and the locale, and a recovery reboot was requested, so both happen
        // before the exception.
        assertThrows(IOException.class, () -> smdt.smdtInstallPackage(context, update));
        assertEquals(Arrays.asList("--update_package=" + update.getCanonicalPath(),
                "--locale=" + Locale.getDefault()),
                Files.readAllLines(new File(recovery, "command").toPath()));
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        assertEquals(Collections.singletonList(PowerManager.REBOOT_RECOVERY),
                shadowOf(power).getRebootReasons());
    }

    private static void setRecoveryFile(String name, File file) throws Exception {
        Field field = SmdtManager.class.getDeclaredField(name);
        field.setAccessible(true);
        // A null target works because the fields are static; setAccessible lets the test write
        // them whatever their access.
        field.set(null, file);
    }

    @Test
    public void systemLogToFile() throws Exception {
        writeDeviceFile("log/main", "I/SmdtManager: first\nW/SmdtManager: second\n");
        File out = new File(temp.getRoot(), "system.log");
        // The file is expected to be written on another thread, so the loop waits until it has
        // content, at most 100 times 50 ms, 5 seconds. Its lines are expected to match log/main as
        // written.
        smdt.smdtGetSystemLogcat(out.getPath());
        for (int i = 0; i < 100 && out.length() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("I/SmdtManager: first", "W/SmdtManager: second"),
                Files.readAllLines(out.toPath()));
    }

    @Test
    public void screenshotToFile() {
        // The folder ends in '/' and the file name is given separately; the test only checks that
        // a non-empty file appears.
        String dir = temp.getRoot().getPath() + "/";
        smdt.smdtTakeScreenshot(dir, "shot.png", context);
        assertTrue(new File(dir, "shot.png").length() > 0);
    }
}
