/*
 * Draws three labels as a block centred vertically, fills the selected row with the highlight
 * colour, and maps UP, DOWN and FIRE to moving or using that selection. selected is an instance
 * field, so the highlight stays where it was when the menu is shown again. GameMidletTest relies
 * on this after returning from help. FIRE plays a sound and vibrates before acting, and EXIT
 * destroys the engine.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Screen 1: GET GAME!, HELP and EXIT. UP and DOWN move the highlight, FIRE selects.
 */
public final class MenuScreen extends GameScreen {
	
	/**
	 * The first three are indices into the labels array in paint; ITEMS sizes the block and bounds
	 * the wrap.
	 */
	private static final int GET_GAME = 0, HELP = 1, EXIT = 2, ITEMS = 3;
	
	private int selected;
	
	public void paint(Graphics g) {
		String[] labels = {
			LocalizedStrings.getGameLabel, LocalizedStrings.helpLabel, LocalizedStrings.exitLabel
		};
		int lineHeight = GameEngine.boldFont.getHeight() + 8;
		// With a 16 px bold font, lineHeight is 24, the block is 72 and top is (320 - 72) / 2 =
		// 124.
		int top = (height - ITEMS * lineHeight) / 2;
		
		g.setColor(0xa75493);
		g.fillRect(x, y, width, height);
		g.setFont(GameEngine.boldFont);
		
		for (int i = 0; i < ITEMS; i++) {
			if (i == selected) {
				g.setColor(0xf981dd);
				g.fillRect(0, top + i * lineHeight, width, lineHeight);
				g.setColor(0xffffff);
				// Starting at -1 and one pixel wider puts both side edges off-screen, so only the
				// top and bottom lines show.
				g.drawRect(-1, top + i * lineHeight, width + 1, lineHeight);
				g.setColor(0x000000);
			} else {
				g.setColor(0xffffff);
			}
			g.drawString(labels[i], width / 2, top + i * lineHeight + 4, layout);
		}
		
		g.setFont(GameEngine.smallFont);
		g.setColor(0xffffff);
		g.drawString(LocalizedStrings.selectLabel, width / 2, height - 2, Graphics.BOTTOM | Graphics.HCENTER);
	}
	
	public void keyPressed(int key) {
		GameEngine engine = GameEngine.getInstance();
		
		switch (engine.getGameAction(key)) {
			case Canvas.UP:
				// Adding ITEMS - 1 before the modulo wraps UP from GET_GAME (0) to EXIT (2).
				selected = (selected + ITEMS - 1) % ITEMS;
				break;
			case Canvas.DOWN:
				selected = (selected + 1) % ITEMS;
				break;
			case Canvas.FIRE:
				// The false arguments leave both effects subject to the sound and vibration
				// settings, as EngineRulesTest checks for playSound.
				engine.playSound(0, false);
				engine.vibrate(100, false);
				if (selected == GET_GAME) {
					engine.showScreen((byte) 3, false);
				} else if (selected == HELP) {
					engine.showScreen((byte) 2, false);
				} else {
					engine.destroy();
				}
				break;
		}
	}
}
