/*
 * Plays level 1 and the 5 lives mode through the real activity, with GlFalso standing in for GL.
 * Robolectric shadows stand in for sensors, sounds, toasts and dialogs. empezar takes the path
 * Levels, Level 1, Start level that most tests share, and disparar touches the middle of the 1080
 * x 1920 surface and draws a frame. Tests put discs straight into listaDisco at chosen positions,
 * set logic fields directly to reach an end state quickly, and feed sensor events either straight
 * to objDeviceOrientation or through ShadowSensorManager when registration itself is checked.
 */
package mig.rdz.ar_skeetshooting;

import Elementos.Disco;

import General.XYZ;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GlFalso.SombraGLUtils.class, GlFalso.SombraCanvas.class})
public class JuegoTest {

	// These are the middle of the 1080 x 1920 surface that iniciar gives the renderer.
	static final int CENTRO_X = 540;
	static final int CENTRO_Y = 960;

	/** Level 1 from the level list, started with its Start button. */
	GlFalso empezar() {
		GlFalso f = GlFalso.iniciar();
		f.tocar("Levels");
		f.tocar("Level 1");
		// The level screen is drawn once before its Start button is touched.
		f.cuadros(1);
		f.tocar("Start level");
		return f;
	}

	void sensor(GlFalso f, int tipo, float x, float y, float z) {
		// This calls onSensorChanged directly, so no sensor has to be registered with the
		// SensorManager shadow.
		f.activity.objDeviceOrientation.onSensorChanged(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(tipo)).setValues(new float[]{x, y, z}).build());
	}

	/**
	 * What the sensors read for a phone held like a camera looking toward rumbo (radians from
	 * north, clockwise), tilted up by inclinacion.
	 */
	SensorEventBuilder[] lecturas(float rumbo, float inclinacion) {
		// Example: with rumbo 0 and no tilt, gravity reads (0, 9.81, 0), like an upright phone,
		// and the field reads (0, -40, -20). With a tilt of 0.2, gravity becomes about (0, 9.61,
		// -1.95).
		double s = Math.sin(rumbo), c = Math.cos(rumbo), st = Math.sin(inclinacion), ct = Math.cos(inclinacion);
		float[] gravedad = {0, (float) (9.81 * ct), (float) (-9.81 * st)};
		// Earth's field: 20 µT to the north, 40 µT down.
		float[] campo = {(float) (-20 * s), (float) (-20 * c * st - 40 * ct), (float) (-20 * c * ct + 40 * st)};
		return new SensorEventBuilder[]{
				SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(gravedad),
				SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)).setValues(campo)};
	}

	void disparar(GlFalso f) {
		// One frame is drawn after the touch so the checks see the shot handled.
		f.tocar(CENTRO_X, CENTRO_Y);
		f.cuadros(1);
	}

	/** A disc standing still on the line the gun aims at before any sensor reading. */
	void discoEnLaMira(GlFalso f) {
		// The second vector is zero, so the disc keeps y -2.5 across frames, as the pause test
		// checks.
		f.activity.listaDisco.add(new Disco(new XYZ(0, -2.5f, -5), new XYZ(0, 0, 0)));
	}

	@Test
	public void unNivelPorTiempoLanzaDiscosYCuentaElTiempo() {
		GlFalso f = empezar();
		assertEquals(3, f.activity.objMenus.contexto);
		assertEquals("Touch the screen anywhere to shoot", ShadowToast.getTextOfLatestToast());
		// No disc is expected after 86 frames, and at least one by frame 176.
		f.cuadros(86);
		assertTrue(f.activity.listaDisco.isEmpty());
		f.cuadros(90);
		assertFalse(f.activity.listaDisco.isEmpty());
		Disco disco = f.activity.listaDisco.get(0);
		float z = disco.posicion.Z;
		f.cuadros(1);
		// The disc's Z must fall by the next frame.
		assertTrue(disco.posicion.Z < z);
		assertEquals("Time 27", f.textura(f.texto("Time").numTextura));

		float tiempo = f.activity.objLogicaModoTiempo.tiempoSegundos;
		// A disc near y -5 that is moving down. On the next frame the clock loses one frame of
		// 1/60 s plus 1 s: for example, 27.05 becomes about 26.033.
		f.activity.listaDisco.add(new Disco(new XYZ(0, -4.99f, -10), new XYZ(0, -0.1f, 0)));
		f.cuadros(1);
		assertEquals(tiempo - 1 - 1 / 60f, f.activity.objLogicaModoTiempo.tiempoSegundos, 0.001f);
	}

	@Test
	public void elTelefonoApuntaElArmaDesdeElRumboDelInicio() {
		SensorManager sensores = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager sombra = shadowOf(sensores);
		// Both sensors are added before empezar so the activity has them to register for;
		// registration is then checked, and its removal on pause.
		sombra.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		sombra.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		GlFalso f = empezar();
		assertTrue(sombra.hasListener(f.activity.objDeviceOrientation));
		Opengl.VortexRenderer r = f.activity._vortexView._renderer;

		// The first reading at rumbo 2 rad is the start heading, so the aim is straight ahead at
		// (0, 0, -10).
		for (SensorEventBuilder k : lecturas(2f, 0f)) sombra.sendSensorEventToListeners(k.build());
		assertEquals(0, r.apuntaCamaraX, 0.01f);
		assertEquals(0, r.apuntaCamaraY, 0.01f);
		assertEquals(-10, r.apuntaCamaraZ, 0.01f);

		for (int i = 0; i < 200; i++) for (SensorEventBuilder k : lecturas(2.3f, 0f)) sombra.sendSensorEventToListeners(k.build());
		// At 0.3 rad from the start heading, X is expected at 10·sin(0.3·40°) = 10·sin 12°, about
		// 2.08.
		assertEquals(10 * Math.sin(Math.toRadians(0.3 * 40)), r.apuntaCamaraX, 0.05f);
		assertEquals(0, r.apuntaCamaraY, 0.05f);

		for (int i = 0; i < 200; i++) for (SensorEventBuilder k : lecturas(2f, 0.2f)) sombra.sendSensorEventToListeners(k.build());
		assertEquals(0, r.apuntaCamaraX, 0.05f);
		// Back at the start heading and tilted up 0.2 rad, X returns to about 0 and Y is expected
		// at 0.2·20 = 4.
		assertEquals(0.2 * 20, r.apuntaCamaraY, 0.05f);

		f.controlador.pause();
		assertFalse(sombra.hasListener(f.activity.objDeviceOrientation));
	}

	@Test
	public void unDisparoAcertadoQuitaElDiscoYSumaPuntosConCombo() throws Exception {
		GlFalso f = empezar();
		// The particle count is taken before the hit, which should add six.
		int particulas = f.activity.listaParticula.size();
		discoEnLaMira(f);
		disparar(f);
		// One shot takes one bullet. 7 left matches the 8 that a reload gives below.
		assertEquals(7, f.activity.objLogicaArma.balas);
		assertTrue(f.sono(R.raw.glauncher));
		assertTrue(f.activity.listaDisco.isEmpty());
		assertEquals(particulas + 6, f.activity.listaParticula.size());
		// The first hit scores 10 and the combo text stays hidden. The second scores 20, shown as
		// "X 2", for 30 in total, and efficiency is 2 of 2, or 100.
		assertEquals(10, f.activity.objLogicaJuego.puntos);
		assertFalse(f.activity.listaTextos.get(0).visible);

		discoEnLaMira(f);
		disparar(f);
		assertEquals(30, f.activity.objLogicaJuego.puntos);
		assertTrue(f.activity.listaTextos.get(0).visible);
		assertEquals("X 2", f.textura(f.activity.listaTextos.get(0).numTextura));
		assertEquals(100, f.activity.objLogicaHits.eficiencia, 0.01f);

		// A shot with no disc is a miss: 2 hits of 3 shots gives 66.67. The current streak resets
		// to 0 while its maximum stays 2.
		disparar(f);
		assertEquals(66.67f, f.activity.objLogicaHits.eficiencia, 0.01f);
		assertEquals(0, f.activity.objLogicaHits.hitsSeguidos);
		assertEquals(2, f.activity.objLogicaHits.hitsSeguidosMax);
	}

	@Test
	public void sinBalasSuenaVacioYPideRecargar() throws Exception {
		GlFalso f = empezar();
		// With an empty gun the touch plays the empty sound and shows the reload hint, and the
		// count stays 0.
		f.activity.objLogicaArma.balas = 0;
		disparar(f);
		assertTrue(f.sono(R.raw.emptygun));
		assertEquals("Point to the floor to reload", ShadowToast.getTextOfLatestToast());
		assertEquals(0, f.activity.objLogicaArma.balas);
	}

	@Test
	public void apuntarAlPisoRecargaUnaVezHastaLevantarElTelefono() throws Exception {
		GlFalso f = empezar();
		f.activity.objLogicaArma.balas = 0;
		// Gravity almost entirely on z is the reading this test uses for pointing at the floor; it
		// refills the gun to 8.
		sensor(f, Sensor.TYPE_ACCELEROMETER, 0, 0.5f, 9.8f);
		f.cuadros(1);
		assertEquals(8, f.activity.objLogicaArma.balas);
		assertTrue(f.sono(R.raw.gunreload));

		f.activity.objLogicaArma.balas = 0;
		// A part-way tilt and then the floor again gives no second reload, so the count stays 0.
		sensor(f, Sensor.TYPE_ACCELEROMETER, 0, 5f, 7f);
		f.cuadros(1);
		sensor(f, Sensor.TYPE_ACCELEROMETER, 0, 0.5f, 9.8f);
		f.cuadros(1);
		assertEquals(0, f.activity.objLogicaArma.balas);

		// Gravity on y counts as the phone raised, so the next floor reading reloads again.
		sensor(f, Sensor.TYPE_ACCELEROMETER, 0, 9.8f, 0.5f);
		f.cuadros(1);
		sensor(f, Sensor.TYPE_ACCELEROMETER, 0, 0.5f, 9.8f);
		f.cuadros(1);
		assertEquals(8, f.activity.objLogicaArma.balas);
	}

	@Test
	public void laMetralletaDisparaMientrasSeMantieneElToque() {
		// Owning the machine gun is saved before the start. Two Next gun steps and Use this gun
		// select it, and 30 bullets confirm the choice.
		GlFalso.preferencias().edit().putBoolean("Arma: Machine gun", true).commit();
		GlFalso f = GlFalso.iniciar();
		f.tocar("Levels");
		f.tocar("Level 1");
		f.cuadros(1);
		f.tocar("Guns instrucciones");
		f.tocar("Next gun");
		f.tocar("Next gun");
		f.tocar("Use this gun");
		f.tocar("Start level");
		assertEquals(30, f.activity.objLogicaArma.balas);

		// With the touch held, 12 frames use two bullets (30 to 28). After release, 20 more frames
		// use none.
		f.activity._vortexView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, CENTRO_X, CENTRO_Y, 0));
		f.cuadros(12);
		assertEquals(28, f.activity.objLogicaArma.balas);
		f.activity._vortexView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, CENTRO_X, CENTRO_Y, 0));
		f.cuadros(20);
		assertEquals(28, f.activity.objLogicaArma.balas);
	}

	@Test
	public void cumplirLasTresMetasTerminaElNivelConTresEstrellasYMonedas() {
		GlFalso f = empezar();
		// Four hits in a row on level 1 meet all three goals. The game ends and pauses, 25 coins
		// are paid and saved, and 3 stars are stored for level 1.
		for (int i = 0; i < 4; i++) {
			discoEnLaMira(f);
			disparar(f);
		}
		assertTrue(f.activity.objLogicaJuego.pause);
		assertTrue(f.activity.objLogicaJuego.gameOver);
		assertEquals(25, f.activity.objLogicaMonedas.monedas);
		assertEquals(25, GlFalso.preferencias().getInt("Monedas", 0));
		assertEquals(3, GlFalso.preferencias().getInt("EstrellasNivel1", 0));
		// The draw list is cleared so the count covers one frame, in which the texture in slot 19
		// is expected three times.
		f.dibujadas.clear();
		f.cuadros(1);
		assertEquals(3, f.vecesDibujada(19));
		assertTrue(f.boton("Repeat level").visible);
		assertTrue(f.boton("Next level").visible);

		f.tocar("Next level");
		f.cuadros(1);
		// Next level leads to contexto 5 with level 2 loaded. Repeat level, in the next test,
		// leads to the same contexto with level 1.
		assertEquals(5, f.activity.objMenus.contexto);
		assertEquals(2, f.activity.objLogicaNiveles.nivelActual.numeroNivel);
	}

	@Test
	public void acabarElTiempoSinPuntosNoDaEstrellaYSoloDejaRepetir() {
		GlFalso f = empezar();
		// The 0.01 s left runs out within one frame of 1/60 s, ending the level with no points.
		f.activity.objLogicaModoTiempo.tiempoSegundos = 0.01f;
		f.cuadros(1);
		assertTrue(f.activity.objLogicaJuego.gameOver);
		assertEquals(0, f.activity.objLogicaMonedas.monedas);
		assertFalse(f.boton("Next level").visible);
		assertTrue(f.boton("Repeat level").visible);

		f.tocar("Repeat level");
		f.cuadros(1);
		assertEquals(5, f.activity.objMenus.contexto);
		assertEquals(1, f.activity.objLogicaNiveles.nivelActual.numeroNivel);
		assertFalse(f.boton("Repeat level").visible);
	}

	@Test
	public void lasEstrellasYLasMonedasSiguenLasMetasCumplidas() {
		GlFalso f = empezar();
		Logica.LogicaJuego juego = f.activity.objLogicaJuego;
		f.activity.objLogicaModoTiempo.tiempoSegundos = 0;
		// The stored stars are reset before each case, and comprobarPasoNivel is called directly.
		// The cases set the goals at 70 points, efficiency over 30, and a streak of 2. Coins add
		// up across cases: 0, 2, 12 and 12.
		int[][] casos = {
				// puntos, eficiencia, seguidos -> estrellas guardadas, monedas pagadas
				{69, 100, 9, 0, 0}, {70, 30, 1, 1, 2}, {70, 31, 1, 2, 12}, {70, 30, 2, 2, 12}};
		int monedas = 0;
		for (int[] k : casos) {
			GlFalso.preferencias().edit().putInt("EstrellasNivel1", 0).commit();
			juego.puntos = k[0];
			f.activity.objLogicaHits.eficiencia = k[1];
			f.activity.objLogicaHits.hitsSeguidosMax = k[2];
			juego.comprobarPasoNivel();
			monedas += k[4];
			assertEquals(k[3], GlFalso.preferencias().getInt("EstrellasNivel1", 0));
			assertEquals(monedas, f.activity.objLogicaMonedas.monedas);
		}
	}

	@Test
	public void pausaCongelaElJuegoYOscureceLaPantalla() {
		GlFalso f = empezar();
		f.cuadros(100);
		f.tocar("Pausa");
		assertTrue(f.activity.objLogicaJuego.pause);
		float tiempo = f.activity.objLogicaModoTiempo.tiempoSegundos;
		discoEnLaMira(f);
		// The blend calls are cleared so the "770 769" pair, which GlFalso records as source then
		// destination, must come from the paused frames.
		f.mezclas.clear();
		f.cuadros(10);
		assertEquals(tiempo, f.activity.objLogicaModoTiempo.tiempoSegundos, 0f);
		// The disc just added keeps y -2.5 while the game is paused.
		assertEquals(-2.5f, f.activity.listaDisco.get(f.activity.listaDisco.size() - 1).posicion.Y, 0f);
		assertTrue(f.mezclas.contains("770 769"));

		f.tocar("Pausa");
		assertFalse(f.activity.objLogicaJuego.pause);
		// After unpausing, the clock moves again on the next frame.
		f.cuadros(1);
		assertTrue(f.activity.objLogicaModoTiempo.tiempoSegundos < tiempo);
	}

	@Test
	public void menuPrincipalPreguntaDuranteElJuegoYNoTrasElFinal() {
		GlFalso f = empezar();
		f.tocar("Main menu");
		// During play, Main menu asks first. The negative button keeps contexto 3, and the
		// positive one leads to 0.
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Go to main menu?", shadowOf(dialogo).getMessage().toString());
		dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(3, f.activity.objMenus.contexto);
		dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, f.activity.objMenus.contexto);

		GlFalso g = empezar();
		g.activity.objLogicaModoTiempo.tiempoSegundos = 0;
		g.cuadros(1);
		// The dialog shadow is reset so the null check sees only dialogs after this point. After
		// game over, Main menu goes straight to contexto 0.
		ShadowAlertDialog.reset();
		g.tocar("Main menu");
		assertEquals(0, g.activity.objMenus.contexto);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void elModoCincoVidasTerminaAlCaerElQuintoDisco() {
		GlFalso f = GlFalso.iniciar();
		// Easy in 5 lives mode starts play in contexto 3, and touching Pausa there leaves pause
		// false.
		f.tocar("5 lives");
		f.tocar("Easy");
		f.cuadros(1);
		assertEquals(3, f.activity.objMenus.contexto);
		assertTrue(f.activity.objLogicaModoVidas.modo5Vidas);
		f.tocar("Pausa");
		assertFalse(f.activity.objLogicaJuego.pause);
		for (int i = 0; i < 5; i++) {
			assertFalse(f.activity.objLogicaJuego.gameOver);
			// Each disc low and falling is lost on its frame; the fifth loss ends the game and
			// pauses it.
			f.activity.listaDisco.add(new Disco(new XYZ(0, -4.99f, -10), new XYZ(0, -0.1f, 0)));
			f.cuadros(1);
		}
		assertTrue(f.activity.objLogicaJuego.gameOver);
		assertTrue(f.activity.objLogicaJuego.pause);
	}

	@Test
	public void elRecordDeCincoVidasSeGuardaYSeLee() {
		GlFalso f = GlFalso.iniciar();
		f.activity.objLogicaJuego.puntos = 45;
		// The record is stored under Record1. cargarRecords5Vidas prints to System.out, which is
		// captured here and restored in finally.
		f.activity.objProgreso.guardarRecord5Vidas("Ana");
		assertEquals("Ana", GlFalso.preferencias().getString("Record1", ""));
		PrintStream salida = System.out;
		ByteArrayOutputStream leido = new ByteArrayOutputStream();
		System.setOut(new PrintStream(leido));
		try {
			f.activity.objProgreso.cargarRecords5Vidas();
		} finally {
			System.setOut(salida);
		}
		assertTrue(leido.toString(), leido.toString().startsWith("RecordPlayer 600"));
	}

	@Test
	public void elComboSeCortaTrasSesentaCuadrosSinAcertar() {
		GlFalso f = empezar();
		discoEnLaMira(f);
		disparar(f);
		// After 60 frames without a hit the combo is gone. The next hit scores 10 alone, for 20 in
		// total, and the combo text stays hidden.
		f.cuadros(60);
		discoEnLaMira(f);
		disparar(f);
		assertEquals(20, f.activity.objLogicaJuego.puntos);
		assertFalse(f.activity.listaTextos.get(0).visible);
	}
}
