/*
 * Builds the help text form once in load and hands it to ScreenManager whenever the screen is
 * shown. The canvas paint only fills the background behind it. Any command on the form returns to
 * the menu, screen 1.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

/**
 * Screen 2: a form over the canvas with the controls, the help text, copyright and support
 * address. BACK returns to the menu.
 */
public final class HelpScreen extends GameScreen implements CommandListener {
	
	private Form form;
	
	public void load() {
		form = new Form(LocalizedStrings.helpLabel);
		form.append(LocalizedStrings.controlsTitle+"\n");
		// The digits match the keypad keys that GameEngine.mapKey turns into directions.
		form.append("2 "+LocalizedStrings.upLabel+"\n4 "+LocalizedStrings.leftLabel
				+"\n6 "+LocalizedStrings.rightLabel+"\n8 "+LocalizedStrings.downLabel+"\n");
		// Entry 0 of the localized help file; GameMidletTest finds the version line and help text
		// in it.
		form.append(GameEngine.getInstance().loadText("help.txt", 0)+"\n");
		form.append(LocalizedStrings.copyright+"\n");
		form.append(LocalizedStrings.supportEmail);
		form.addCommand(new Command(LocalizedStrings.backLabel, Command.BACK, 1));
		form.setCommandListener(this);
	}
	
	public void show(boolean backwards, long time) {
		ScreenManager.getInstance().show(form);
	}
	
	public void paint(Graphics g) {
		g.setColor(0xa75493);
		g.fillRect(x, y, width, height);
	}
	
	/**
	 * The command is not checked because BACK is the only one added.
	 */
	public void commandAction(Command c, Displayable d) {
		GameEngine.getInstance().showScreen((byte) 1, true);
	}
}
