/*
 * Starts the game with 250 coins already saved and draws 100 frames. It then checks that the six
 * main-menu buttons and the coin count reach the fake GL as uploaded textures that were drawn.
 */
package mig.rdz.ar_skeetshooting;

import Botones.Botones;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GlFalso.SombraGLUtils.class, GlFalso.SombraCanvas.class})
public class ArranqueTest {

	@Test
	public void elMenuPrincipalMuestraSusBotonesYLasMonedasGuardadas() {
		// The coins are committed before iniciar, so the started activity already has 250 saved.
		GlFalso.preferencias().edit().putInt("Monedas", 250).commit();
		GlFalso f = GlFalso.iniciar();
		f.cuadros(100);

		int botones = 0;
		for (Botones k : f.activity.listaBotones) {
			if (k.contexto == 0) {
				botones++;
				assertEquals(k.texto, f.textura(k.numTextura));
				assertTrue(k.nombre, f.vecesDibujada(k.numTextura) > 0);
			}
		}
		// Only buttons whose contexto is 0 are counted here.
		assertEquals(6, botones);
		assertEquals("250", f.textura(f.texto("Monedas").numTextura));
		assertTrue(f.vecesDibujada(f.texto("Monedas").numTextura) > 0);
		assertTrue("coin icon", f.vecesDibujada(23) > 0);
	}
}
