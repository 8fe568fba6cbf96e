/*
 * Drives the game's menus under Robolectric through the GlFalso helper: each test starts the
 * activity, touches buttons by name or position, draws frames, then checks the menu number in
 * objMenus.contexto, button visibility, texture text, toasts, dialogs, saved preferences and logs.
 * Preferences are written before GlFalso.iniciar() so the activity reads them at start. Some
 * effects, such as a level's page opening or a refusal toast, are only checked after f.cuadros(1)
 * has drawn a frame following the touch.
 */
package mig.rdz.ar_skeetshooting;

import Botones.Botones;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The GlFalso shadows replace GLUtils and Canvas for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GlFalso.SombraGLUtils.class, GlFalso.SombraCanvas.class})
public class MenusTest {

	// Context values the asserts rely on: 0 main menu, 1 level list, 4 gun shop, 5 a chosen level,
	// 6 and 7 the last two main-menu entries.
	int contexto(GlFalso f) {
		return f.activity.objMenus.contexto;
	}

	// Idling the main looper runs the work the click posts, so the next assertion sees its result;
	// it needs a dialog to have been shown.
	void responder(int boton) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void cadaBotonDelMenuPrincipalAbreSuMenuYBackRegresa() {
		GlFalso f = GlFalso.iniciar();
		// Paired by index with contextos, so "Guns" must lead to 4 and "Back general" must bring
		// each one back to 0.
		String[] botones = {"Levels", "Guns", "5 lives", "Instructions"};
		int[] contextos = {1, 4, 6, 7};
		for (int i = 0; i < botones.length; i++) {
			f.tocar(botones[i]);
			assertEquals(botones[i], contextos[i], contexto(f));
			f.tocar("Back general");
			assertEquals(botones[i], 0, contexto(f));
		}
		f.tocar("Instructions");
		f.dibujadas.clear();
		f.cuadros(1);
		assertEquals(1, f.vecesDibujada(26));
	}

	// Fails at once if a visible level button lies outside desde..hasta inclusive, so a count of
	// 20 means a full page with nothing from another page.
	int nivelesVisibles(GlFalso f, int desde, int hasta) {
		int n = 0;
		for (Botones k : f.activity.listaBotones) {
			if (k.nivel != null && k.visible) {
				assertTrue(k.nombre, k.nivel.numeroNivel >= desde && k.nivel.numeroNivel <= hasta);
				n++;
			}
		}
		return n;
	}

	@Test
	public void lasPaginasDeNivelesMuestranVeintePorPaginaYSeDetienenEnLosExtremos() {
		GlFalso f = GlFalso.iniciar();
		f.tocar("Levels");
		assertEquals(20, nivelesVisibles(f, 1, 20));
		// Previous on the first page keeps levels 1-20, and Next on 21-40 keeps 21-40, so paging
		// stops at both ends.
		f.tocar("Previous levels");
		assertEquals(20, nivelesVisibles(f, 1, 20));
		f.tocar("Next levels");
		assertEquals(20, nivelesVisibles(f, 21, 40));
		assertEquals("Level - 21", f.textura(f.boton("Level 21").numTextura));
		f.tocar("Next levels");
		assertEquals(20, nivelesVisibles(f, 21, 40));
		f.tocar("Previous levels");
		assertEquals(20, nivelesVisibles(f, 1, 20));
	}

	@Test
	public void lasEstrellasGanadasSeDibujanBajoCadaNivel() {
		// Two stars for level 1 plus three for level 2 give the five draws of texture 19 counted
		// below.
		GlFalso.preferencias().edit().putInt("EstrellasNivel1", 2).putInt("EstrellasNivel2", 3).commit();
		GlFalso f = GlFalso.iniciar();
		f.tocar("Levels");
		f.dibujadas.clear();
		f.cuadros(1);
		assertEquals(5, f.vecesDibujada(19));
	}

