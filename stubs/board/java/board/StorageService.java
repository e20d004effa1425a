/*
 * Stand-in for the board's mount service as StorageManager.getVolumes() asks it: it answers
 * getVolumes with the SD card and USB disk volumes it was given, mounted at their paths.
 */
package board;

import android.os.storage.DiskInfo;
import android.os.storage.IStorageManager;
import android.os.storage.VolumeInfo;

import java.util.ArrayList;
import java.util.List;

public class StorageService extends IStorageManager.Default {
    private final List<VolumeInfo> volumes = new ArrayList<>();

    /** sdPath may be null: no SD card. */
    public StorageService(String sdPath, String... usbPaths) {
        if (sdPath != null) {
            add(sdPath, DiskInfo.FLAG_SD);
        }
        for (String usbPath : usbPaths) {
            add(usbPath, DiskInfo.FLAG_USB);
        }
    }

    private void add(String path, int diskFlags) {
        String id = "public:" + volumes.size();
        VolumeInfo volume = new VolumeInfo(id, VolumeInfo.TYPE_PUBLIC,
                new DiskInfo("disk:" + volumes.size(), diskFlags), null);
        volume.path = path;
        volumes.add(volume);
    }

    @Override
    public VolumeInfo[] getVolumes(int flags) {
        return volumes.toArray(new VolumeInfo[0]);
    }
}
