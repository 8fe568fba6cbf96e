/*
 * Plays a raw sound resource on a new thread per call: it creates a MediaPlayer, polls every
 * second until playback stops, then releases the player.
 */
package Logica;

import android.content.Context;
import android.media.MediaPlayer;

import mig.rdz.ar_skeetshooting.R;

public class Sonido
{
	Context context = null;
	
	public Sonido(Context c)
	{
		context = c;
	}
	public void iniciarSonidos()
	{
		
	}
	/**
	 * Any exception, including a failed create, is swallowed, so a bad sound never reaches the
	 * caller.
	 */
	public void reproducirSonido(final int sonido)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					MediaPlayer mp = MediaPlayer.create(context, sonido);
					mp.start();
					
					Thread.sleep(1000);
					while(mp.isPlaying())
					{
						Thread.sleep(1000);
					}
					mp.release();
				}
				catch(Exception e)
				{
					
				}
			}
		}).start();
	}
	public void reproducirArma()
	{
		reproducirSonido(R.raw.glauncher);
	}
	public void reproducirArmaVacia()
	{
		reproducirSonido(R.raw.emptygun);
	}
	public void recargarArma()
	{
		reproducirSonido(R.raw.gunreload);
	}
}