	@Test
	public void unNivelSinEstrellaEnElAnteriorSeNiega() {
		GlFalso.preferencias().edit().putInt("EstrellasNivel1", 1).commit();
		GlFalso f = GlFalso.iniciar();
		f.tocar("Levels");
		// Refused because level 2 has no stored star; the toast only appears after the frame and
		// the list stays at context 1, while level 2 opens since level 1 has one star.
		f.tocar("Level 3");
		f.cuadros(1);
		assertEquals("You need at least one star in previos level", ShadowToast.getTextOfLatestToast());
		assertEquals(1, contexto(f));
		f.tocar("Level 2");
		f.cuadros(1);
		assertEquals(5, contexto(f));
		assertEquals(2, f.activity.objLogicaNiveles.nivelActual.numeroNivel);
	}

	@Test
	public void elNivelUnoMuestraSusMetasYBackVuelveALaLista() {
		GlFalso f = GlFalso.iniciar();
		f.tocar("Levels");
		f.tocar("Level 1");
		f.cuadros(1);
		assertEquals(5, contexto(f));
		String metas = f.textura(f.texto("Instrucciones").numTextura);
		// Level 1's goals are 70 points, with 31 % efficiency and 2 consecutive hits as extras.
		assertTrue(metas, metas.startsWith("Level 1\nGoals: \nMain goal: \n- 70.0 points\nExtras: \n- 31.0 % efficiency\n- 2.0 consecutive hits"));
		f.tocar("Back general");
		assertEquals(1, contexto(f));
	}

	@Test
	public void laTiendaDesdeElNivelRegresaAlNivel() {
		GlFalso f = GlFalso.iniciar();
		f.tocar("Levels");
		f.tocar("Level 1");
		f.cuadros(1);
		// Entering the shop from a level page makes "Use this gun" return to that level (5), not
		// to the main menu.
		f.tocar("Guns instrucciones");
		assertEquals(4, contexto(f));
		f.tocar("Use this gun");
		assertEquals(5, contexto(f));
	}

	@Test
	public void laTiendaRecorreLasArmasYMuestraComprarSoloSiNoEsTuya() {
		GlFalso f = GlFalso.iniciar();
		f.tocar("Guns");
		String[] armas = {"Rifle", "Machine gun", "Pistol"};
		for (String arma : armas) {
			f.tocar("Next gun");
			assertEquals(arma, f.activity.objLogicaArma.armaActual.nombre);
			// Of the three guns visited, Pistol is the only one expected to show Use instead of
			// Buy.
			boolean propia = arma.equals("Pistol");
			assertEquals(propia, f.boton("Use this gun").visible);
			assertEquals(!propia, f.boton("Buy this gun").visible);
		}
		f.tocar("Previous gun");
		assertEquals("Machine gun", f.activity.objLogicaArma.armaActual.nombre);
		f.cuadros(1);
		String datos = f.textura(f.texto("Menu arma").numTextura);
		assertTrue(datos, datos.startsWith("Bullets: 30\nReload speed: 6.0\nAutomatic\nAutomatic speed: 6\nStability: 60 %\nPrice: 400 coins"));
		assertEquals("Buy this gun", f.textura(f.boton("Buy this gun").numTextura));
	}

