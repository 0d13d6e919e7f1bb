/*
 * Keeps each named string as the single record of a record store with that name, creating the
 * store on first use. Set overwrites that record once it exists. Get returns an empty string when
 * nothing is stored or the store access throws.
 */
package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Named values kept in the record store, one record store per name.
 */
public class rms_counter {

    /**
     * The stored value, or "" when there is none.
     */
    static String Get(String name) {
        String value = "";
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            // The first record Set adds is the one read as record ID 1.
            if (store.getNumRecords() > 0) {
                value = new String(store.getRecord(1));
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    static void Set(String name, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            // getBytes here and new String in Get both use the platform default encoding.
            byte[] data = value.getBytes();
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
