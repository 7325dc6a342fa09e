package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Joins the engine to the phone through the running MIDlet, which GameMidlet.startApp hands in.
 */
public final class DisplayUtil {
	
	/**
	 * This is null until GameMidlet.startApp sets it, and every method here needs it.
	 */
	public static MIDlet midlet;
	
	public static Display getDisplay() {
		return Display.getDisplay(midlet);
	}
	
	/**
	 * Returns the application property (manifest or JAD attribute), or null if it is not set.
	 */
	public static String getProperty(String name) {
		return midlet.getAppProperty(name);
	}
	
	/**
	 * MIDP returns true when the MIDlet must exit before the request can be served.
	 */
	public static boolean platformRequest(String url) throws ConnectionNotFoundException {
		return midlet.platformRequest(url);
	}
	
	public static void exit() {
		midlet.notifyDestroyed();
	}
}
