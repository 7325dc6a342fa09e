package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Shows a high-level screen (a Form) over the engine canvas. While active, the engine leaves the
 * display to it; close() hands the display back.
 */
public final class ScreenManager {
	
	private static ScreenManager instance;
	
	public Display display;
	public boolean active;
	
	private Displayable current;
	
	public static ScreenManager getInstance() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}
	
	public final void show(Displayable d) {
		current = d;
		active = true;
		// display must be assigned before the first show.
		display.setCurrent(d);
	}
	
	public final Displayable getDisplayable() {
		return current;
	}
	
	/**
	 * The display is left as it is; the caller makes the canvas current again.
	 */
	public final void close() {
		active = false;
		current = null;
	}
}
