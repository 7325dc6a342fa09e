package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen 0, shown first: the logo over the continue prompt. FIRE opens the menu.
 */
public final class LogoScreen extends GameScreen {
	
	private Image logo;
	
	public void load() throws IOException {
		logo = GameEngine.loadImage("logo.png", true);
	}
	
	public void show(boolean backwards, long time) {
		// Sound 0 plays each time the logo screen becomes current.
		SoundPlayer.getInstance().play(0);
	}
	
	public void paint(Graphics g) {
		g.setColor(0xa75493);
		g.fillRect(x, y, width, height);
		
		// The logo is centred above the prompt; a larger one is cut down to its middle part
		int promptY = height - 2 * GameEngine.boldFont.getHeight();
		int w = Math.min(logo.getWidth(), width);
		int h = Math.min(logo.getHeight(), promptY);
		// The logo is centred, cropped to its middle. On a 240-px screen, a 200-px logo is drawn
		// at x 20 from source x 0, and a 300-px one at x 0 from source x 30.
		GameEngine.drawImageClipped(g, logo, (width - w) / 2, (promptY - h) / 2, w, h,
				(logo.getWidth() - w) / 2, (logo.getHeight() - h) / 2);
		
		g.setFont(GameEngine.boldFont);
		g.setColor(0xffffff);
		g.drawString(LocalizedStrings.continuePrompt, width / 2, promptY, layout);
	}
	
	public void keyPressed(int key) {
		GameEngine engine = GameEngine.getInstance();
		if (engine.getGameAction(key) == Canvas.FIRE) {
			engine.setScreen((byte) 1);
		}
	}
}
