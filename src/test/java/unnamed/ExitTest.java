/*
 * Presses 5 to leave the logo, 2 to wrap from GET GAME! up to EXIT and 5 to select it. It then
 * expects the MIDlet to be gone and the record saved with sound off and vibration on.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.HeadlessMidlet.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	
	@Test
	public void exitSavesTheSettingsAndEndsTheMidlet() throws Exception {
		start();
		engine.soundEnabled = false;
		press(Canvas.KEY_NUM5, Canvas.KEY_NUM2, Canvas.KEY_NUM5);
		
		assertNull(MIDletBridge.getMIDletContext(DisplayUtil.midlet));
		RecordStore rs = RecordStore.openRecordStore(SaveStore.storeName, false);
		// 0 because sound was switched off above, and 1 because vibration was left on.
		assertArrayEquals(new byte[] {0, 1}, rs.getRecord(1));
	}
}
