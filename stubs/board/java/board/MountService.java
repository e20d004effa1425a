/*
 * Stand-in for the board framework's mount service (IMountService, Android 7.1): it keeps each
 * volume it is asked to unmount, with the flags it was given.
 */
package board;

import android.os.storage.IMountService;

import java.util.ArrayList;
import java.util.List;

public class MountService extends IMountService.Stub {
    /** One entry a call: "path force removeEncryption". */
    public final List<String> unmounted = new ArrayList<>();

    @Override
    public void unmountVolume(String path, boolean force, boolean removeEncryption) {
        // Only records the call; Android's mount service unmounts the volume.
        unmounted.add(path + " " + force + " " + removeEncryption);
    }
}
