package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where the application's resources are found, and how its text files are read.
 */
public final class ResourceLoader {
	
	public static final String imagePath = "/img/";
	public static final String soundPath = "/snd/";
	
	/**
	 * The continue prompt of the chosen language, drawn on the pause overlay.
	 */
	public static String pauseMessage;
	
	/**
	 * The image folder for the engine's screen size, e.g. "240x320/".
	 */
	public static String resolutionPath() {
		GameEngine engine = GameEngine.getInstance();
		return engine.width+"x"+engine.height+"/";
	}
	
	/**
	 * With localized set, the current language's copy is opened, e.g. "/text/fr/help.txt".
	 * Returns null if the resource does not exist.
	 */
	public static InputStream openStream(String name, boolean localized) {
		String path = "/text/";
		if (localized) {
			path += LocalizedStrings.getLanguage()+"/";
		}
		// A resource that does not exist gives null, and the caller must handle it.
		return ResourceLoader.class.getResourceAsStream(path+name);
	}
	
	/**
	 * Decodes the next character of a UTF-8 stream; throws EOFException at its end.
	 */
	public static char readChar(DataInputStream dis) throws IOException {
		int b = dis.readUnsignedByte();
		
		// One byte below 0x80 is ASCII.
		if (b < 0x80) {
			return (char) b;
		}
		if (b < 0xe0) {
			// A lead byte from 0xc0 to 0xdf takes one more byte. For example, c3 a9 gives (0x03 <<
			// 6) | 0x29 = 0xe9, which is é.
			return (char) (((b & 0x1f) << 6) | (dis.readUnsignedByte() & 0x3f));
		}
		// Any other lead byte takes two more bytes. For example, e2 82 ac gives 0x2000 | 0x80 |
		// 0x2c = 0x20ac, which is €.
		return (char) (((b & 0x0f) << 12) | ((dis.readUnsignedByte() & 0x3f) << 6)
				| (dis.readUnsignedByte() & 0x3f));
	}
}
