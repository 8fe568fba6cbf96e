package Botones;

import General.XYZ;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

public class DibujarBotones {
	MainActivity objPrograma = null;
	public DibujarBotones(final MainActivity objPrograma) {
		this.objPrograma = objPrograma;
	}
	
	/**
	 * Draws the buttons in pixel coordinates with the origin at the top left and y pointing down.
	 * This matches the touch coordinates used by detectarBotonClick. It also updates
	 * visibleContexto for every button.
	 */
	public void dibujarBotonesLista(float w, float h, GL10 gl){
		if(objPrograma.listaBotones.size() > 0){
			//desactivar el test de profundidad
			gl.glDisable(GL10.GL_DEPTH_TEST);

			//definir vista para botones con coordenadas de la pantalla en pixeles, es decir el (0,0) esta en la esquina superior izquierda
			// Set GL_PROJECTION matrix mode
			gl.glMatrixMode(GL10.GL_PROJECTION);
			// Push Projection Matrix
			gl.glPushMatrix();
			// Reset Projection Matrix
			gl.glLoadIdentity();
			// Set Ortho Projection 
			gl.glOrthof(0, w, h, 0, -1, 1);
			
			//definir vista de modelo para botones que este en el mundo
			// Set GL_MODELVIEW matrix as current matrix
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			// Push Modelview Matrix
			gl.glPushMatrix();
			// Reset Modelview Matrix 
			gl.glLoadIdentity();

			// Disable depth test
			gl.glDisable(GL10.GL_DEPTH_TEST);

			// Enable blending for alpha effects
			gl.glEnable(GL10.GL_BLEND);
			// The source colour is weighted by the alpha already in the framebuffer and added to
			// it.
			gl.glBlendFunc(GL10.GL_DST_ALPHA, GL10.GL_ONE);

			// Enable texture coordinate array
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// Enable 2D texturing
			gl.glEnable(GL10.GL_TEXTURE_2D);

			//dibujar cada boton como un cuadro con su color y textura

			for(Botones k: objPrograma.listaBotones){
				if(k.contexto == objPrograma.objMenus.contexto)
					k.visibleContexto = true;
				else
					k.visibleContexto = false;
				
				
				if(k.visible && k.visibleContexto){
					//mover recuadro hacia pocisionFinal
					if(Math.abs(k.posFinalRelativa.X - k.posicionRelativa.X) > 0.01f){
						if(k.posFinalRelativa.X > k.posicionRelativa.X)
							k.posicionRelativa.X += 0.015f;
						else
							k.posicionRelativa.X -= 0.015f;
					}
					else
						k.posicionRelativa.X = k.posFinalRelativa.X;
					if(Math.abs(k.posFinalRelativa.Y - k.posicionRelativa.Y) > 0.01f){
						if(k.posFinalRelativa.Y > k.posicionRelativa.Y)
							k.posicionRelativa.Y += 0.015f;
						else
							k.posicionRelativa.Y -= 0.015f;
					}
					else
						k.posicionRelativa.Y = k.posFinalRelativa.Y;
					
					XYZ posicion = new XYZ(	k.posicionRelativa.X * w,
																	k.posicionRelativa.Y * h,
																0.0f);
					XYZ tamano = new XYZ(		k.tamanoRelativo.X * w / 2,
																	k.tamanoRelativo.Y * h / 2,
																0.0f);
					//activar textura si existe
					if(k.tieneTextura)
						gl.glEnable(GL10.GL_TEXTURE_2D);

					//dibujar cuadro y color
					gl.glPushMatrix();
						//colocar boton en su posicion relativa al tamaño de la pantalla
						gl.glTranslatef(posicion.X,
																	posicion.Y,
																	0.0f);
						//rotar boton
						gl.glRotatef(k.rotacion.X, 1.0f, 0.0f, 0.0f);
						gl.glRotatef(k.rotacion.Y, 0.0f, 1.0f, 0.0f);
						gl.glRotatef(k.rotacion.Z, 0.0f, 0.0f, 1.0f);
						// Uses the same half-size as the hit test, so the two must change
						// together.
						gl.glScalef(tamano.X,	tamano.Y,	0.0f);
						objPrograma.objSquare.draw(gl, k.color, k.color, k.color, k.color, false, true, k.numTextura);
					gl.glPopMatrix();
					
					//desactivar textura
					if(k.tieneTextura)
						gl.glDisable(GL10.GL_TEXTURE_2D);
				}
				else{
					//regresar a la posIncial
					k.posicionRelativa.X = k.posInicialRelativa.X;
					k.posicionRelativa.Y = k.posInicialRelativa.Y;
					k.posicionRelativa.Z = k.posInicialRelativa.Z;
				}
			}	

			// Desactivar texturas
			gl.glDisable(GL10.GL_TEXTURE_2D);
			// Disable Texture Coord Array
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// Disable blending
			gl.glDisable(GL10.GL_BLEND);
			// Activar test de profundidad
			gl.glEnable(GL10.GL_DEPTH_TEST);
			// Set GL_PROJECTION as current matrix mode
			gl.glMatrixMode(GL10.GL_PROJECTION);
			// Pop Projection Matrix
			gl.glPopMatrix();
			// Set GL_MODELVIEW as current matrix mode
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			// Pop GL_MODELVIEW Matrix
			gl.glPopMatrix();

			gl.glEnable(GL10.GL_DEPTH_TEST);
		}

	}
}
