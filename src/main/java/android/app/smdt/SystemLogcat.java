/*
 * Each run starts logcat, copies its output into the file, waits for the process and kills it. The
 * file is overwritten every time, so it holds only the latest dump.
 */
package android.app.smdt;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Writes the system log to a file: what `logcat -d` prints, at once and then at a fixed period.
 */
public class SystemLogcat {
    private static final String TAG = "SystemLogcat";
    private static final long PERIOD = 60 * 1000;

    public void setupTimer(final String path) {
        // A daemon thread, so the timer never keeps the JVM from exiting; every call makes a new
        // timer.
        Timer timer = new Timer(TAG, true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                writeLog(path);
            }
        }, 0, PERIOD);
    }

    private void writeLog(String path) {
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(new String[] {"logcat", "-d"});
            try (InputStream in = p.getInputStream();
                    OutputStream out = new FileOutputStream(path)) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            // Waiting only after the output is read drains the pipe first; any failure is logged
            // and left for the next run.
            p.waitFor();
        } catch (Exception e) {
            Log.e(TAG, "[writeLog] Exception", e);
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
    }
}
