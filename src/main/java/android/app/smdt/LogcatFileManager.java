/*
 * Every caller gets one shared instance, made on the first getInstance call; synchronized, so two
 * threads can't make two.
 */
package android.app.smdt;

/**
 * The logcat interface that SmdtManager hands to apps: one instance.
 */
public class LogcatFileManager {
    private static LogcatFileManager sInstance;

    private LogcatFileManager() {
    }

    public static synchronized LogcatFileManager getInstance() {
        if (sInstance == null) {
            sInstance = new LogcatFileManager();
        }
        return sInstance;
    }
}
