/*
 * Checks the engine's rules on the one MIDlet that HeadlessMidlet runs: locale choice, text
 * entries, key mapping, screen-size images, sound gating and saved settings. Several tests call
 * Initializer.initialize again on the live engine. Each one restores what it changes, the locale
 * in a finally block and the width after its check, so other tests still see English text and a
 * 240x320 screen.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.HeadlessMidlet.*;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on, checked on the running MIDlet.
 */
public class EngineRulesTest {
	
	@BeforeClass
	public static void startMidlet() throws Exception {
		// start only launches the MIDlet the first time in a JVM.
		start();
	}
	
	@Test
	public void languageFollowsTheLocaleAndFallsBackToEnglish() throws Exception {
		try {
			// "fr-FR" is cut to "fr", which chooses French.
			System.setProperty("microedition.locale", "fr-FR");
			Initializer.initialize();
			assertEquals("fr", LocalizedStrings.getLanguage());
			assertEquals("Appuyez sur 5 pour continuer", ResourceLoader.pauseMessage);
			assertTrue(engine.loadText("help.txt", 0).startsWith("Parcourez le catalogue"));
			
			// An unknown language falls back to English.
			System.setProperty("microedition.locale", "pt");
			Initializer.initialize();
			assertEquals("en", LocalizedStrings.getLanguage());
			assertEquals("GET GAME!", LocalizedStrings.getGameLabel);
		} finally {
			// Clearing and reinitializing puts the engine back to English for later tests.
			System.clearProperty("microedition.locale");
			Initializer.initialize();
		}
	}
	
	@Test
	public void loadTextReadsEntriesAndFillsPlaceholders() {
		// The index picks an entry. The second entry has its placeholders filled with version
		// strings. An index past the last entry gives null, and so does a missing file.
		assertEquals("first é€", engine.loadText("entries.txt", 0));
		assertEquals("second 1.1.0 1.1.0.0008", engine.loadText("entries.txt", 1));
		assertNull(engine.loadText("entries.txt", 2));
		assertNull(engine.loadText("missing.txt", 0));
	}
	
	@Test
	public void mapKeyTurnsKeypadIntoGameKeys() {
		assertEquals(engine.getKeyCode(Canvas.UP), engine.mapKey(Canvas.KEY_NUM2));
		assertEquals(engine.getKeyCode(Canvas.LEFT), engine.mapKey(Canvas.KEY_NUM4));
		assertEquals(engine.getKeyCode(Canvas.FIRE), engine.mapKey(Canvas.KEY_NUM5));
		assertEquals(engine.getKeyCode(Canvas.RIGHT), engine.mapKey(Canvas.KEY_NUM6));
		assertEquals(engine.getKeyCode(Canvas.DOWN), engine.mapKey(Canvas.KEY_NUM8));
		// -5 also becomes FIRE; -6 and a digit with no direction pass through unchanged.
		assertEquals(engine.getKeyCode(Canvas.FIRE), engine.mapKey(-5));
		assertEquals(-6, engine.mapKey(-6));
		assertEquals(Canvas.KEY_NUM1, engine.mapKey(Canvas.KEY_NUM1));
	}
	
	@Test
	public void loadImageTakesTheScreenSizeCopyElseThePlainOne() throws Exception {
		// The 240x320 folder holds a 200-wide copy and the plain folder a 120-wide one. With width
		// 176 no folder copy is found, so the plain one is used.
		assertEquals(200, GameEngine.loadImage("logo.png", true).getWidth());
		assertEquals(120, GameEngine.loadImage("logo.png", false).getWidth());
		int width = engine.width;
		try {
			engine.width = 176;
			assertEquals(120, GameEngine.loadImage("logo.png", true).getWidth());
		} finally {
			engine.width = width;
		}
		try {
			// The image is missing from both places, so an IOException is expected.
			GameEngine.loadImage("missing.png", true);
			fail();
		} catch (IOException expected) {
		}
	}
	
	@Test
	public void playSoundHonoursTheSettingUnlessForcedAndReplaysAClip() throws Exception {
		// Reads the engine's private sound players by reflection.
		java.lang.reflect.Field field = GameEngine.class.getDeclaredField("sounds");
		field.setAccessible(true);
		Player[] sounds = (Player[]) field.get(engine);
		
		engine.soundEnabled = false;
		engine.playSound(1, false);
		assertNotEquals(Player.STARTED, sounds[1].getState());
		engine.playSound(1, true);
		assertEquals(Player.STARTED, sounds[1].getState());
		
		// Waits up to 100 × 20 ms for the clip to close. The array is then read again, because a
		// closed clip may have been replaced by a new player.
		for (int i = 0; i < 100 && sounds[1].getState() != Player.CLOSED; i++) {
			Thread.sleep(20);
		}
		engine.soundEnabled = true;
		engine.playSound(1, false);
		assertEquals(Player.STARTED, ((Player[]) field.get(engine))[1].getState());
	}
	
	@Test
	public void settingsAreSavedAndReadBack() throws Exception {
		assertTrue(engine.soundEnabled && engine.vibrationEnabled);  // nothing saved yet
		engine.soundEnabled = false;
		engine.vibrationEnabled = false;
		SaveStore.save();
		engine.soundEnabled = true;
		engine.vibrationEnabled = true;
		// initialize first sets both settings on, then the saved record turns them off.
		Initializer.initialize();
		assertFalse(engine.soundEnabled || engine.vibrationEnabled);
	}
}
