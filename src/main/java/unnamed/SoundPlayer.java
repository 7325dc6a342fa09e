/*
 * Plays one sound at a time through a single shared media Player. loadSounds reads a bundled
 * resource of named, length-prefixed byte blobs into memory; play either streams a wav resource
 * for ids 0x0f to 0x16 or wraps the loaded blob of that index as MIDI. The instance listens on
 * each player so end of media releases it and frees the slot; loadSounds must run before play for
 * MIDI ids.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class SoundPlayer
implements PlayerListener
{
	private static SoundPlayer instance = null;
	/**
	 * The player in use, or null when idle; release is the one place that resets it.
	 */
	public static Player player;
	private static Vector soundData, soundNames;
	public static boolean soundEnabled = true;

	public static SoundPlayer getInstance()
	{
		if(instance == null) instance = new SoundPlayer();
		return instance;
	}

	public final synchronized void play( final int sound )
	{
		if(!soundEnabled) return;

		System.out.println("play snd="+sound);
		try
		{
			// A new sound is dropped, not queued, until the current player is released.
			if(player != null) { return; }

			try
			{
				String soundFile = ""+sound;
				InputStream is = null;

				if ( sound >= 0x0f && sound <= 0x16) //load wav
				{
					// The name is the id in lower-case hex, e.g. 21 gives /sims2/15.wav.
					soundFile = "/sims2/"+Integer.toHexString(sound)+".wav";
					System.out.println("id="+soundFile);
					player = Manager.createPlayer("a".getClass().getResourceAsStream(soundFile),"audio/x-wav");
					player.addPlayerListener(this);
					player.realize();
					player.prefetch();
					player.start();
					return;
				}
				else
				{
					is = new ByteArrayInputStream((byte[]) soundData.elementAt(sound));
				}

				try
				{
					player = Manager.createPlayer(is, "audio/midi");
					System.out.println("create player");
					player.addPlayerListener(this);
					is.close();
				}
				catch (Exception e) { player = null; }

				try
				{
					// If creation failed, player is null, so this throws and the catch releases.
					player.realize();
					player.prefetch();
					player.start();
				}
				catch (Exception e)
				{
					release();
					return;
				}
			}
			catch (Exception e) { e.printStackTrace(); release(); }
		}
		catch(Exception e) {}

	}

	public static void loadSounds()
	{
		soundNames = new Vector();
		soundData = new Vector();
		loadSoundList( "/sound/sounds", soundNames, soundData );
	}

	public static void release()
	{
		if(player != null)
		{
			if(player.getState() == Player.STARTED)
			{
				try {
          player.stop();
        } catch (Exception e) {}
			}
			if(player.getState() == Player.PREFETCHED) player.deallocate();
			if(player.getState() == Player.REALIZED || player.getState() == Player.UNREALIZED)
			{
				player.close();
			}
		}
		player = null;
	}

	private static void loadSoundList( String filename,
											Vector soundList, Vector soundDataList )
	{
		try
		{
			if(filename != null && filename.charAt(0) != '/')
			{
				filename = "/"+filename;
			}
			// Both "sound/sounds" and "/sound/sounds" resolve to /sims2/sound/sounds.
			InputStream is = "".getClass().getResourceAsStream("/sims2"+filename);
			DataInputStream dis = new DataInputStream(is);
			final int numSounds = dis.readInt();
			// Stops at the declared count or when no bytes remain; any read error ends loading
			// silently, keeping entries already added.
			for ( int i = 0;i < numSounds && dis.available() != 0;i++ )
			{
				// each entry: newline-terminated name, then length-prefixed data
				StringBuffer sb = new StringBuffer();
				byte b = dis.readByte();
				while ( b != 0x0a )
				{
					sb.append((char)b);
					b = dis.readByte();
				}
				soundList.addElement(sb.toString());
				System.out.println("load sound "+i+": "+sb.toString() );

				byte[] data = new byte[dis.readInt()];

				dis.readFully(data);
				soundDataList.addElement( data );
			}
			dis.close();
			is.close();
		}
		catch ( Exception e ) {}
	}

  public final void playerUpdate(Player player, String event, Object eventData)
  {
    // Releasing here lets the next play call start a new sound.
    if(event == END_OF_MEDIA)
    {
      try
      {
        release();
      }
      catch (Exception e) {}
    }
  }
}
