package android.app.smdt;

import android.os.ParcelFileDescriptor;

/** The board's "smdt" system service, as SmdtManager calls it. */
interface ISmdtManager {
    void shutdown();
    String getMCUVersion();
    void smdtSilentInstall(String path);
    String getUartPath(String name);
    String getRunningMemory();
    String getInternalStorageMemory();
    String getFormattedKernelVersion();
    void reboot(String reason);
    int setUSBEnable(int enable);
    int setUsbMode(int num, int type);
    void setVolumeStates(int state);
    void setPowerOffOnAlarm(String off, String on);
    void smdtSetPowerOffOnAlarm(String off, String on, String bootenable);
    void execSuCmd(String command);
    String getAndroidBoardType();
    void setRotation(String rotation);
    String getCurrentNetType();
    String[] getSerialPorts();
    ParcelFileDescriptor openSerialPort(String name);
    String[] smdtGetCameraVidPid(int id);
}
