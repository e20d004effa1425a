/*
 * Holds the Context given at construction and nothing else.
 */
package android.app.smdt;

import android.content.Context;

/**
 * The Wi-Fi interface that SmdtManager hands to apps.
 */
public class WifiUtils {
    private Context mContext;

    public WifiUtils(Context context) {
        mContext = context;
    }
}
