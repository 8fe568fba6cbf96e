package mig.rdz.ar_skeetshooting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLUtils;
import android.view.MotionEvent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test stand-in for the GPU: a GL10 that hands out texture names, remembers the bound texture,
 * which textures were drawn, and (through SombraGLUtils) what each texture was given.
 */
public class GlFalso implements InvocationHandler {

	static GlFalso actual;

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);
	int siguienteNombre = 1;
	int ligada;
	/** What Canvas drew into each texture name, by name. */
	public final Map<Integer, String> subidas = new HashMap<Integer, String>();
	/** Texture bound at each draw call. */
	public final List<Integer> dibujadas = new ArrayList<Integer>();

	public MainActivity activity;
	public ActivityController<MainActivity> controlador;
	public final List<String> mezclas = new ArrayList<String>();
	/** The y of each normal given with glNormal3f. */
	public final List<Float> normalesY = new ArrayList<Float>();
	final List<ShadowMediaPlayer> sonidos = java.util.Collections.synchronizedList(new ArrayList<ShadowMediaPlayer>());

	public Object invoke(Object proxy, Method m, Object[] args) {
		switch (m.getName()) {
			case "glGenTextures":
				for (int i = 0; i < (Integer) args[0]; i++) ((int[]) args[1])[(Integer) args[2] + i] = siguienteNombre++;
				break;
			case "glBindTexture":
				ligada = (Integer) args[1];
				break;
			case "glBlendFunc":
				mezclas.add(args[0] + " " + args[1]);
				break;
			case "glNormal3f":
				normalesY.add((Float) args[1]);
				break;
			case "glDrawArrays":
			case "glDrawElements":
				dibujadas.add(ligada);
				break;
		}
		return m.getReturnType() == int.class ? 0 : null;
	}

	/** Starts the game as the phone does and gives it a 1080 x 1920 surface. */
	public static GlFalso iniciar() {
		GlFalso f = new GlFalso();
		actual = f;
		ShadowMediaPlayer.setCreateListener((player, sombra) -> f.sonidos.add(sombra));
		f.controlador = Robolectric.buildActivity(MainActivity.class).setup();
		f.activity = f.controlador.get();
		f.activity._vortexView._renderer.onSurfaceCreated(f.gl, null);
		f.activity._vortexView._renderer.onSurfaceChanged(f.gl, 1080, 1920);
		f.cuadros(1);
		return f;
	}

	/** The game's saved progress, to set before a start or read after. */
	public static SharedPreferences preferencias() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasSkeetAR_MARR", Context.MODE_PRIVATE);
	}

	public Botones.Botones boton(String nombre) {
		for (Botones.Botones k : activity.listaBotones) if (k.nombre.equals(nombre)) return k;
		throw new AssertionError("no button " + nombre);
	}

	public Elementos.Textos texto(String nombre) {
		for (Elementos.Textos k : activity.listaTextos) if (k.nombre.equals(nombre)) return k;
		throw new AssertionError("no text " + nombre);
	}

	/** How often the texture in this slot was drawn since the list was last cleared. */
	public int vecesDibujada(int numTextura) {
		return java.util.Collections.frequency(dibujadas, activity.objSquare.textures[numTextura]);
	}

	public void cuadros(int n) {
		for (int i = 0; i < n; i++) activity._vortexView._renderer.onDrawFrame(gl);
	}

	/** Sonido plays on threads of its own: waits up to 3 s for a player of this sound. */
	public boolean sono(int sonido) throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			synchronized (sonidos) {
				for (ShadowMediaPlayer k : sonidos) if (k.getSourceResId() == sonido) return true;
			}
			Thread.sleep(100);
		}
		return false;
	}

	public String textura(int numTextura) {
		return subidas.get(activity.objSquare.textures[numTextura]);
	}

	public void tocar(float x, float y) {
		activity._vortexView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity._vortexView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	/** Touches the middle of the button with this nombre, where DibujarBotones draws it, then draws a frame. */
	public void tocar(String nombre) {
		Botones.Botones k = boton(nombre);
		tocar(k.posicionRelativa.X * 1080, k.posicionRelativa.Y * 1920);
		cuadros(1);
	}

	StringBuilder lienzo = new StringBuilder();

	@Implements(GLUtils.class)
	public static class SombraGLUtils {
		@Implementation
		protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
			actual.subidas.put(actual.ligada, actual.lienzo.length() > 0 ? actual.lienzo.toString() : shadowOf(bitmap).getDescription());
			actual.lienzo.setLength(0);
		}
	}

	/** Keeps the lines drawn on a Canvas until the next upload. */
	@Implements(Canvas.class)
	public static class SombraCanvas extends ShadowLegacyCanvas {
		@Override
		@Implementation
		protected void drawText(String texto, float x, float y, Paint paint) {
			super.drawText(texto, x, y, paint);
			actual.lienzo.append(actual.lienzo.length() > 0 ? "\n" : "").append(texto);
		}
	}
}
