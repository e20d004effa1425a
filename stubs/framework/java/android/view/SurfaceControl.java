/*
 * Stand-in for Android 7.1's SurfaceControl.screenshot(int, int), which SDK 35 lacks: a blank
 * bitmap of the size asked. It compiles SmdtManager; under Robolectric the framework's own
 * SurfaceControl is loaded instead (see README).
 */
package android.view;

import android.graphics.Bitmap;

public class SurfaceControl {
    public static Bitmap screenshot(int width, int height) {
        // The framework's version captures the screen, scaled to this width and height.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
