/*
 * Shows one game from LocalizedStrings.games at a time: a wrapped title and description, a prompt
 * band, browse arrows and the back label. load copies the table's keys and values into two
 * parallel arrays so that one index, current, can step through them. The same index picks the text
 * in paint, moves with wrap-around in keyPressed and gives the id for the page request in
 * commandAction. FIRE builds a dialog form whose OK and BACK commands come back to commandAction,
 * which either requests the page and ends the engine or returns to screen 3.
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

/**
 * Screen 3: the games of LocalizedStrings.games, one at a time. LEFT and RIGHT browse, the left
 * soft key returns to the menu, FIRE opens the GET GAME! dialog.
 */
public final class CatalogueScreen extends GameScreen implements CommandListener {
	
	/**
	 * Compared as a raw key code before getGameAction, since this soft key maps to no game action.
	 */
	private static final int LEFT_SOFT_KEY = -6;
	
	/**
	 * ids[i] and entries[i] always describe the same game: the id ends the page URL, the entry
	 * supplies the text.
	 */
	private String[] ids;
	private LocalizedStrings.GameEntry[] entries;
	private int current;
	
	public void load() {
		int count = LocalizedStrings.games.size();
		ids = new String[count];
		entries = new LocalizedStrings.GameEntry[count];
		
		Enumeration keys = LocalizedStrings.games.keys();
		// Keys and values are read in the same pass, so each entry lands at the index of its own
		// id.
		for (int i = 0; i < count; i++) {
			ids[i] = (String) keys.nextElement();
			entries[i] = (LocalizedStrings.GameEntry) LocalizedStrings.games.get(ids[i]);
		}
		// The starting game comes from the engine's random source, with count as the bound.
		current = GameEngine.getInstance().nextRandom(count);
	}
	
	public void paint(Graphics g) {
		g.setColor(0xa75493);
		g.fillRect(x, y, width, height);
		
		g.setColor(0xffffff);
		g.setFont(GameEngine.titleFont);
		// The description starts 10 px below the y that drawWrapped returns for the last title
		// line.
		int top = drawWrapped(g, entries[current].title, 30);
		g.setFont(GameEngine.smallFont);
		drawWrapped(g, entries[current].description, top + 10);
		
		g.setColor(0xf981dd);
		// The band is two bold lines plus 4 px high, and the prompt is drawn 2 px inside it.
		g.fillRect(0, height / 2 + 40, width, 2 * GameEngine.boldFont.getHeight() + 4);
		g.setColor(0x000000);
		g.setFont(GameEngine.boldFont);
		drawWrapped(g, LocalizedStrings.getGamePrompt, height / 2 + 42);
		
		g.setColor(0xffffff);
		g.drawString("<", 4, height / 2, Graphics.TOP | Graphics.LEFT);
		g.drawString(">", width - 4, height / 2, Graphics.TOP | Graphics.RIGHT);
		g.setFont(GameEngine.smallFont);
		g.drawString(LocalizedStrings.backLabel, 2, height - 2, Graphics.BOTTOM | Graphics.LEFT);
	}
	
	/**
	 * Draws text centred in lines that fit the screen, breaking at spaces, and returns the y below
	 * the last line.
	 */
	private int drawWrapped(Graphics g, String text, int top) {
		Font font = g.getFont();
		int start = 0;
		
		while (start < text.length()) {
			int end = text.length();
			// A single word wider than the screen is drawn whole
			while (font.stringWidth(text.substring(start, end)) > width - 20) {
				// Searches back from just before the current end; with width 240 the limit is 220,
				// so a too-wide "AB CD" first tries "AB".
				int space = text.lastIndexOf(' ', end - 1);
				// A space at or before start leaves no earlier break, so the over-wide text is
				// kept as it is.
				if (space <= start) {
					break;
				}
				end = space;
			}
			g.drawString(text.substring(start, end), width / 2, top, layout);
			top += font.getHeight();
			// Skips the space at the break; after the last line start passes the length and the
			// loop ends.
			start = end + 1;
		}
		return top;
	}
	
	public void keyPressed(int key) {
		GameEngine engine = GameEngine.getInstance();
		
		if (key == LEFT_SOFT_KEY) {
			engine.showScreen((byte) 1, true);
			return;
		}
		
		switch (engine.getGameAction(key)) {
			case Canvas.LEFT:
				// Adding length - 1 before the modulo keeps the index non-negative: with 5 games,
				// 0 becomes 4.
				current = (current + ids.length - 1) % ids.length;
				break;
			case Canvas.RIGHT:
				current = (current + 1) % ids.length;
				break;
			case Canvas.FIRE:
				Form dialog = new Form(entries[current].title);
				dialog.append(LocalizedStrings.disclaimer+"\n");
				dialog.append(LocalizedStrings.purchaseNote);
				dialog.addCommand(new Command(LocalizedStrings.okLabel, Command.OK, 1));
				dialog.addCommand(new Command(LocalizedStrings.backLabel, Command.BACK, 1));
				dialog.setCommandListener(this);
				ScreenManager.getInstance().show(dialog);
				break;
		}
	}
	
	/**
	 * OK asks the phone to open the game's page, then exits; BACK returns to the catalogue.
	 */
	public void commandAction(Command c, Displayable d) {
		GameEngine engine = GameEngine.getInstance();
		
		// The URL is the Game-URL property with the game's id appended; GameMidletTest expects it
		// to end in "/games/" and a word.
		if (c.getCommandType() == Command.OK) {
			try {
				DisplayUtil.platformRequest(DisplayUtil.getProperty("Game-URL")+ids[current]);
			} catch (ConnectionNotFoundException e) {
				if (DebugFlags.enabled) {
					GameEngine.logError("CS.CA.1", e);
				}
			}
			engine.destroy();
		} else {
			// Any other command, which here is BACK, returns to the catalogue.
			engine.resetScreen((byte) 3);
		}
	}
}
