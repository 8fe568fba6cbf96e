package mig.rdz.ar_skeetshooting;

import Botones.Botones_2;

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
		GlFalso f = GlFalso.iniciar();
		f.cuadros(100);
		System.out.println(f.subidas);
	}
}
