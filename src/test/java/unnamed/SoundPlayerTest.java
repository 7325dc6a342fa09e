/*
 * Loads SoundPlayer through a MicroEmulator MIDletClassLoader over target/classes and calls it
 * only by reflection, since that class is not the one the test itself sees. play starts a sound
 * and returns the static player field. waitForEnd polls that field every 20 ms, for up to about 2
 * s, until it becomes null. Both tests share the one loaded class and its state.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.Injected;
import org.microemu.app.classloader.MIDletClassLoader;
import org.microemu.app.util.MIDletResourceLoader;

/**
 * SoundPlayer finds its files through "".getClass().getResourceAsStream, which only MicroEmulator's
 * MIDlet class loader resolves, so it is loaded and driven through one.
 */
public class SoundPlayerTest {
	
	static Class soundPlayer;
	static Object instance;
	
	@BeforeClass
	public static void load() throws Exception {
		MIDletClassLoader loader = new MIDletClassLoader(SoundPlayerTest.class.getClassLoader());
		loader.addURL(new File("target/classes").toURI().toURL());
		loader.disableClassPreporcessing(Injected.class);
		// Makes MicroEmulator resolve MIDlet resources through this loader.
		MIDletResourceLoader.classLoader = loader;
		soundPlayer = loader.loadClass("unnamed.SoundPlayer");
		// Sounds are loaded before the instance is fetched, in the same order Initializer uses.
		soundPlayer.getMethod("loadSounds").invoke(null);
		instance = soundPlayer.getMethod("getInstance").invoke(null);
	}
	
	static Player play(int sound) throws Exception {
		soundPlayer.getMethod("play", int.class).invoke(instance, sound);
		return (Player) soundPlayer.getField("player").get(null);
	}
	
	static Player waitForEnd() throws Exception {
		Player player = null;
		for (int i = 0; i < 100; i++) {
			// A null player means the clip ended and was freed.
			if ((player = (Player) soundPlayer.getField("player").get(null)) == null) {
				break;
			}
			Thread.sleep(20);
		}
		return player;
	}
	
	@Test
	public void wavIdsPlayOneAtATimeAndFreeThePlayerAtTheEnd() throws Exception {
		Player wav = play(0x0f);
		assertNotNull(wav);
		// A second WAV while one is playing returns the same player, so the request was ignored.
		assertSame(wav, play(0x16));  // busy: ignored
		assertNull(waitForEnd());
		assertNotNull(play(0x16));
		assertNull(waitForEnd());
	}
	
	@Test
	public void otherIdsIndexTheMidiList() throws Exception {
		assertNotNull(play(2));
		assertNull(waitForEnd());
		// Index 3 is past the three-clip list and gives no player, and neither does 0x17.
		assertNull(play(3));  // the list holds three clips
		assertNull(play(0x17));
	}
}
