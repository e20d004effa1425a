/*
 * Adds nothing to SerialPort but a public constructor that passes the port's name on.
 */
package android.app.smdt;

import android.hardware.SerialPort;

/**
 * A serial port opened through the board's "smdt" service. The framework's SerialPort opens it at
 * a speed and does its I/O.
 */
public class SmdtSerialPort extends SerialPort {

    public SmdtSerialPort(String name) {
        super(name);
    }
}
