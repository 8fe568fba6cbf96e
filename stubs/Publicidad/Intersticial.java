/*
 * Stand-in for an ad SDK's interstitial: no ad SDK is served here, so it shows nothing and only
 * says so in the log. It is not part of the game; the README names it.
 */
package Publicidad;

import android.util.Log;

public class Intersticial {
	public void mostrar() {
		Log.i("Intersticial", "ad stand-in: no interstitial shown");
	}
}
