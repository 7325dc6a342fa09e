package unnamed;

import javax.microedition.midlet.MIDlet;

public final class GameMidlet extends MIDlet {
	
	/**
	 * Runs at the start and again each time the host resumes the MIDlet after pauseApp.
	 */
	protected void startApp() {
		// This is set first because init and all of DisplayUtil go through it.
		DisplayUtil.midlet = this;
		GameEngine engine = GameEngine.getInstance();
		// started tells a resume apart from the first start, so init runs only once.
		boolean resumed = engine.started;
		
		try {
			if (!resumed) {
				engine.init(this);
			}
			engine.activateScreen(true, true);
			
			// A canvas that is still shown gets no showNotify, which would restart the frame loop
			// that pauseApp stopped, so it is queued here.
			if (resumed && engine.isShown()) {
				DisplayUtil.getDisplay().callSerially(engine);
			}
		} catch (Exception e) {
			if (DebugFlags.enabled) {
				GameEngine.logError("GM.S.1", e);
			}
		}
	}
	
	protected void pauseApp() {
		GameEngine.getInstance().pause();
	}
	
	protected void destroyApp(boolean unconditional) {
		GameEngine.getInstance().destroy();
	}
}
