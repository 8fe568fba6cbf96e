/*
 * Builds and animates the sky. agregarNubesAleat replaces the cloud list with three to five random
 * clouds and replaces the whole particle list with one permanent sun particle plus four ray
 * particles, all in context 3. controlarEfectosSol runs afterwards, resizing the sun and rotating
 * and lengthening the rays according to how close the camera's aim is to the sun.
 * tamanoSolOriginal is shared state, so agregarNubesAleat must run before controlarEfectosSol.
 * dibujarNubes renders the clouds with the same blending as particles.
 */
package Texturas;

import Botones.Nubes;

import General.RGBA;
import General.XYZ;

import Particula.Particula;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

public class Cielo {
		
	/**
	 * Base sun size, kept because controlarEfectosSol overwrites the sun's tamaño each call.
	 */
	float tamanoSolOriginal=0;
	
	MainActivity objPrograma;
	
	public Cielo(MainActivity p_objPrograma)
	{
		objPrograma=p_objPrograma;
	}
	
	public void agregarNubesAleat()
    {		
    	objPrograma.listaNubes.clear();
    	// Gives a value from 0 to 2, so the loop makes 3 to 5 clouds.
    	int cantidadRandom=(int)(Math.random()*3);
		for(int i=0;i<cantidadRandom+3;i++)
    	{
    		float tamañoY=5.0f+((float)Math.random())*10.0f;
    		// Width ranges from 1x to just under 4x the height.
    		float tamañoX=tamañoY*(1.0f+((float)(Math.random()*3.0f)));
    		XYZ pos=new XYZ(-150.0f + (float)(Math.random()*300.0f),50.0f+(float)(Math.random()*50.0f),-(100.0f+(float)(Math.random()*50.0f)));
    		float color=0.3f+((float)(Math.random()))*0.3f;
    		RGBA colorRGBA=new RGBA(color, color, color, 0.0f);
    		// About half the clouds are turned 180 degrees about Z to vary their look.
    		if(Math.random()>0.5f)
    		{
            	objPrograma.listaNubes.add(new Nubes((int)(24.0f+(int)(Math.random()*6.0f)), new XYZ(tamañoX,tamañoY,0), pos,
	            		new XYZ(0,0,0),colorRGBA));
            	}
    		else
    		{
            	objPrograma.listaNubes.add(new Nubes((int)(24.0f+(int)(Math.random()*6.0f)),new XYZ(tamañoX,tamañoY,0), pos,
	            		new XYZ(0,0,180),colorRGBA));
    		}
    	}
		
		// Removes every existing particle, not only earlier sun and ray particles.
		objPrograma.listaParticula.clear();
		
		XYZ pos=new XYZ(-150.0f + (float)(Math.random()*300.0f),50.0f+(float)(Math.random()*50.0f),-100.0f);
		// Angles from the sun's offset ratios. For example, position (50, 75, -100) gives a Y
		// rotation of atan(-0.5), about -26.6, and an X rotation of -atan(-0.75), about 36.9.
		float anguloRotY=(float)Math.toDegrees(Math.atan(pos.X/pos.Z));
		float anguloRotX=-(float)Math.toDegrees(Math.atan(pos.Y/pos.Z));
		float tamaño=10.0f+(float)(Math.random()*6.0f);
		
		//Sol
		objPrograma.listaParticula.add(new Particula(pos
            					,new XYZ(anguloRotX,anguloRotY,0)
            					,new XYZ(0,0,0) 
            					,new XYZ(tamaño,tamaño,0)
            					,100
            					,new RGBA(1.0f,1.0f,1.0f,0.0f)
            					,0,false,0.0f
            					,3
            					,true
            					,1.0f,0,true,"Sol",false,new RGBA(0.0f,0.0f,0.0f,0.0f),true));
		
		tamanoSolOriginal=tamaño;
		//Rayos
		for(int i=0;i<4;i++)
		objPrograma.listaParticula.add(new Particula(pos
            					,new XYZ(anguloRotX,anguloRotY,i*45)
            					,new XYZ(0,0,0) 
            					,new XYZ(tamaño,tamaño/100,0)
            					,100
            					,new RGBA(1.0f,1.0f,1.0f,0.0f)
            					,0,false,0.0f
            					,3
            					,true
            					,1.0f,0,true,"Rayo",false,new RGBA(0.0f,0.0f,0.0f,0.0f),true));
	}
	
