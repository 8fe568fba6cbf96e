/*
 * Builds the whole game when the activity starts. The field initializers create every helper with
 * a reference back to this activity. onCreate then fills the levels, guns, texts and buttons,
 * loads saved progress, makes level 1 current and shows the GL view. The public lists are the
 * shared state that the helpers read and change. onResume and onPause start and stop the view and
 * the two sensors together, and each text and button gets its own texture slot in creation order.
 */
package mig.rdz.ar_skeetshooting;

import Botones.BotonMetodos;
import Botones.Botones;
import Botones.DibujarBotones;
import Botones.Nubes;

import Elementos.Armas;
import Elementos.Disco;
import Elementos.Niveles;
import Elementos.Textos;

import General.RGBA;
import General.XYZ;

import Importador.BlenderCargar;
import Importador.BlenderCargarArchivo;
import Importador.BlenderDibujarModelos;
import Importador.BlenderDibujarModelos_Mejorado;
import Importador.BlenderFigura;
import Importador.BlenderMateriales;

import Logica.LogicaArma;
import Logica.LogicaHits;
import Logica.LogicaJuego;
import Logica.LogicaMenuArmas;
import Logica.LogicaModoTiempo;
import Logica.LogicaModoVidas;
import Logica.LogicaMonedas;
import Logica.LogicaNiveles;
import Logica.LogicaRecord;
import Logica.Logica;
import Logica.Progreso;
import Logica.Sonido;

import Menus.Menus;

import Opengl.VortexView;

import Particula.ParticulaDibujar;
import Particula.ParticulaMetodos;
import Particula.Particula;

import Publicidad.Intersticial;

import Texturas.ArbolesDibujar;
import Texturas.Cielo;
import Texturas.Square;
import Texturas.SquarePiso;
import Texturas.TextoOpengl;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: creates every part of the game, fills the lists, loads the saved progress and shows
 * the GL view.
 */
public class MainActivity extends Activity {

	/**
	 * Null until onCreate, so helpers built by the field initializers cannot reach it from their
	 * constructors; Logica, Menus, TextoOpengl and DeviceOrientation only store the activity.
	 */
	public VortexView _vortexView;

	public List<Botones> listaBotones = new ArrayList<Botones>();
	public List<Textos> listaTextos = new ArrayList<Textos>();
	public List<Niveles> listaNiveles = new ArrayList<Niveles>();
	public List<Armas> listaArmas = new ArrayList<Armas>();
	public List<Disco> listaDisco = new ArrayList<Disco>();
	public List<Particula> listaParticula = new ArrayList<Particula>();
	public List<Nubes> listaNubes = new ArrayList<Nubes>();

	public BotonMetodos objBotonMetodos = new BotonMetodos(this);
	public DibujarBotones objDibujarBotones = new DibujarBotones(this);
	public Logica objLogica = new Logica(this);
	public LogicaArma objLogicaArma = new LogicaArma(this);
	public LogicaHits objLogicaHits = new LogicaHits(this);
	public LogicaJuego objLogicaJuego = new LogicaJuego(this);
	public LogicaMenuArmas objLogicaMenuArmas = new LogicaMenuArmas(this);
	public LogicaModoTiempo objLogicaModoTiempo = new LogicaModoTiempo(this);
	public LogicaModoVidas objLogicaModoVidas = new LogicaModoVidas();
	public LogicaMonedas objLogicaMonedas = new LogicaMonedas(this);
	public LogicaNiveles objLogicaNiveles = new LogicaNiveles(this);
	public LogicaRecord objLogicaRecord = new LogicaRecord();
	public Menus objMenus = new Menus(this);
	public Progreso objProgreso = new Progreso(this);
	public Sonido objSonido = new Sonido(this);
	public TimerUpdate objTimerUpdate = new TimerUpdate(this);
	public Cielo objCielo = new Cielo(this);
	public ArbolesDibujar objArbolesDibujar = new ArbolesDibujar(this);
	public ParticulaDibujar objParticulaDibujar = new ParticulaDibujar(this);
	public ParticulaMetodos objParticulaMetodos = new ParticulaMetodos(this);
	public Square objSquare = new Square();
	public SquarePiso objSquarePiso;
	public TextoOpengl objTextoOpengl = new TextoOpengl(this);
	public DeviceOrientation objDeviceOrientation = new DeviceOrientation(this);
	public BlenderMateriales objBlenderMateriales = new BlenderMateriales();
	public BlenderFigura objBlenderFigura = new BlenderFigura();
	public BlenderCargar objBlenderCargar = new BlenderCargar(this);
	public BlenderCargarArchivo objBlenderCargarArchivo = new BlenderCargarArchivo(this);
	public BlenderDibujarModelos objBlenderDibujarModelos = new BlenderDibujarModelos(this);
	public BlenderDibujarModelos_Mejorado objBlenderDibujarModelos_Mejorado = new BlenderDibujarModelos_Mejorado(this);
	public Intersticial objIntersticial = new Intersticial();

