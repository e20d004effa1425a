/*
 * Stand-in for the board's JNI layer: a Robolectric shadow that answers SmdtManager's native
 * methods. It keeps the board's registers, EEPROM and MCU device file in memory and gives back
 * what was set.
 */
package board;

import android.app.smdt.SmdtManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(SmdtManager.class)
public class ShadowSmdtManager {
    public static final String VERSION = "smdt-jni-1.0";
    /** The MCU device file's descriptor. */
    public static final int MCU_FD = 3;

    public static int relayValue;
    public static int relayMode;
    public static int backLight;
    public static int watchDogTime;
    public static int watchDogFeeds;
    public static final Map<Integer, Integer> controls = new HashMap<>();
    public static final Map<String, Integer> usbPower = new HashMap<>();
    public static final Map<Integer, Integer> gpioValues = new HashMap<>();
    public static final Map<Integer, Integer> gpioDirections = new HashMap<>();
    public static final Map<Integer, Integer> xrmValues = new HashMap<>();
    public static final Map<Integer, Integer> xrmDirections = new HashMap<>();
    public static final Map<String, Byte> eeprom = new HashMap<>();
    public static String cardHid;
    public static String cardPid;
    public static int cardFormat;
    public static char[] powerSchedule;
    public static int pwmHz;
    public static int pwmRatio;
    /** The five eDP/MIPI backlight bytes: min, max, polarity, frequency low and high byte. */
    public static byte[] mipiEdpBlParam = new byte[5];
    public static int firmwareVersion;
    public static final Map<Integer, Integer> mcuCommands = new HashMap<>();
    public static boolean mcuOpen;
    public static int exitStatus = -1;
    public static int ioctlDirection;
    public static int ioctlValue;
    private static byte[] mcuFile = new byte[0];
    private static int mcuPosition;

    @Resetter
    public static void reset() {
        relayValue = relayMode = backLight = watchDogTime = watchDogFeeds = 0;
        controls.clear();
        usbPower.clear();
        gpioValues.clear();
        gpioDirections.clear();
        xrmValues.clear();
        xrmDirections.clear();
        eeprom.clear();
        cardHid = cardPid = null;
        cardFormat = 0;
        powerSchedule = null;
        pwmHz = pwmRatio = 0;
        mipiEdpBlParam = new byte[5];
        firmwareVersion = 0;
        mcuCommands.clear();
        mcuOpen = false;
        exitStatus = -1;
        ioctlDirection = ioctlValue = 0;
        mcuFile = new byte[0];
        mcuPosition = 0;
    }

    @Implementation
    protected static int setRelayIoValue(int value) {
        relayValue = value;
        return 0;
    }

    @Implementation
    protected static int getRelayIoValue() {
        return relayValue;
    }

    /** Sets bit index of the relay mode. */
    @Implementation
    protected static int setRelayIoMode(int index, int value) {
        relayMode = value != 0 ? relayMode | (1 << index) : relayMode & ~(1 << index);
        return 0;
    }

    @Implementation
    protected static int getRelayIoMode() {
        return relayMode;
    }

    @Implementation
    protected static int setBackLight(int value) {
        backLight = value;
        return 0;
    }

    @Implementation
    protected static int getLcdLight() {
        return backLight;
    }

    @Implementation
    protected static int watchDogFeed() {
        watchDogFeeds++;
        return 0;
    }

    @Implementation
    protected static int watchDogEnable(char time) {
        watchDogTime = time;
        return 0;
    }

    @Implementation
    protected static int setControl(int ctrlIndex, int ctrlValue) {
        controls.put(ctrlIndex, ctrlValue);
        return 0;
    }

    @Implementation
    protected static int getControl(int ctrlIndex) {
        return controls.getOrDefault(ctrlIndex, 0);
    }

    @Implementation
    protected static int setUSBPower(int connectId, int portNumber, int status) {
        usbPower.put(connectId + ":" + portNumber, status);
        return 0;
    }

    @Implementation
    protected static int readGpioValue(int number) {
        return gpioValues.getOrDefault(number, 0);
    }

    @Implementation
    protected static int setGpioDirection(int number, int direction, int value) {
        gpioDirections.put(number, direction);
        gpioValues.put(number, value);
        return 0;
    }

    @Implementation
    protected static int getGpioDirection(int number) {
        return gpioDirections.getOrDefault(number, 0);
    }

    @Implementation
    protected static int setGpioValue(int number, int value) {
        gpioValues.put(number, value);
        return 0;
    }

    @Implementation
    protected static int setXrm117xGpioValue(int number, int value) {
        xrmValues.put(number, value);
        return 0;
    }

