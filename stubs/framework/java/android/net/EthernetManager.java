/*
 * Stand-in for the board framework's EthernetManager: only the members SmdtManager calls, in
 * Android 7.1's form with the board maker's additions. It compiles SmdtManager; under Robolectric
 * the framework's own class is loaded instead (see README).
 */
package android.net;

import android.content.Context;

public class EthernetManager {
    /** Connect state: connected. */
    public static final int ETHER_STATE_CONNECTED = 2;
    public static final int ETHER_STATE_DISCONNECTED = 0;

    private int mConnectState = ETHER_STATE_DISCONNECTED;

    public EthernetManager(Context context, IEthernetManager service) {
    }

    /**
     * Drops the configuration it is given, where the framework's EthernetManager passes it on to
     * its IEthernetManager service.
     */
    public void setConfiguration(IpConfiguration config) {
    }

    public void reconnect(String iface) {
        mConnectState = ETHER_STATE_CONNECTED;
    }

    public void disconnect(String iface) {
        mConnectState = ETHER_STATE_DISCONNECTED;
    }

    public int getEthernetConnectState() {
        return mConnectState;
    }
}
