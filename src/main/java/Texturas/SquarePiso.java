package Texturas;

import android.graphics.BitmapFactory;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;
import mig.rdz.ar_skeetshooting.R;

/**
 * The textured floor: a quad from -1 to 1 on x and z at y = 0, seen from above.
 */
public class SquarePiso {

	MainActivity objPrograma;
	int[] textura = new int[1];
	FloatBuffer vertexBuffer;
	FloatBuffer textureBuffer;
	FloatBuffer colorBuffer;

	public SquarePiso(MainActivity objPrograma) {
		this.objPrograma = objPrograma;
	}

	public void nuevo(GL10 gl) {
		// Clockwise seen from above, as the renderer's glFrontFace(GL_CW) wants.
		vertexBuffer = Square.crearBuffer(new float[]{-1, 0, -1, 1, 0, -1, -1, 0, 1, 1, 0, 1});
		textureBuffer = Square.crearBuffer(new float[]{0, 0, 1, 0, 0, 1, 1, 1});
		colorBuffer = Square.crearBuffer(new float[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1});
		gl.glGenTextures(1, textura, 0);
		Square.subirBitmap(gl, textura[0], BitmapFactory.decodeResource(objPrograma.getResources(), R.drawable.piso));
	}

	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textura[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