    @Implementation
    protected static int getXrm117xGpioValue(int number) {
        return xrmValues.getOrDefault(number, 0);
    }

    @Implementation
    protected static int setXrm117xGpioDirection(int number, int direction, int value) {
        xrmDirections.put(number, direction);
        xrmValues.put(number, value);
        return 0;
    }

    @Implementation
    protected static int getXrm117xGpioDirection(int number) {
        return xrmDirections.getOrDefault(number, 0);
    }

    /** Gives the number of bytes written. */
    @Implementation
    protected static int writeEeprom(int addrWidth, int chipAddr, int eepAddr, int len,
            byte[] wbuf) {
        for (int i = 0; i < len; i++) {
            eeprom.put(chipAddr + ":" + (eepAddr + i), wbuf[i]);
        }
        return len;
    }

    /** Bytes never written read as an erased EEPROM's, 0xff. */
    @Implementation
    protected static byte[] readEeprom(int addrWidth, int chipAddr, int eepAddr, int len) {
        byte[] buf = new byte[len];
        for (int i = 0; i < len; i++) {
            buf[i] = eeprom.getOrDefault(chipAddr + ":" + (eepAddr + i), (byte) 0xff);
        }
        return buf;
    }

    @Implementation
    protected static String version() {
        return VERSION;
    }

    @Implementation
    protected static int open() {
        mcuOpen = true;
        return MCU_FD;
    }

    @Implementation
    protected static int write(int fd, byte[] buf) {
        if (!isMcu(fd)) {
            return -1;
        }
        if (mcuPosition + buf.length > mcuFile.length) {
            mcuFile = Arrays.copyOf(mcuFile, mcuPosition + buf.length);
        }
        System.arraycopy(buf, 0, mcuFile, mcuPosition, buf.length);
        mcuPosition += buf.length;
        return buf.length;
    }

    @Implementation
    protected static String read(int fd, int size) {
        if (!isMcu(fd)) {
            return null;
        }
        int start = Math.min(mcuPosition, mcuFile.length);
        int end = Math.min(mcuFile.length, start + size);
        mcuPosition = Math.max(mcuPosition, end);
        return new String(mcuFile, start, end - start, StandardCharsets.ISO_8859_1);
    }

    /** whence: 0 from the start, 1 from the position, 2 from the end. */
    @Implementation
    protected static long lseek(int fd, long offset, int whence) {
        if (!isMcu(fd)) {
            return -1;
        }
        long base = whence == 0 ? 0 : whence == 1 ? mcuPosition : mcuFile.length;
        mcuPosition = (int) (base + offset);
        return mcuPosition;
    }

    @Implementation
    protected static void exit(int status) {
        exitStatus = status;
        mcuOpen = false;
    }

    @Implementation
    protected static int mcusetcmd(char cmd, char status, int fd) {
        if (!isMcu(fd)) {
            return -1;
        }
        mcuCommands.put((int) cmd, (int) status);
        return 0;
    }

    @Implementation
    protected static int getfwver(int fd) {
        return isMcu(fd) ? firmwareVersion : -1;
    }

    @Implementation
    protected static int ioctlDIR(int flag) {
        ioctlDirection = flag;
        return 0;
    }

    @Implementation
    protected static int ioctlR() {
        return ioctlValue;
    }

    @Implementation
    protected static int ioctlW(int flag) {
        ioctlValue = flag;
        return 0;
    }

    @Implementation
    protected static int sendcard(String id, String num, char size) {
        cardHid = id;
        cardPid = num;
        cardFormat = size;
        return 0;
    }

    /** The last card sent, as "HID,PID". */
    @Implementation
    protected static byte[] readWiegandData() {
        if (cardPid == null) {
            return null;
        }
        return (cardHid + "," + cardPid).getBytes(StandardCharsets.US_ASCII);
    }

    @Implementation
    protected static int poweronoff(char beginWeek, char beginAm, char endWeek, char endAm,
            char status) {
        powerSchedule = new char[] {beginWeek, beginAm, endWeek, endAm, status};
        return 0;
    }

    @Implementation
    protected static int setpwmreg(int hz, char rate) {
        pwmHz = hz;
        pwmRatio = rate;
        return 0;
    }

    @Implementation
    protected static int getpwmrate() {
        return pwmHz;
    }

    @Implementation
    protected static int getpwmratio() {
        return pwmRatio;
    }

    @Implementation
    protected static byte[] readMipiEdpBlParam() {
        return mipiEdpBlParam;
    }

    private static boolean isMcu(int fd) {
        return mcuOpen && fd == MCU_FD;
    }
}
