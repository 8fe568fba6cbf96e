package Texturas;

import Elementos.Textos;

import General.RGBA;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;
import mig.rdz.ar_skeetshooting.R;

/**
 * A quad from -1 to 1 with one colour per corner, and the game's texture slots. Slots 0 to 26
 * hold the art; every text and every button takes one slot of its own above them.
 */
public class Square {

	public int[] textures = new int[0];

	/**
	 * Art slot and its drawable. Slot 3, the gun, is loaded from the current gun.
	 */
	static final int[][] arte = {
			{0, R.drawable.particula}, {4, R.drawable.disco}, {5, R.drawable.bala}, {16, R.drawable.nube},
			{18, R.drawable.arbol}, {19, R.drawable.estrella}, {23, R.drawable.moneda}, {26, R.drawable.instrucciones}};
	public static final int primerTexturaLibre = 27;

	// Clockwise seen from +z with y up, the front face the world uses (the floor sets GL_CW).
	FloatBuffer vertexBuffer = crearBuffer(new float[]{-1, -1, 0, -1, 1, 0, 1, -1, 0, 1, 1, 0});
	// The image's top row goes to y = -1, the top of the screen in the 2D overlay; the world turns
	// its quads 180 degrees around z for the same image to stand upright there.
	FloatBuffer textureBuffer = crearBuffer(new float[]{0, 0, 0, 1, 1, 0, 1, 1});
	FloatBuffer colorBuffer = crearBuffer(new float[16]);

	public static FloatBuffer crearBuffer(float[] valores) {
		ByteBuffer bb = ByteBuffer.allocateDirect(valores.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = bb.asFloatBuffer();
		buffer.put(valores);
		buffer.position(0);
		return buffer;
	}

	/**
	 * Makes a GL texture name for every slot, loads the art, and asks for the gun, every text and
	 * every button label to be drawn again into the new names.
	 */
	public void loadGLTexture(GL10 gl, MainActivity objPrograma) {
		textures = new int[primerTexturaLibre + objPrograma.listaTextos.size() + objPrograma.listaBotones.size()];
		gl.glGenTextures(textures.length, textures, 0);
		for (int[] k : arte) {
			recargarTextura(k[0], k[1], gl, objPrograma);
		}
		objPrograma.objLogicaArma.cambiarTexturaArma = true;
		objPrograma.objTextoOpengl.forzarActulizarBotonTexto = true;
		for (Textos k : objPrograma.listaTextos) {
			k.actualizarTextura = true;
		}
	}

	public void recargarTextura(int numTextura, int drawable, GL10 gl, MainActivity objPrograma) {
		subirBitmap(gl, textures[numTextura], BitmapFactory.decodeResource(objPrograma.getResources(), drawable));
	}

	public static void subirBitmap(GL10 gl, int nombreTextura, Bitmap bitmap) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, nombreTextura);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}

	/**
	 * mundo3D is true for quads in the 3D world, which keep face culling. In the 2D overlay the
	 * projection points y down, which reverses the winding, so culling is off for the quad.
	 * conTextura binds textures[numTextura] first; otherwise the bound texture stays.
	 */
	public void draw(GL10 gl, RGBA a, RGBA b, RGBA c, RGBA d, boolean mundo3D, boolean conTextura, int numTextura) {
		if (conTextura) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[numTextura]);
		}
		for (RGBA k : new RGBA[]{a, b, c, d}) {
			colorBuffer.put(k.R).put(k.G).put(k.B).put(k.A);
		}
		colorBuffer.position(0);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);

		if (!mundo3D) gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		if (!mundo3D) gl.glEnable(GL10.GL_CULL_FACE);
	}
}