	public boolean terminarConFinish = false;

	SensorManager sensorManager;
	/**
	 * The next free texture slot. The eight texts take 27 to 34 and the buttons follow from 35.
	 * Square.loadGLTexture sizes its array as 27 plus both list lengths, so every slot handed out
	 * here fits.
	 */
	int siguienteTextura = Square.primerTexturaLibre;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Levels come before buttons because crearBotones makes one button per level, and texts
		// come before buttons, which fixes the slot each one gets.
		crearNiveles();
		crearArmas();
		crearTextos();
		crearBotones();

		objProgreso.obtenerProgresoNiveles();
		objProgreso.cargarMonedas();
		objLogicaNiveles.nivelActual = listaNiveles.get(0);
		objLogicaNiveles.cambiarPagina(0);
		objLogicaArma.cargarArma();

		// The lists are full before the view exists, since Square.loadGLTexture sizes its slots
		// from their lengths.
		_vortexView = new VortexView(this, this);
		setContentView(_vortexView);

		// Kept for onResume, which Android runs after onCreate.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		_vortexView.onResume();
		// DeviceOrientation needs readings from both sensors before it computes any aim.
		sensorManager.registerListener(objDeviceOrientation, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(objDeviceOrientation, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		_vortexView.onPause();
		// Stops the calls into Logica.apuntaCamara while the activity is hidden.
		sensorManager.unregisterListener(objDeviceOrientation);
	}

	/**
	 * Called from the GL thread too, so the Toast is posted to the UI thread.
	 */
	public void mandarMesajeUsuario(final String mensaje) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(MainActivity.this, mensaje, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void displayInterstitial() {
		objIntersticial.mostrar();
	}

	/**
	 * Two pages of 20 levels; each asks for more than the one before it.
	 */
	void crearNiveles() {
		// Level 1 gets 31, 2, 70, 25, 30, 88 and a factor of 1.02, 1.01, 1.02; level 40 gets 70,
		// 12, 1240, 220, 30, 20 and 1.8, 1.4, 1.8. The integer division n / 4 raises the second
		// number by one every four levels, and the seventh stops at 20 from level 35.
		for (int n = 1; n <= 40; n++) {
			listaNiveles.add(new Niveles(n, 30 + n, 2 + n / 4, 40 + 30 * n, 20 + 5 * n, 30, Math.max(20, 90 - 2 * n),
					new XYZ(1 + 0.02f * n, 1 + 0.01f * n, 1 + 0.02f * n), 0, 0));
		}
	}

	void crearArmas() {
		// Alpha 0, like the other colours built in this file.
		RGBA blanco = new RGBA(1f, 1f, 1f, 0f);
		listaArmas.add(new Armas("Pistol", R.drawable.arma1, new XYZ(1, 1, 0), new XYZ(0, 0, 0), new XYZ(0, 0, 0), 8, 2f, false, 0, 40, blanco, true, 0));
		listaArmas.add(new Armas("Rifle", R.drawable.arma2, new XYZ(1, 1, 0), new XYZ(0, 0, 0), new XYZ(0, 0, 0), 12, 4f, false, 0, 70, blanco, false, 150));
		listaArmas.add(new Armas("Machine gun", R.drawable.arma3, new XYZ(1, 1, 0), new XYZ(0, 0, 0), new XYZ(0, 0, 0), 30, 6f, true, 6, 60, blanco, false, 400));
	}

	/**
	 * The game reads texts 0 to 4 by index.
	 */
	void crearTextos() {
		// The arguments are the name, the first line, its place on the canvas, its place and size
		// on screen, colour, context, centred, text size as a fraction of the texture height,
		// texture resolution and visibility. The FPS counter is centred in play and starts hidden.
		agregarTexto("FPS", "X 0", 0.5f, 0.5f, 0.5f, 0.1f, 0.1f, new RGBA(1f, 1f, 0f, 0f), 3, true, 0.4f, 128, false);
		// The four game counters share x 0.16 and step down by 0.068. Their line starts at 0.02 of
		// the canvas, left aligned, at 0.09 × 256, about 23 pixels high.
		agregarTexto("Points", "Points 0", 0.02f, 0.5f, 0.16f, 0.668f, 0.3f, new RGBA(1f, 1f, 1f, 0f), 3, false, 0.09f, 256, true);
		agregarTexto("Efficiency", "Eff 0 %", 0.02f, 0.5f, 0.16f, 0.736f, 0.3f, new RGBA(1f, 1f, 1f, 0f), 3, false, 0.09f, 256, true);
		agregarTexto("Continuous", "Cont 0", 0.02f, 0.5f, 0.16f, 0.804f, 0.3f, new RGBA(1f, 1f, 1f, 0f), 3, false, 0.09f, 256, true);
		agregarTexto("Time", "Time 0", 0.02f, 0.5f, 0.16f, 0.872f, 0.3f, new RGBA(1f, 1f, 1f, 0f), 3, false, 0.09f, 256, true);
		agregarTexto("Monedas", "0", 0.05f, 0.5f, 0.16f, 0.1f, 0.15f, new RGBA(1f, 0.8f, 0f, 0f), 0, false, 0.4f, 128, true);
		// Its single empty line is replaced by Menus.cambiarAContexto5 before context 5 is shown.
		agregarTexto("Instrucciones", "", 0.1f, 0.1f, 0.5f, 0.42f, 0.9f, new RGBA(1f, 1f, 1f, 0f), 5, false, 0.05f, 512, true);
		agregarTexto("Menu arma", "", 0.4f, 0.4f, 0.5f, 0.5f, 1f, new RGBA(1f, 1f, 1f, 0f), 4, false, 0.03f, 512, true);
	}

	/**
	 * tamano goes to both axes of tamanoRelativo, and dibujarTexto scales by half of it times the
	 * width and height, so 0.3 on an 800 by 480 screen draws 240 by 144 pixels.
	 */
	void agregarTexto(String nombre, String linea, float xCanvas, float yCanvas, float x, float y, float tamano, RGBA color, int contexto, boolean centrado, float tamanoTexto, int resolucion, boolean visible) {
		// The line and its position are copied into ArrayLists because Arrays.asList is fixed in
		// size, and Menus.cambiarAContexto5 clears and adds to both.
		listaTextos.add(new Textos(nombre, siguienteTextura++, new ArrayList<String>(Arrays.asList(linea)), new ArrayList<XYZ>(Arrays.asList(new XYZ(xCanvas, yCanvas, 0))),
				new XYZ(x, y, 0), true, true, new XYZ(tamano, tamano, 0), color, contexto, centrado, tamanoTexto, resolucion, visible));
	}

	void crearBotones() {
		// Pairs of name and label, so a button's name can differ from what it shows.
		String[][] menuPrincipal = {{"Levels", "Levels"}, {"Guns", "Guns"}, {"5 lives", "5 lives"}, {"Instructions", "Instructions"}, {"Compartir", "Share"}, {"Exit", "Exit"}};
		for (int i = 0; i < menuPrincipal.length; i++) {
			// Stacked in context 0 at y 0.3, 0.4 and so on to 0.8.
			agregarBoton(menuPrincipal[i][0], menuPrincipal[i][1], 0, null, 0, 0.5f, 0.3f + 0.1f * i, 0.5f, 0.07f, true);
		}
		// Menus.cambiaContexto moves it to each menu that has a way back.
		agregarBoton("Back general", "Back", 1, null, 0, 0.5f, 0.96f, 0.3f, 0.05f, true);

		agregarBoton("Previous levels", "<", 1, null, 0, 0.15f, 0.88f, 0.2f, 0.06f, true);
		agregarBoton("Next levels", ">", 1, null, 0, 0.85f, 0.88f, 0.2f, 0.06f, true);
		// Each page lays out its levels on a grid of four columns at x 0.2 to 0.8, with rows 0.14
		// apart from y 0.12. With 20 per page, level 26 has enPagina 5 and sits at x 0.4, y 0.26.
		// valor holds the zero-based level index.
		for (int i = 0; i < listaNiveles.size(); i++) {
			int enPagina = i % objLogicaNiveles.cantidadPagNiveles;
			agregarBoton("Level " + (i + 1), "Level - " + (i + 1), 1, listaNiveles.get(i), i, 0.2f + 0.2f * (enPagina % 4), 0.12f + 0.14f * (enPagina / 4), 0.17f, 0.06f, true);
		}

		// Context 5 is the pre-game screen of a level.
		agregarBoton("Start level", "Start", 5, null, 0, 0.28f, 0.85f, 0.35f, 0.07f, true);
		agregarBoton("Guns instrucciones", "Guns", 5, null, 0, 0.72f, 0.85f, 0.35f, 0.07f, true);

		agregarBoton("Previous gun", "<", 4, null, 0, 0.15f, 0.88f, 0.2f, 0.06f, true);
		agregarBoton("Next gun", ">", 4, null, 0, 0.85f, 0.88f, 0.2f, 0.06f, true);
		// Buy and Use share one spot; only Use starts visible.
		agregarBoton("Buy this gun", "Buy this gun", 4, null, 0, 0.5f, 0.1f, 0.5f, 0.07f, false);
		agregarBoton("Use this gun", "Use this gun", 4, null, 0, 0.5f, 0.1f, 0.5f, 0.07f, true);

		// Context 3 is play; Next level and Repeat level start hidden.
		agregarBoton("Pausa", "Pausa", 3, null, 0, 0.85f, 0.05f, 0.25f, 0.05f, true);
		agregarBoton("Main menu", "Main menu", 3, null, 0, 0.85f, 0.12f, 0.25f, 0.05f, true);
		agregarBoton("Next level", "Next level", 3, null, 0, 0.7f, 0.8f, 0.4f, 0.07f, false);
		agregarBoton("Repeat level", "Repeat level", 3, null, 0, 0.3f, 0.8f, 0.4f, 0.07f, false);

		// Contexts 6 and 7 each get a single button of their own.
		agregarBoton("Easy", "Easy", 6, null, 0, 0.5f, 0.4f, 0.5f, 0.07f, true);
		agregarBoton("Borrar progreso", "Borrar progreso", 7, null, 0, 0.5f, 0.8f, 0.5f, 0.07f, true);
	}

	/**
	 * Buttons stay where they are drawn: the start and final positions are the same place.
	 */
	void agregarBoton(String nombre, String texto, int contexto, Niveles nivel, int valor, float x, float y, float ancho, float alto, boolean visible) {
		// Three separate XYZ objects, as Botones requires for its in-place position.
		// visibleContexto starts false until the first draw works it out, and the white colour has
		// alpha 0.
		listaBotones.add(new Botones(nombre, texto, valor, new XYZ(x, y, 0), new XYZ(x, y, 0), new XYZ(x, y, 0), new XYZ(ancho, alto, 0),
				new RGBA(1f, 1f, 1f, 0f), true, siguienteTextura++, true, false, contexto, nivel, new XYZ(0, 0, 0), visible));
	}
}
