package Texturas;

import Botones.Botones;

import Elementos.Textos;

import General.RGBA;
import General.XYZ;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

/**
 * Draws texts and button labels on an Android Canvas, uploads them to their texture slots and
 * shows them in the 2D overlay. Positions and text sizes on the canvas are fractions of it.
 */
public class TextoOpengl {

	/**
	 * Set when a button label may have changed; controlarTextoBotones draws every visible
	 * button's label again and clears it.
	 */
	public boolean forzarActulizarBotonTexto = true;

	MainActivity objPrograma;

	// Button labels: black text centred on an orange box, which stays readable under the
	// additive blending the buttons are drawn with.
	static final List<XYZ> centroBoton = Collections.singletonList(new XYZ(0.5f, 0.5f, 0f));
	static final RGBA negro = new RGBA(0f, 0f, 0f, 1f);
	static final RGBA blanco = new RGBA(1f, 1f, 1f, 1f);

	public TextoOpengl(MainActivity objPrograma) {
		this.objPrograma = objPrograma;
	}

	public void crearTexto(Textos texto) {
		subirTexto(texto.numTextura, texto.resolucionTextura, texto.resolucionTextura, texto.listaTexto, texto.posRelativaCanvasTextos,
				texto.tamanoTexto, texto.colorTexto, texto.textoCentrado, Color.TRANSPARENT);
	}

	public void controlarTextoBotones() {
		if (forzarActulizarBotonTexto) {
			forzarActulizarBotonTexto = false;
			for (Botones k : objPrograma.listaBotones) {
				if (k.visible) {
					subirTexto(k.numTextura, 256, 64, Collections.singletonList(k.texto), centroBoton, 0.5f, negro, true, Color.rgb(230, 140, 30));
				}
			}
		}
	}

	/**
	 * The colour's alpha is left out: the game gives its colours alpha 0 and draws them opaque.
	 */
	void subirTexto(int numTextura, int ancho, int alto, List<String> lineas, List<XYZ> posiciones, float tamanoTexto, RGBA color, boolean centrado, int fondo) {
		Bitmap bitmap = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(fondo);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(tamanoTexto * alto);
		paint.setColor(Color.rgb((int) (color.R * 255), (int) (color.G * 255), (int) (color.B * 255)));
		paint.setTextAlign(centrado ? Paint.Align.CENTER : Paint.Align.LEFT);
		for (int i = 0; i < lineas.size(); i++) {
			// The position is the line's middle, so the baseline goes a third of the size below.
			canvas.drawText(lineas.get(i), posiciones.get(i).X * ancho, posiciones.get(i).Y * alto + paint.getTextSize() / 3, paint);
		}
		GL10 gl = objPrograma._vortexView._renderer.gl;
		Square.subirBitmap(gl, objPrograma.objSquare.textures[numTextura], bitmap);
	}

	/**
	 * Draws every visible text of the current contexto, centred at posicionRelativa and sized by
	 * tamanoRelativo, as fractions of the screen. Call it in the 2D overlay.
	 */
	public void dibujarTexto(GL10 gl) {
		float w = objPrograma._vortexView._renderer._width;
		float h = objPrograma._vortexView._renderer._height;

		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		// Android uploads premultiplied colours.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		for (Textos k : objPrograma.listaTextos) {
			if (k.visible && k.contexto == objPrograma.objMenus.contexto) {
				gl.glPushMatrix();
				gl.glTranslatef(k.posicionRelativa.X * w, k.posicionRelativa.Y * h, 0f);
				gl.glScalef(k.tamanoRelativo.X * w / 2, k.tamanoRelativo.Y * h / 2, 0f);
				objPrograma.objSquare.draw(gl, blanco, blanco, blanco, blanco, false, true, k.numTextura);
				gl.glPopMatrix();
			}
		}

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_DEPTH_TEST);
	}
}
