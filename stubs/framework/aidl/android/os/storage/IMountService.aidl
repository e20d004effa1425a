// Stand-in: the board framework's (Android 7.1) mount service interface, the one call SmdtManager makes.
package android.os.storage;

interface IMountService {
    void unmountVolume(String path, boolean force, boolean removeEncryption);
}
