/*
 * Keeps a list of ten random tree positions and draws a textured quad at each one. generarArboles
 * must fill the list before dibujarArboles shows anything, and calling it again replaces the set.
 */
package Texturas;

import General.RGBA;
import General.XYZ;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

public class ArbolesDibujar {

	List<XYZ> posicionesArboles=new ArrayList<XYZ>();

	MainActivity objPrograma;
	
	public ArbolesDibujar(MainActivity p_objPrograma)
	{
		objPrograma=p_objPrograma;
	}

	public void generarArboles()
	{
		// Clearing first makes regeneration replace the trees instead of accumulating them.
		posicionesArboles.clear();
		for(int i=0;i<10;i++)
    	{
			// X is in [-100, 100), Y is fixed at -5 and Z is in (-100, -20], placing every tree in
			// front of the origin.
			posicionesArboles.add(new XYZ(((float)(Math.random()*200.0f))-100.0f, -5.0f, -((float)(Math.random()*80.0f))-20.0f));
    	}
	}
	
    public void dibujarArboles(GL10 gl)
    {
    	gl.glEnableClientState (GL10.GL_TEXTURE_COORD_ARRAY);
    	gl.glEnable(GL10.GL_TEXTURE_2D);
    	gl.glDisable(GL10.GL_DEPTH_TEST);
    	gl.glEnable(GL10.GL_BLEND);
    	
        for(XYZ k:posicionesArboles)
    	{
    		gl.glPushMatrix();
    		gl.glTranslatef(k.X, k.Y, k.Z);
    		gl.glRotatef(180.0f, 0, 0, 1);
    		// Additive blending that weights the source by its own colour, set for each tree.
    		gl.glBlendFunc(GL10.GL_SRC_COLOR, GL10.GL_ONE);
    		// A Z scale of 0 flattens the quad onto its plane.
    		gl.glScalef(3.0f, 4.0f, 0.0f);
    		objPrograma.objSquare.draw(gl, new RGBA(1.0f,1.0f,1.0f,0.0f), new RGBA(1.0f,1.0f,1.0f,0.0f), new RGBA(1.0f,1.0f,1.0f,0.0f), new RGBA(1.0f,1.0f,1.0f,0.0f), true, true, 18);
    		gl.glPopMatrix();
    	}
        
    	// Restores depth testing and clears texture state so that later geometry draws normally.
    	gl.glDisable(GL10.GL_BLEND);
    	gl.glEnable(GL10.GL_DEPTH_TEST);
    	gl.glDisable(GL10.GL_TEXTURE_2D);
    	gl.glDisableClientState (GL10.GL_TEXTURE_COORD_ARRAY);
    }
}
