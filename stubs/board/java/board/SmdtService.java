/*
 * Stand-in for the board's "smdt" system service (ISmdtManager), which the board's system server
 * registers. It keeps what it is told, reads the facts of this machine, runs commands with sh and
 * serves the serial ports of the device folder it is given (the board's /dev).
 */
package board;

import android.app.smdt.ISmdtManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemProperties;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmdtService extends ISmdtManager.Stub {
    private final Context context;
    private final String mcuVersion;
    private final Map<Integer, String[]> cameraVidPid;
    private final File deviceDir;

    public boolean shutdown;
    public String rebootReason;
    public String alarmOff;
    public String alarmOn;
    public String bootEnable;
    public int usbEnable = -1;
    public final Map<Integer, Integer> usbModes = new HashMap<>();
    public int volumeStates = -1;
    public String rotation;
    public String installPath;

    public SmdtService(Context context, String mcuVersion, Map<Integer, String[]> cameraVidPid,
            File deviceDir) {
        this.context = context;
        this.mcuVersion = mcuVersion;
        this.cameraVidPid = cameraVidPid;
        this.deviceDir = deviceDir;
    }

    @Override
    public void shutdown() {
        shutdown = true;
    }

    @Override
    public String getMCUVersion() {
        return mcuVersion;
    }

    @Override
    public void smdtSilentInstall(String path) {
        installPath = path;
    }

    @Override
    public String getUartPath(String name) {
        return new File(deviceDir, name).getPath();
    }

    /** MemTotal of /proc/meminfo, as it stands there ("16318856 kB"). */
    @Override
    public String getRunningMemory() {
        for (String line : readLines("/proc/meminfo")) {
            if (line.startsWith("MemTotal:")) {
                return line.substring("MemTotal:".length()).trim();
            }
        }
        return null;
    }

    /** Total bytes of the data folder. */
    @Override
    public String getInternalStorageMemory() {
        return String.valueOf(Environment.getDataDirectory().getTotalSpace());
    }

    /** The release in /proc/version ("Linux version RELEASE ..."). */
    @Override
    public String getFormattedKernelVersion() {
        List<String> lines = readLines("/proc/version");
        return lines.isEmpty() ? null : lines.get(0).split(" ")[2];
    }

    @Override
    public void reboot(String reason) {
        rebootReason = reason;
    }

    @Override
    public int setUSBEnable(int enable) {
        usbEnable = enable;
        return enable;
    }

    @Override
    public int setUsbMode(int num, int type) {
        usbModes.put(num, type);
        return 0;
    }

    @Override
    public void setVolumeStates(int state) {
        volumeStates = state;
    }

    @Override
    public void setPowerOffOnAlarm(String off, String on) {
        alarmOff = off;
        alarmOn = on;
    }

    @Override
    public void smdtSetPowerOffOnAlarm(String off, String on, String bootenable) {
        setPowerOffOnAlarm(off, on);
        bootEnable = bootenable;
    }

    @Override
    public void execSuCmd(String command) {
        try {
            new ProcessBuilder("sh", "-c", command).inheritIO().start().waitFor();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getAndroidBoardType() {
        return SystemProperties.get("ro.board.platform");
    }

    @Override
    public void setRotation(String rotation) {
        this.rotation = rotation;
    }

    @Override
    public String getCurrentNetType() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null ? "none" : ConnectivityManager.getNetworkTypeName(info.getType());
    }

    @Override
    public String[] getSerialPorts() {
        String[] ports = deviceDir.list((dir, name) -> name.startsWith("tty"));
        return ports == null ? new String[0] : ports;
    }

    @Override
    public ParcelFileDescriptor openSerialPort(String name) {
        File port = new File(deviceDir, name);
        if (!port.exists()) {
            return null;
        }
        try {
            return ParcelFileDescriptor.open(port, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public String[] smdtGetCameraVidPid(int id) {
        return cameraVidPid.get(id);
    }

    private static List<String> readLines(String path) {
        try {
            return Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
