/*
 * Renders the shared particle list as textured quads using the texture in slot 0 of objSquare,
 * skipping particles whose contexto differs from the current menu context. Depth testing is off
 * and blending is on while drawing, and both are restored afterwards.
 */
package Particula;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

public class ParticulaDibujar {

	MainActivity objPrograma;

	public ParticulaDibujar(MainActivity p_objPrograma)
	{
		objPrograma=p_objPrograma;
	}
	
	public void dibujarParticulas(GL10 gl)
	{
		//Texturas
    	gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		// Each source fragment is scaled by the destination alpha and added onto the existing
		// colour, so particles brighten what lies behind them.
		gl.glBlendFunc(GL10.GL_DST_ALPHA, GL10.GL_ONE);
    	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    	gl.glEnable(GL10.GL_TEXTURE_2D);
    	gl.glBindTexture(GL10.GL_TEXTURE_2D, objPrograma.objSquare.textures[0]);
    	
    	for(int cont=0;cont<objPrograma.listaParticula.size();cont++)
    	{
    		Particula k=objPrograma.listaParticula.get(cont);
    		// Particles from other contexts are skipped but stay in the list.
    		if(k.contexto==objPrograma.objMenus.contexto)
			{
				gl.glColor4f(k.colorRGBA.R, k.colorRGBA.G, k.colorRGBA.B,k.colorRGBA.A);
				gl.glPushMatrix();
				gl.glTranslatef(k.posicionXYZ.X, k.posicionXYZ.Y, k.posicionXYZ.Z);
				
		    	gl.glRotatef(k.rotacionXYZ.X, 1, 0, 0);
		    	gl.glRotatef(k.rotacionXYZ.Y, 0, 1, 0);
		    	gl.glRotatef(k.rotacionXYZ.Z, 0 , 0, 1);
		    	// The drawn size is the base size times constanteTamaño. For example, a size of 10
		    	// with a constant of 0.5 draws at 5, and 0 collapses the quad.
		    	gl.glScalef(k.tamaño.X*k.constanteTamaño, k.tamaño.Y*k.constanteTamaño, k.tamaño.Z*k.constanteTamaño);
		    	
		    	objPrograma.objSquare.draw(gl, k.colorRGBA, k.colorRGBA, k.colorRGBA, k.colorRGBA, true, false, 0);
				gl.glPopMatrix();	
			}
    	}
        // Turns depth testing back on, which later draws depend on.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
    	gl.glEnable(GL10.GL_DEPTH_TEST);
	}
	
}
