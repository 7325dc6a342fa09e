package unnamed;

/**
 * Build switches. With enabled set, every caught exception is logged through GameEngine.logError.
 */
public final class DebugFlags {
	
	/**
	 * Because this is a constant, setting it false lets the compiler drop every guarded logError
	 * call.
	 */
	public static final boolean enabled = true;
}
