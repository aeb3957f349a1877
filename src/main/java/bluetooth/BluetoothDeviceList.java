/*
 * Snapshot of the names of the Bluetooth devices bonded to the adapter, taken once in the
 * constructor.
 */
package bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;


public final class BluetoothDeviceList {

    @SuppressLint("MissingPermission")
    public final List<String> deviceNames;

    public BluetoothDeviceList(BluetoothManager bluetoothManager) {
        Object result;
        try {
            BluetoothAdapter adapter = bluetoothManager.getAdapter();
            if (adapter == null) {
                result = null;
            } else {
                Set bondedDevices = adapter.getBondedDevices();
                if (bondedDevices == null) {
                    result = null;
                } else {
                    // collectionSizeOrDefault returns the set's size here, so three bonded devices
                    // give a list presized to three.
                    Collection names = new ArrayList(CollectionsKt.collectionSizeOrDefault(bondedDevices, 10));
                    Iterator it = bondedDevices.iterator();
                    while (it.hasNext()) {
                        names.add(((BluetoothDevice) it.next()).getName());
                    }
                    result = (List) names;
                }
            }
        } catch (Throwable th) {
            result = null;
        }
        this.deviceNames = (List) result;
    }
}
