package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * One of the engine's screens. The engine sizes and loads it in registerScreen, calls show and
 * hide as it becomes current or leaves, update once a frame and paint on each repaint, and hands
 * it keys already passed through GameEngine.mapKey.
 */
public abstract class GameScreen {
	
	/**
	 * The anchor the screens draw their text with.
	 */
	public static int defaultLayout = Graphics.TOP | Graphics.HCENTER;
	
	public int layout;
	
	/**
	 * setBounds sets these before load runs. Each screen paints its background over exactly this
	 * area.
	 */
	protected int x, y, width, height;
	
	public final void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * This runs once from registerScreen, after setBounds, so width and height are already known.
	 */
	public void load() throws IOException {
	}
	
	public void show(boolean backwards, long time) {
	}
	
	public void hide(long time) {
	}
	
	public void resume() {
	}
	
	public void update(long time) {
	}
	
	/**
	 * This must cover the whole area, because the engine canvas gets no other background.
	 */
	public abstract void paint(Graphics g);
	
	public void keyPressed(int key) {
	}
	
	public void destroy() {
	}
	
	/**
	 * The engine canvas, or null while it is already shown: MicroEmulator runs hideNotify after
	 * showNotify when the current displayable is set again, which would pause the frame loop.
	 */
	public Displayable getDisplayable() {
		GameEngine engine = GameEngine.getInstance();
		return engine.isShown() ? null : engine;
	}
}