	@Test
	public void comprarSinMonedasSuficientesSeNiega() {
		// 149 coins is one short of the 150 the purchase below takes (200 down to 50), so a toast
		// shows and no confirmation dialog opens.
		GlFalso.preferencias().edit().putInt("Monedas", 149).commit();
		GlFalso f = GlFalso.iniciar();
		f.tocar("Guns");
		f.tocar("Next gun");
		f.tocar("Buy this gun");
		assertEquals("Not enough money", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void comprarConMonedasCobraGuardaElArmaYSobreviveAlReinicio() {
		GlFalso.preferencias().edit().putInt("Monedas", 200).commit();
		GlFalso f = GlFalso.iniciar();
		f.tocar("Guns");
		f.tocar("Next gun");
		f.tocar("Buy this gun");
		// Cancelling charges nothing and keeps Buy visible; confirming saves the new balance to
		// preferences and swaps Buy for Use.
		responder(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(200, f.activity.objLogicaMonedas.monedas);
		assertTrue(f.boton("Buy this gun").visible);

		f.tocar("Buy this gun");
		responder(AlertDialog.BUTTON_POSITIVE);
		assertEquals(50, f.activity.objLogicaMonedas.monedas);
		assertEquals(50, GlFalso.preferencias().getInt("Monedas", 0));
		assertTrue(f.boton("Use this gun").visible);
		assertFalse(f.boton("Buy this gun").visible);

		// Tearing down the first activity and starting a new one shows ownership is read back from
		// preferences.
		f.controlador.pause().stop().destroy();
		GlFalso g = GlFalso.iniciar();
		g.tocar("Guns");
		g.tocar("Next gun");
		assertTrue(g.activity.objLogicaArma.armaActual.comprada);
		assertTrue(g.boton("Use this gun").visible);
	}

	@Test
	public void borrarProgresoReiniciaEstrellasArmasYMonedas() {
		// rotarArma(true) is called so the seeded Rifle ownership is loaded onto listaArmas.get(1)
		// before the reset.
		GlFalso.preferencias().edit().putInt("Monedas", 90).putInt("EstrellasNivel1", 3).putBoolean("Arma: Rifle", true).commit();
		GlFalso f = GlFalso.iniciar();
		f.activity.objLogicaArma.rotarArma(true);
		assertTrue(f.activity.listaArmas.get(1).comprada);
		f.tocar("Instructions");
		f.tocar("Borrar progreso");
		assertEquals(0, f.activity.objLogicaMonedas.monedas);
		assertEquals(0, f.activity.listaNiveles.get(0).estrellasGanadas);
		assertFalse(f.activity.listaArmas.get(1).comprada);
		assertTrue(f.activity.listaArmas.get(0).comprada);
		// The defaults -1 and true make these asserts fail if a key were removed instead of
		// written back as 0 or false; gun 0 stays bought.
		assertEquals(0, GlFalso.preferencias().getInt("EstrellasNivel1", -1));
		assertFalse(GlFalso.preferencias().getBoolean("Arma: Rifle", true));
		assertEquals(0, GlFalso.preferencias().getInt("Monedas", -1));
	}

	@Test
	public void compartirAbreUnSelectorConElTexto() {
		GlFalso f = GlFalso.iniciar();
		f.tocar("Compartir");
		// Sharing starts a chooser whose wrapped intent is a plain-text SEND.
		Intent selector = shadowOf(f.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("text/plain", envio.getType());
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).startsWith("Play Skeet Shooting"));
	}

	@Test
	public void salirPreguntaYSoloSiTerminaLaActividad() {
		GlFalso f = GlFalso.iniciar();
		f.tocar("Exit");
		// Only the positive answer finishes the activity and sets terminarConFinish.
		responder(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(f.activity.isFinishing());
		f.tocar("Exit");
		responder(AlertDialog.BUTTON_POSITIVE);
		assertTrue(f.activity.isFinishing());
		assertTrue(f.activity.terminarConFinish);
	}

	@Test
	public void cadaToqueFueraDelJuegoPideUnIntersticial() {
		GlFalso f = GlFalso.iniciar();
		// Clearing the log makes the count start at zero: a bare tap and a button tap add one
		// entry each, while with contexto forced to 3 a tap adds none.
		ShadowLog.clear();
		f.tocar(10, 10);
		f.tocar("Levels");
		assertEquals(2, ShadowLog.getLogsForTag("Intersticial").size());
		f.activity.objMenus.contexto = 3;
		f.tocar(540, 960);
		assertEquals(2, ShadowLog.getLogsForTag("Intersticial").size());
	}
}
