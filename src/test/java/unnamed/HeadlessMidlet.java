package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the real GameMidlet in MicroEmulator's Headless host (one per test JVM) and acts on it
 * as a user would: keys and soft-key commands go through the host's event queue.
 */
final class HeadlessMidlet {
	
	static GameEngine engine;
	static Display display;
	
	static synchronized void start() throws Exception {
		// There is one MIDlet per JVM, so later calls do nothing.
		if (engine == null) {
			// The system class loader lets the tests share the MIDlet's static state. The manifest
			// acts as the JAD so that properties such as Game-URL are found.
			Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
				"--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "unnamed.GameMidlet"});
			engine = GameEngine.getInstance();
			display = DisplayUtil.getDisplay();
			settle();
		}
	}
	
	static DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(DisplayUtil.midlet).getDisplayAccess();
	}
	
	/**
	 * Waits until the events queued so far, and the hideNotify or showNotify they cause, have run.
	 */
	static void settle() throws InterruptedException {
		// This runs several rounds, because each event can queue hideNotify, showNotify or further
		// events.
		for (int i = 0; i < 4; i++) {
			final CountDownLatch done = new CountDownLatch(1);
			display.callSerially(new Runnable() {
				public void run() {
					done.countDown();
				}
			});
			if (!done.await(2, TimeUnit.SECONDS)) {
				// If no round finishes within 2 s, the wait ends.
				return;  // the MIDlet has ended and its event queue with it
			}
		}
	}
	
	static void press(int... keys) throws InterruptedException {
		for (int key : keys) {
			access().keyPressed(key);
			settle();
		}
	}
	
	/**
	 * What MicroEmulator's window does when it is minimised and restored.
	 */
	static void pauseHost() throws InterruptedException {
		MIDletBridge.getMIDletAccess(DisplayUtil.midlet).pauseApp();
		settle();
	}
	
	static void resumeHost() throws Exception {
		MIDletBridge.getMIDletAccess(DisplayUtil.midlet).startApp();
		settle();
	}
	
	static Displayable current() {
		return display.getCurrent();
	}
	
	/**
	 * Runs the current form's command with this label, as its soft key would.
	 */
	static void command(String label) throws InterruptedException {
		DisplayAccess access = access();
		for (Object ui : access.getCurrentUI().getCommandsUI()) {
			if (((CommandUI) ui).getCommand().getLabel().equals(label)) {
				access.commandAction(((CommandUI) ui).getCommand(), current());
				settle();
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}
	
	/**
	 * Paints the engine canvas once on the event thread, as the host does, and returns its pixels
	 * (0xRRGGBB).
	 */
	static int[] paint() throws InterruptedException {
		final Image image = Image.createImage(240, 320);
		final CountDownLatch done = new CountDownLatch(1);
		display.callSerially(new Runnable() {
			public void run() {
				// Painting on the event thread keeps it in step with the frame loop, as the host
				// does.
				engine.paint(image.getGraphics());
				done.countDown();
			}
		});
		done.await(5, TimeUnit.SECONDS);
		int[] rgb = new int[240 * 320];
		image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
		for (int i = 0; i < rgb.length; i++) {
			// The alpha byte is dropped, so pixels compare as 0xRRGGBB.
			rgb[i] &= 0xffffff;
		}
		return rgb;
	}
	
	/**
	 * The first row whose pixel at x = 2 has this colour, or -1.
	 */
	static int firstRow(int[] rgb, int color) {
		for (int y = 0; y < 320; y++) {
			// Column 2 meets full-width bands such as the menu highlight, but not the centred
			// text.
			if (rgb[y * 240 + 2] == color) {
				return y;
			}
		}
		return -1;
	}
	
	/**
	 * True when the frame loop is running: the event thread is then mostly inside GameEngine.run.
	 */
	static boolean loopRuns() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("event-thread") && t.isAlive()) {
				// The stack is sampled for about 300 ms, because the thread also spends time
				// outside run.
				for (int i = 0; i < 100; i++) {
					for (StackTraceElement e : t.getStackTrace()) {
						if (e.getClassName().equals("unnamed.GameEngine") && e.getMethodName().equals("run")) {
							return true;
						}
					}
					Thread.sleep(3);
				}
			}
		}
		return false;
	}
}
