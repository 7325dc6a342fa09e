package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the engine's settings in a record store: one record, the sound byte then the vibration
 * byte (1 for on). Initializer reads them back at start.
 */
public final class SaveStore {
	
	public static final String storeName = "settings";
	
	public static void save() throws RecordStoreException {
		GameEngine engine = GameEngine.getInstance();
		byte[] data = {
			(byte) (engine.soundEnabled ? 1 : 0),
			(byte) (engine.vibrationEnabled ? 1 : 0)
		};
		
		RecordStore rs = RecordStore.openRecordStore(storeName, true);
		try {
			// The first add gets record id 1, which later saves overwrite and Initializer reads.
			if (rs.getNumRecords() == 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(1, data, 0, data.length);
			}
		} finally {
			// The store is closed even when the write fails, and the exception still reaches the
			// caller.
			rs.closeRecordStore();
		}
	}
}
