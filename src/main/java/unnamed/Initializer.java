package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * Runs at the end of GameEngine.init: language, settings, sounds and the four screens.
 */
public final class Initializer {
	
	public static void initialize() throws IOException {
		GameEngine engine = GameEngine.getInstance();
		
		// "fr", "fr-FR" and "fr_FR" all choose French; an unknown language falls back to English
		String locale = System.getProperty("microedition.locale");
		if (locale != null && locale.length() > 2) {
			locale = locale.substring(0, 2);
		}
		LocalizedStrings.setLanguage(locale);
		// This is set after setLanguage, so the overlay prompt is in the chosen language.
		ResourceLoader.pauseMessage = LocalizedStrings.continuePrompt;
		
		// Both settings are on until a saved record says otherwise
		engine.soundEnabled = true;
		engine.vibrationEnabled = true;
		try {
			RecordStore rs = RecordStore.openRecordStore(SaveStore.storeName, true);
			if (rs.getNumRecords() > 0) {
				// The first record added gets id 1, and SaveStore writes its settings there.
				byte[] data = rs.getRecord(1);
				engine.soundEnabled = data[0] != 0;
				engine.vibrationEnabled = data[1] != 0;
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			if (DebugFlags.enabled) {
				GameEngine.logError("IN.I.1", e);
			}
		}
		
		engine.loadSounds();
		SoundPlayer.loadSounds();
		
		// These are the screen ids that setScreen, showScreen and resetScreen take.
		engine.registerScreen((byte) 0, new LogoScreen());
		engine.registerScreen((byte) 1, new MenuScreen());
		engine.registerScreen((byte) 2, new HelpScreen());
		engine.registerScreen((byte) 3, new CatalogueScreen());
	}
}
