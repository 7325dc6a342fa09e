/*
 * A singleton Canvas runs the game: init sets up fonts, an optional back buffer, a text buffer and
 * a four-slot screen array, then calls Initializer; screens are registered by index and exactly
 * one is current. The run method is queued through Display.callSerially and queues itself again
 * each frame, updating and repainting the current screen until pause sets the paused flag.
 * showNotify restarts that chain, while hideNotify pauses it, stops audio and arms a countdown
 * after which paint draws a pause overlay until the next key press. The class also reads
 * tilde-separated text entries, loads images with a high-resolution fallback and plays six MIDI
 * clips one at a time.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class GameEngine extends Canvas implements Runnable {
	
	/**
	 * Set in init; loadText puts it wherever the second placeholder character appears.
	 */
	public static String version;
	
	public static Font smallFont;
	public static Font boldFont;
	public static Font titleFont;
	
	/**
	 * Created lazily by getInstance; loadText and vibrate read settings through it.
	 */
	private static GameEngine instance;
	
	private GameMidlet midlet;
	private Display display;
	private Random random;
	public boolean started;
	
	/**
	 * Milliseconds slept at the start of each run frame; zero or less yields instead.
	 */
	private int frameDelay;
	
	private GameScreen[] screens;
	
	/**
	 * Index into screens of the screen that receives update, paint, key and show/hide calls.
	 */
	private byte currentScreen;
	
	public int width;
	public int height;
	
	private boolean paused;
	
	/**
	 * Created only when the platform reports no double buffering; paint then draws the screen here
	 * and copies it to the canvas.
	 */
	private Image backBuffer;
	private Graphics backGraphics;
	private boolean doubleBuffered;
	
	/**
	 * Reused by every loadText call and allocated in init, so loadText only works after init.
	 */
	private char[] textBuffer;
	
	private Player[] sounds;
	private Player music;
	
	public boolean soundEnabled;
	public boolean vibrationEnabled;

	/**
	 * Set by hideNotify and cleared by the next key press, which is swallowed rather than passed
	 * to the screen.
	 */
	public static boolean justResumed;
	public int resumeCountdown;
	
	private GameEngine() {
		resumeCountdown = 0;
		setFullScreenMode(true);
	}
	
	public static GameEngine getInstance() {
		if (instance == null) {
			instance = new GameEngine();
		}
		return instance;
	}

	private String getAppProperty(String name) {
		return DisplayUtil.getProperty(name);
	}

	/**
	 * Example: for the content "x~\nHello~\nBye~", index 1 skips past two '~', discards the '\n'
	 * and returns "Bye", while index 0 returns "Hello"; text before the first '~' is never
	 * returned, and any exception gives null.
	 */
	public final String loadText(String filename, int index) {
		String result = null;
		
		try {
			DataInputStream dis = new DataInputStream(ResourceLoader.openStream(filename, true));
			char c;
			int i, pos;
			
			// Entries are separated by '~'; skip to the requested one
			for (pos = 0, i = 0; i < index+1; i++) {
				while ((c = readChar(dis)) != -1 && c != '~');
			}
			
			// Clearing the buffer leaves only zero characters after the entry, which trim then
			// removes; an entry over 2048 characters raises an index exception that ends in the
			// catch and a null result.
			for (i = 0; i < 2048; i++) {
				textBuffer[i] = '\0';
			}
			
			// The character right after the separator is read and thrown away, since the switch
			// below overwrites c.
			c = readChar(dis);
			pos = 0;
			
			boolean readLine = true;
			while (readLine) {
				try {
					switch (c = readChar(dis)) {
						case '~':
							readLine = false;
							break;
						default:
							textBuffer[pos++] = c;
							break;
					}
				} catch (EOFException e) {
					readLine = false;
				}
			}
			
			result = new String(textBuffer).trim();
			dis.close();

            // Placeholder characters are replaced by the application version and the build version
            int idx;
            while((idx = result.indexOf(167)) !=-1) {
                result = result.substring(0, idx) + instance.getAppProperty("MIDlet-Version") + result.substring(idx+1);
            }
            while((idx = result.indexOf(164)) !=-1) {
                result = result.substring(0, idx) + version + result.substring(idx+1);
            }
		} catch (Exception e) {
			if (DebugFlags.enabled) {
				logError("GE.GTR.1", e);
			}
		}
		
		return result;
	}
	
	/**
	 * Skipping every '\r' makes CRLF text read the same as LF text.
	 */
	private static char readChar(DataInputStream dis) throws IOException {
		char c;
		while ((c = ResourceLoader.readChar(dis)) == '\r');
		return c;
	}
	
	public final GameScreen getScreen(byte s) {
		return screens[s];
	}
	
	public final MenuScreen getMenuScreen() {
		return (MenuScreen) screens[1];
	}
	
	/**
	 * Same sequence as showScreen with backwards fixed to true.
	 */
	public final void setScreen(byte s) {
		long time = System.currentTimeMillis();
		ScreenManager mgr = ScreenManager.getInstance();
		
		screens[currentScreen].hide(time);
		
		mgr.close();
		
		currentScreen = s;
		
		screens[currentScreen].show(true, time);
		
		// If the new screen's show left the ScreenManager active, its displayable stays current
		// instead.
		if (!mgr.active) {
			showCurrent(currentScreen);
		}
	}
	
	/**
	 * Order matters: the old screen is hidden and the manager closed before the index changes, so
	 * show runs on the new screen alone.
	 */
	public final void showScreen(byte s, boolean backwards) {
		long time = System.currentTimeMillis();
		ScreenManager mgr = ScreenManager.getInstance();
		
		screens[currentScreen].hide(time);
		
		mgr.close();
		
		currentScreen = s;
		
		screens[currentScreen].show(backwards, time);
		
		if (!mgr.active) {
			showCurrent(currentScreen);
		}
	}
	
	/**
	 * Leaves currentScreen unchanged and hides nothing; the displayable is made current before
	 * show, unlike the two methods above.
	 */
	public final void resetScreen(byte s) {
		ScreenManager.getInstance().close();
		
		showCurrent(s);
	
		screens[s].show(false, System.currentTimeMillis());
	}
	
	/**
	 * Sizes the screen to the full canvas, so it must follow init; if load throws, the slot stays
	 * unset.
	 */
	public final void registerScreen(byte idx, GameScreen s) throws IOException {
		s.setBounds(0, 0, width, height);
		s.layout = GameScreen.defaultLayout;
		
		s.load();
		
		screens[idx] = s;
	}
	
	/**
	 * Result lies in 0..i-1; e.g. nextInt of -7 with i 5 gives -7 % 5 = -2, then 2. An i of zero
	 * throws ArithmeticException.
	 */
	public final int nextRandom(int i) {
		return Math.abs(random.nextInt() % i);
	}
	
	private void stopMusic() throws MediaException {
		if (music != null) {
			music.stop();
			music.deallocate();
			music.close();
			// Clearing the field makes later calls do nothing.
			music = null;
		}
	}
	
	/**
	 * Loads snd0.mid to snd5.mid; a clip that fails to load leaves its slot null, and later calls
	 * on it fail inside their catch blocks.
	 */
	public final void loadSounds() {
		sounds = new Player[6];
		
		for (int i = 0; i < 6; i++) {
			try {
				sounds[i] = createSound(i);
			} catch (Exception e) {
				if (DebugFlags.enabled) {
					logError("GE.LM.1", e);
				}
			}
		}
	}
	
	private Player createSound(int i) throws IOException, MediaException {
		return Manager.createPlayer(
				getClass().getResourceAsStream(
					ResourceLoader.soundPath+"snd"+i+".mid"), "audio/midi");
	}
	
	/**
	 * force plays even with sound disabled; every other clip is stopped and released first, so
	 * only one plays at a time.
	 */
	public final void playSound(int sound, boolean force) {
		if (soundEnabled || force) {
			try {
				stopSoundsExcept(sound);
				
				// MicroEmulator closes a MIDI player at the end of its clip, so the clip is loaded again
				if (sounds[sound].getState() == Player.CLOSED) {
					sounds[sound] = createSound(sound);
				}
				sounds[sound].start();
			} catch (Exception e) {
				if (DebugFlags.enabled) {
					logError("GE.PM.1", e);
				}
			}
		}
	}
	
	private void stopSounds() {
		stopSoundsExcept(-1);
	}
	
	/**
	 * Pass -1 to release every clip; music is always stopped and closed as well. A clip that the
	 * player closed at its end throws IllegalStateException on stop, which is caught with the rest.
	 */
	private void stopSoundsExcept(int num) {
		for (int i = 0; i < sounds.length; i++) {
			try {
				sounds[i].stop();
				if (i != num) {
					sounds[i].deallocate();
				}
			} catch (Exception e) {
				if (DebugFlags.enabled) {
					logError("GE.SM.1", e);
				}
			}
		}
		
		try {
			stopMusic();
		} catch (MediaException e) {
			if (DebugFlags.enabled) {
				logError("GE.SM.1", e);
			}
		}
	}
	
	public final void vibrate(int duration, boolean force) {
		if (instance.vibrationEnabled || force) {
			display.vibrate(duration);
		}
	}
	
	/**
	 * With hiRes the resolution subfolder is tried first and any IOException falls back to the
	 * base image folder; a failure there is printed and rethrown.
	 */
	public static Image loadImage(String s, boolean hiRes) throws IOException {
		Thread.yield();
		
		Image ret = null;
		
		if (hiRes) {
			try {
				ret = Image.createImage(ResourceLoader.imagePath+ResourceLoader.resolutionPath()+s);
			} catch (IOException e) {
				ret = null;
			}
		}
		
		if (ret == null) {
			try {
				ret = Image.createImage(ResourceLoader.imagePath+s);
			} catch (IOException e) {
				System.out.println("Couldn't load: "+s);
				throw e;
			}
		}
		
		return ret;
	}
	
	/**
	 * Copies the width by height region at (sx, sy) of the image to (dx, dy); e.g. sx 16 and dx 10
	 * draw the image at x -6, so image column 16 lands on 10. setClip replaces the clip, so the
	 * caller's clip is saved and restored.
	 */
	public static void drawImageClipped(
			Graphics g, 
			Image i, 
			int dx, 
			int dy, 
			int width, 
			int height, 
			int sx, 
			int sy) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		
		g.setClip(dx, dy, width, height);
		g.drawImage(i, dx-sx, dy-sy, Graphics.TOP | Graphics.LEFT);
		g.setClip(clipX, clipY, clipW, clipH);
	}
	
	/**
	 * Saves only if init ran; exit is reached even when saving or screen teardown throws.
	 */
	public final void destroy() {
		try {
			if (instance.started) {
				SaveStore.save();
			}
			destroyScreens();
		} catch (Exception e) {
			if (DebugFlags.enabled) {
				logError("GE.E.1", e);
			}
		}
		DisplayUtil.exit();
	}
	
	public static void logError(String text, Exception e) {
		String message = text;
		if (e != null) {
			message = text+": "+e+": "+e.getMessage();
			e.printStackTrace();
		}
		System.err.println(message);
	}
	
	/**
	 * Must run before registerScreen, loadText, paint and run, since it creates the buffers,
	 * dimensions and screen array they use.
	 */
	public final void init (GameMidlet midlet) throws IOException {
		this.midlet = midlet;
		
		started = true;
		version = "1.1.0.0008";
		
		random = new Random();
		
		// Get key mappings
		getKeyCode(Canvas.LEFT);
		getKeyCode(Canvas.RIGHT);
		getKeyCode(Canvas.UP);
		getKeyCode(Canvas.DOWN);
		getKeyCode(Canvas.FIRE);
		getKeyCode(Canvas.GAME_A);
		getKeyCode(Canvas.GAME_B);
		getKeyCode(Canvas.GAME_C);
		getKeyCode(Canvas.GAME_D);
		
		// Load fonts
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		
		smallFont.getHeight();
	
		// Check double buffering
		doubleBuffered = isDoubleBuffered();
		
		if (!doubleBuffered) {
			backBuffer = Image.createImage(getWidth(), getHeight());
			backGraphics = backBuffer.getGraphics();
		}
		
		// Working variables
		frameDelay = 5;
		textBuffer = new char[2048];
		
		// Set dimensions
		width = getWidth();
		height = getHeight();
		
		// Create game screens
		screens = new GameScreen[4];
		currentScreen = 0;
		
		// Runs last, once the screen array and dimensions exist.
		Initializer.initialize();
	}
	
	/**
	 * force refreshes the Display and shares it with ScreenManager; with show, the manager's
	 * displayable wins while it is active.
	 */
	public final void activateScreen(boolean force, boolean show) {
		if (force) {
			display = DisplayUtil.getDisplay();
			ScreenManager.getInstance().display = display;
		}
		
		screens[currentScreen].show(force, System.currentTimeMillis());
		screens[currentScreen].resume();
		
		if (show) {
			if (ScreenManager.getInstance().active) {
				display.setCurrent(ScreenManager.getInstance().getDisplayable());
			} else {
				showCurrent(currentScreen);
			}
		}
		
		paused = false;
	}
	
	private void showCurrent(int screen) {
		Displayable out;
		if ((out = screens[screen].getDisplayable()) != null) {
			display.setCurrent(out);
		}
	}
	
	public final void pause() {
		// run does nothing while paused, so its callSerially chain ends until showNotify queues it
		// again.
		paused = true;
		screens[currentScreen].hide(System.currentTimeMillis());
		stopSounds();
	}
	
	public final void destroyScreens() {
		if (screens != null) {
			// Expects all four slots to be registered.
			for (int i = 0; i < 4; i++) {
				screens[i].destroy();
			}
		}
	}
	
	public final void showNotify() {
		System.out.println("shownotify gameengine");
		activateScreen(false, false);
		repaint();
		// Starts the frame loop again after activateScreen cleared paused.
		display.callSerially(this);
	}
	
	public final void hideNotify() {
		try {
			Thread.sleep(200);
		} catch(Exception e){}
		stopSounds();
		justResumed = true;
		// paint counts this down; the overlay appears on the tenth paint after hiding.
		resumeCountdown = 10;

		System.out.println("hidenotify gameengine");
		pause();
	}
	
	public final void paint(Graphics g) {
		if (doubleBuffered) {
			screens[currentScreen].paint(g);
		} else {
			screens[currentScreen].paint(backGraphics);
			g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		if (justResumed) {
			resumeCountdown --;
		}

		// The overlay covers the screen until a key press clears justResumed.
		if (justResumed && resumeCountdown <= 0) {
			g.setColor(0xa75493);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0xf981dd);
			g.fillRect(0, 160, 240, 20);
			g.setColor(0xffffff);
			g.drawRect(-1, 160, 242, 20);
			g.setFont(boldFont);
			g.setColor(0x000000);
			g.drawString(ResourceLoader.pauseMessage, 120, 162, Graphics.TOP | Graphics.HCENTER);
		}
	}
	
	/**
	 * -5 and the keypad digits 2, 4, 5, 6 and 8 become the key codes of the matching game actions;
	 * any other key passes through unchanged.
	 */
	public final int mapKey(int key) {
		if (key == -5) {
			return getKeyCode(Canvas.FIRE);
		}
		
		// For the numerical keys
		switch (key) {
			case KEY_NUM2:
				return getKeyCode(Canvas.UP);
			case KEY_NUM4:
				return getKeyCode(Canvas.LEFT);
			case KEY_NUM5:
				return getKeyCode(Canvas.FIRE);
			case KEY_NUM6:
				return getKeyCode(Canvas.RIGHT);
			case KEY_NUM8:
				return getKeyCode(Canvas.DOWN);
			default:
				return key;
		}
	}
	
	public final void keyPressed(int key) {
		if (justResumed) {
			justResumed = false;
			return;
		}
		key = mapKey(key);
		// A key that maps to 0 is dropped.
		if (key != 0) {
			screens[currentScreen].keyPressed(key);
		}
	}
	
	public final void keyReleased(int key) {
		
	}
	
	/**
	 * Each frame sleeps or yields, updates with the current time, repaints and queues itself
	 * again; an exception in the update is logged and the next frame is not queued.
	 */
	public final void run() {
		if (!paused) {
			if (frameDelay > 0) {
				try {
					Thread.sleep(frameDelay);
				} catch (Exception e) { }
			} else {
				Thread.yield();
			}
		
			try {	
				
				long time = System.currentTimeMillis();
	
				screens[currentScreen].update(time);
				repaint();
				display.callSerially(this);
			} catch (Exception e) {
				if (DebugFlags.enabled) {
					logError("GE.R.1", e);
				}
			}
			
			Thread.yield();
		}
	}
	
	
}