	public void controlarEfectosSol()
	{
		// Numbers the rays 0 to 3 in list order to rebuild their spread of 45 degree steps.
		int contadorRotRayos=0;
		
		for(Particula k:objPrograma.listaParticula)
    	{
			// Sun and rays are picked by context 3 together with permanente, then told apart by
			// texto3D.
			if(k.contexto==3 && k.permanente)
			{
				//Y/Z
				float relacionAlturaCam=objPrograma._vortexView._renderer.apuntaCamaraY/objPrograma._vortexView._renderer.apuntaCamaraZ;
				float relacionAlturaSol=k.posicionXYZ.Y/k.posicionXYZ.Z;
				
				//X/Z
				float relacionLadoCam=objPrograma._vortexView._renderer.apuntaCamaraX/objPrograma._vortexView._renderer.apuntaCamaraZ;
				float relacionLadoSol=k.posicionXYZ.X/k.posicionXYZ.Z;
				
				// Distance between the camera's aim and the sun's direction, each expressed as X/Z
				// and Y/Z ratios.
				float diferencia=(float)Math.sqrt(Math.pow(relacionLadoCam-relacionLadoSol,2)+Math.pow(relacionAlturaCam-relacionAlturaSol,2));
				// For example, a difference of 0 gives 4, clamped to 2; 0.4 gives 1.8; and 0.55 or
				// more gives the floor of 1. The sun doubles in size when looked at directly.
				float multTamano=4.0f-5.5f*diferencia;
				if(multTamano>2.0f)multTamano=2.0f;
				if(multTamano<1.0f)multTamano=1.0f;

				if(k.texto3D.equals("Sol"))
				{
					k.tamaño.X=tamanoSolOriginal*multTamano;
					k.tamaño.Y=tamanoSolOriginal*multTamano;
				}
				
				if(k.texto3D.equals("Rayo"))
				{
					// Turns each ray so the set follows the direction from the camera's aim toward
					// the sun.
					k.rotacionXYZ.Z=contadorRotRayos*45-(float)Math.toDegrees(Math.atan((relacionLadoCam-relacionLadoSol)/(relacionAlturaCam-relacionAlturaSol)));
					// Length is original × (m³ − 1), so at m = 1 the rays vanish and at m = 2 they
					// reach 7 × original.
					k.tamaño.X=tamanoSolOriginal*((float)Math.pow(multTamano,3))-tamanoSolOriginal;
					contadorRotRayos++;
				}
			}
    	}
	}
	
	public void dibujarNubes(GL10 gl)
	{
		//Texturas
    	gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_DST_ALPHA, GL10.GL_ONE);
    	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    	gl.glEnable(GL10.GL_TEXTURE_2D);
    	// Clouds use the texture in slot 16 of objSquare.
    	gl.glBindTexture(GL10.GL_TEXTURE_2D, objPrograma.objSquare.textures[16]);
    	
    	for(int cont=0;cont<objPrograma.listaNubes.size();cont++)
    	{
    		Nubes k=objPrograma.listaNubes.get(cont);
        	
    		gl.glPushMatrix();
	    	gl.glTranslatef(k.posicion.X, k.posicion.Y, k.posicion.Z);
	    	gl.glRotatef(k.rotacion.X, 1, 0, 0);
	    	gl.glRotatef(k.rotacion.Y, 0, 1, 0);
	    	gl.glRotatef(k.rotacion.Z, 0 , 0, 1);
	    	gl.glScalef(k.tamaño.X, k.tamaño.Y, k.tamaño.Z);
	    	objPrograma.objSquare.draw(gl, k.color, k.color, k.color, k.color, true, false,0);
			gl.glPopMatrix();	    	
    	}
        // Restores the state changed above, re-enabling depth testing last.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
    	gl.glEnable(GL10.GL_DEPTH_TEST);
	
	}
	
}
