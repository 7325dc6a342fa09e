/*
 * Walks one running MIDlet through logo, menu, help, pause overlay, catalogue, host pause and the
 * get-game exit. NAME_ASCENDING together with the a_ to g_ prefixes makes each test start on the
 * screen the previous one left. Checks read pixels painted by HeadlessMidlet.paint, find the
 * highlight row at x = 2 with firstRow, and check through loopRuns whether the frame loop is
 * running.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.HeadlessMidlet.*;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * The jobs, in the order a user meets them, on one running MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameMidletTest {
	
	/**
	 * The fill colours of every screen's background and of the menu highlight.
	 */
	static final int BACKGROUND = 0xa75493, HIGHLIGHT = 0xf981dd;
	
	/**
	 * Passes the HELP row found in b_ on to d_.
	 */
	static int helpRow;
	
	@BeforeClass
	public static void startMidlet() throws Exception {
		start();
	}
	
	static String text(Form form) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < form.size(); i++) {
			// Each item is cast to StringItem, which is what Form.append(String) adds.
			sb.append(((StringItem) form.get(i)).getText());
		}
		return sb.toString();
	}
	
	@Test
	public void a_startShowsLogoOverThePrompt() throws Exception {
		assertEquals("1.1.0.0008", GameEngine.version);
		assertNotNull(GameEngine.titleFont);
		assertTrue(engine.getMenuScreen() instanceof MenuScreen);
		assertNotNull(engine.getScreen((byte) 3));
		assertSame(engine, current());
		assertTrue(loopRuns());
		
		int[] rgb = paint();
		assertEquals(BACKGROUND, rgb[5]);
		// Pixel (120, 100) lies inside the centred logo and (10, 100) outside it.
		assertEquals(0xffffff, rgb[100 * 240 + 120]);  // the 240x320 logo, 200x150 in the middle
		assertEquals(BACKGROUND, rgb[100 * 240 + 10]);
		assertEquals("Press 5 to continue", ResourceLoader.pauseMessage);
	}
	
	@Test
	public void b_menuMovesWithKeypadAndArrows() throws Exception {
		// 5 leaves the logo for the menu, with GET GAME! highlighted.
		press(Canvas.KEY_NUM5);
		int first = firstRow(paint(), HIGHLIGHT);
		assertTrue(first > 0);
		
		press(Canvas.KEY_NUM8);
		helpRow = firstRow(paint(), HIGHLIGHT);
		assertTrue(helpRow > first);
		// The arrow key's own code moves the highlight just as keypad 2 does.
		press(engine.getKeyCode(Canvas.UP));
		assertEquals(first, firstRow(paint(), HIGHLIGHT));
		press(Canvas.KEY_NUM2);
		assertTrue(firstRow(paint(), HIGHLIGHT) > helpRow);  // wraps round to EXIT
		// Wraps from EXIT back to GET GAME!, where c_ expects to start.
		press(Canvas.KEY_NUM8);
	}
	
	@Test
	public void c_helpShowsTextAndBackReturns() throws Exception {
		press(Canvas.KEY_NUM8, Canvas.KEY_NUM5);
		assertTrue(current() instanceof Form);
		// While a form is shown, the frame loop is stopped.
		assertFalse(loopRuns());
		String help = text((Form) current());
		assertTrue(help, help.contains("CONTROLS\n2 UP\n4 LEFT\n6 RIGHT\n8 DOWN"));
		assertTrue(help, help.contains("Version 1.1.0 (build 1.1.0.0008)"));
		assertTrue(help, help.contains("Browse the catalogue"));
		assertTrue(help, help.contains("Customer Support: help@support.example"));
		
		command("BACK");
		assertSame(engine, current());
		assertTrue(loopRuns());
	}
	
	@Test
	public void d_returnShowsPauseOverlayAndFirstKeyOnlyDismissesIt() throws Exception {
		Thread.sleep(300);  // more than ten frames
		int[] overlay = paint();
		// The overlay's band starts at row 161, and it covers the menu at the centre pixel.
		assertEquals(161, firstRow(overlay, HIGHLIGHT));
		assertEquals(BACKGROUND, overlay[100 * 240 + 120]);
		
		// The first key only removes the overlay, so the highlight stays on HELP; the second moves
		// it up.
		press(Canvas.KEY_NUM2);
		assertEquals(helpRow, firstRow(paint(), HIGHLIGHT));
		press(Canvas.KEY_NUM2);
		assertTrue(firstRow(paint(), HIGHLIGHT) < helpRow);
	}
	
	@Test
	public void e_catalogueBrowsesAndDialogBackReturns() throws Exception {
		// The highlight is on GET GAME!, so 5 opens the catalogue.
		press(Canvas.KEY_NUM5);
		int[] shown = paint();
		press(Canvas.KEY_NUM6);
		int[] next = paint();
		assertFalse(Arrays.equals(shown, next));
		press(Canvas.KEY_NUM4);
		assertArrayEquals(shown, paint());
		
		press(Canvas.KEY_NUM5);
		Form dialog = (Form) current();
		assertTrue(text(dialog).startsWith("Pressing \"GET GAME!\" will exit the application"));
		command("BACK");
		assertSame(engine, current());
		// The overlay is back after the dialog, so this key only dismisses it.
		press(Canvas.KEY_NUM5);  // dismisses the overlay
		assertArrayEquals(shown, paint());
		
		// -6 is the catalogue's back soft key. Entering the catalogue again shows the same game,
		// so its index is kept.
		press(-6);
		assertTrue(firstRow(paint(), HIGHLIGHT) > 0);
		press(Canvas.KEY_NUM5);
		assertArrayEquals(shown, paint());
	}
	
	@Test
	public void f_hostPauseAndResumeKeepTheLoop() throws Exception {
		// pauseApp stops the loop, and startApp must restart it even though the canvas stays
		// shown.
		pauseHost();
		assertFalse(loopRuns());
		resumeHost();
		assertTrue(loopRuns());
	}
	
	@Test
	public void g_getGameOpensThePageAndExits() throws Exception {
		final Vector urls = new Vector();
		// MicroEmulator reports platformRequest as a message, and this listener collects its text.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				urls.addElement(text);
			}
		});
		press(Canvas.KEY_NUM5);
		command("OK");
		
		Thread.sleep(300);
		assertEquals(1, urls.size());
		assertTrue((String) urls.elementAt(0), ((String) urls.elementAt(0)).matches(".*http://localhost/games/\\w+"));
		// A null context means the MIDlet has ended.
		assertNull(MIDletBridge.getMIDletContext(DisplayUtil.midlet));
	}
}
