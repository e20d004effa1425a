/*
 * Checks that SmdtManager's board methods pass their arguments to the native layer and turn its
 * answers into their own return values, with ShadowSmdtManager answering for that layer. Each test
 * sets values through the manager and reads them back either through the manager or straight from
 * the shadow's static fields, which the shadow's resetter clears between tests. Where an expected
 * value differs from what the shadow returns, such as -1 for an index out of range or 1 for an
 * EEPROM write, the difference must come from SmdtManager itself.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.smdt.SmdtManager;

import board.ShadowSmdtManager;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SmdtManager calling the board's JNI layer. */
@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {
    private SmdtManager smdt;

    @Before
    public void setUp() {
        smdt = new SmdtManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void cpuGpio() {
        assertEquals(0, smdt.smdtSetGpioDirection(5, 1, 0));
        // The shadow keeps a direction and a value per pin, so pin 5 reads back direction 1 and,
        // after setGpioValue(5, true), value 1: the manager is expected to pass true as 1.
        assertEquals(1, smdt.smdtGetGpioDirection(5));
        smdt.smdtSetGpioValue(5, true);
        assertEquals(1, smdt.smdtReadGpioValue(5));
        smdt.smdtSetExtrnalGpioValue(7, true);
        // Only the last write counts: true then false reads back 0.
        smdt.smdtSetExtrnalGpioValue(7, false);
        assertEquals(0, smdt.smdtReadExtrnalGpioValue(7));
    }

    @Test
    public void xrm117xGpio() {
        smdt.smdtSetXrm117xGpioDirection(5, 1, 1);
        smdt.smdtSetXrm117xGpioValue(5, 0);
        assertEquals(1, smdt.smdtGetXrm117xGpioDirection(5));
        assertEquals(0, smdt.smdtGetXrm117xGpioValue(5));
        // The expander's pins are kept apart from the CPU's, so setting expander pin 5 leaves CPU
        // pin 5 at its default direction 0.
        assertEquals(0, smdt.smdtGetGpioDirection(5));
    }

    @Test
    public void relayIo() {
        SmdtManager.setRelayIoValue(1);
        SmdtManager.setRelayIoMode(2, 1);
        assertEquals(1, SmdtManager.getRelayIoValue());
        // setRelayIoMode(2, 1) sets bit 2 of the mode: 0 | 1 << 2 = 4.
        assertEquals(1 << 2, SmdtManager.getRelayIoMode());
    }

    @Test
    public void controlLines() {
        assertEquals(0, smdt.smdtSetControl(16, 1));
        assertEquals(1, smdt.smdtGetControlStatus(16));
        // The shadow's setControl always gives 0, so the -1 for indexes 2 and 17 must come from
        // the manager refusing them, while 16 is accepted.
        assertEquals(-1, smdt.smdtSetControl(2, 1));
        assertEquals(-1, smdt.smdtGetControlStatus(2));
        assertEquals(-1, smdt.smdtGetControlStatus(17));
    }

    @Test
    public void usbPower() {
        assertEquals(0, smdt.smdtSetUsbPower(1, 2, 1));
        // The shadow keys USB power by "connectId:portNumber", so connect 1, port 2 is "1:2".
        assertEquals(Integer.valueOf(1), ShadowSmdtManager.usbPower.get("1:2"));
    }

    @Test
    public void lcdBacklight() {
        // The shadow's setBackLight answers 0, yet the manager is expected to return the level
        // set, 1 or 0, and -1 for 2; the status stays 0 afterwards, so 2 never reaches the shadow.
        assertEquals(1, smdt.smdtSetLcdBackLight(1));
        assertEquals(1, smdt.smdtGetLcdLightStatus());
        assertEquals(0, smdt.smdtSetLcdBackLight(0));
        assertEquals(0, smdt.smdtGetLcdLightStatus());
        assertEquals(-1, smdt.smdtSetLcdBackLight(2));
        assertEquals(0, smdt.smdtGetLcdLightStatus());
    }

    @Test
    public void watchdog() {
        assertEquals(0, smdt.smdtWatchDogEnable((char) 30));
        smdt.smdtWatchDogFeed();
        smdt.smdtWatchDogFeed();
        assertEquals(30, ShadowSmdtManager.watchDogTime);
        // The char 30 arrives as the timeout 30, and each feed adds one to the count.
        assertEquals(2, ShadowSmdtManager.watchDogFeeds);
    }

    @Test
    public void eeprom() {
        byte[] data = {1, 2, (byte) 0xfe};
        // The shadow's writeEeprom returns the 3 bytes written, but the manager is expected to
        // report 1; reading the same chip and address gives the bytes back, 0xfe included.
        assertEquals(1, smdt.smdtWriteExtROM(16, 0x50, 0x10, 3, data));
        assertArrayEquals(data, smdt.smdtReadExtROM(16, 0x50, 0x10, 3));
    }

    @Test
    public void wiegand() {
        // A card number of 0 is refused with -1 and sends nothing.
        assertEquals(-1, smdt.smdtSendCard("0", 1));
        // The card is expected to be split by format. Format 1 takes bits 16 to 23 as the first
        // field, 0xAB = 171; format 2 takes bits 16 to 31, 0x01AB = 427. Both keep the low 16
        // bits, 0x1234 = 4660. Given as two strings, the fields pass through unchanged.
        long card = 0x01AB1234L;
        smdt.smdtSendCard(String.valueOf(card), 1);
        assertEquals("171,4660", smdt.smdtReadWiegandData());
        smdt.smdtSendCard(String.valueOf(card), 2);
        assertEquals("427,4660", smdt.smdtReadWiegandData());
        smdt.smdtSendCard("12", "345", 1);
        assertEquals("12,345", smdt.smdtReadWiegandData());
    }

    @Test
    public void edpMipiBacklightLimits() {
        // The frequency is the last two bytes, low byte first: 0x0F * 256 + 0xA0 = 3840 + 160 =
        // 4000. A new manager is made after the bytes are set, so it can't have read them earlier.
        ShadowSmdtManager.mipiEdpBlParam = new byte[] {5, 100, 1, (byte) 0xA0, 0x0F};
        SmdtManager manager = new SmdtManager(RuntimeEnvironment.getApplication());
        assertEquals(5, manager.smdtGetEdpMipiBlMinLimit());
        assertEquals(100, manager.smdtGetEdpMipiBlMaxLimit());
        assertEquals(1, manager.smdtGetEdpMipiBlPol());
        assertEquals(4000, manager.smdtGetEdpMipiBlFreq());
    }

    @Test
    public void mcuPowerSchedule() {
        assertEquals(0, smdt.smdtSetPowerOnOff((char) 1, (char) 7, (char) 5, (char) 22, (char) 1));
        // The five chars are expected to reach the shadow unchanged and in order.
        assertArrayEquals(new char[] {1, 7, 5, 22, 1}, ShadowSmdtManager.powerSchedule);
    }

    @Test
    public void pwm() {
        smdt.smdtSetPwmReg(1000, (char) 50);
        assertEquals(1000, smdt.smdtGetPwmRate());
        assertEquals(50, smdt.smdtGetPwmRatio());
    }

    @Test
    public void mcuDeviceIo() {
        assertEquals(ShadowSmdtManager.VERSION, smdt.smdtVersion());
        // open gives the shadow's fixed descriptor, 3, and every MCU call below needs that
        // descriptor.
        int fd = smdt.smdtOpen();
        assertEquals(5, smdt.smdtWrite(fd, "hello".getBytes(StandardCharsets.US_ASCII)));
        // After writing "hello" the position is 5; seeking to 1 from the start and reading 3 bytes
        // gives bytes 1 to 3, "ell".
        assertEquals(1, smdt.smdtLseek(fd, 1, 0));
        assertEquals("ell", smdt.smdtRead(fd, 3));
        assertEquals(0, smdt.smdtMcusetcmd((char) 2, (char) 1, fd));
        ShadowSmdtManager.firmwareVersion = 12;
        // The firmware version is set on the shadow directly, then read through the open
        // descriptor.
        assertEquals(12, smdt.smdtGetfwver(fd));
        smdt.smdtIoctlDIR(1);
        smdt.smdtIoctlW(7);
        assertEquals(7, smdt.smdtIoctlR());
        assertEquals(1, ShadowSmdtManager.ioctlDirection);
        smdt.smdtExit(0);
        // exit marks the MCU file closed, so later calls with descriptor 3 would get -1 from the
        // shadow.
        assertFalse(ShadowSmdtManager.mcuOpen);
    }
}
