/*
 * Draws the weapon menu in a screen-space orthographic projection: the current weapon's textured
 * square and five stat bars whose lengths ease toward that weapon's values each frame. It also
 * handles buying, which checks coins first and then asks the player to confirm in an Android
 * dialog before charging and recording the purchase.
 */
package Logica;

import General.RGBA;
import General.XYZ;

import android.app.AlertDialog;
import android.content.DialogInterface;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

public class LogicaMenuArmas {

	MainActivity objPrograma;

	
	int indexArmaMenu = 0;
	
	public int contexoArmasRegresaConBack = 0; 
	

	
	/**
	 * Per-bar state: valorBarra is the animated value, cienPct the value that counts as a full
	 * bar, and anchoBarras the drawn width derived from both.
	 */
	float anchoBarras[] = new float[5];
	float valorBarra[] = new float[5];
	float cienPct[] = new float[5];

	public boolean comprandoArma = false;
	
	
	
	public LogicaMenuArmas(MainActivity objProgramaP) {
		objPrograma = objProgramaP;
		
		valorBarra[0] = 0;
		cienPct[0] = 30;
		
		valorBarra[1] = 0;
		cienPct[1] = 10;
		
		valorBarra[2] = 0;
		cienPct[2] = 10;
		
		valorBarra[3] = 0;
		cienPct[3] = 100;
		
		valorBarra[4] = 0;
		cienPct[4] = 100;
	}
	
	public void clickBuyGun(){
		
		
		//Verificar dinero y comprar el arma
		if (objPrograma.objLogicaMonedas.monedas >= objPrograma.objLogicaArma.armaActual.precioCoins) {
			
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			            //Comprar Arma
			        	
			        	objPrograma.objProgreso.agregarQuitarMonedas(-objPrograma.objLogicaArma.armaActual.precioCoins);
						
						objPrograma.objProgreso.comprarArma();
			            
			            break;
			        case DialogInterface.BUTTON_NEGATIVE:
			            //No hace nada

			            break;
			        }
			    }
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(objPrograma);
			builder.setMessage("Buy this gun for " + objPrograma.objLogicaArma.armaActual.precioCoins + " coins?").setPositiveButton("Yes", dialogClickListener)
			    .setNegativeButton("No", dialogClickListener).show();
			
			
			
		}else {
			
			objPrograma.mandarMesajeUsuario("Not enough money");
			
		}
		
	}
	
	
	

	public void dibujarMenuArmas(float anchoPantalla, float altoPantalla, GL10 gl ) {
		
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Bottom and top are swapped so y grows downward from a top-left origin, matching screen
		// pixels.
		gl.glOrthof(0, anchoPantalla, altoPantalla, 0, -1, 1);
		
		//Comienza dibujo ortogonal loquesea que salga de acá se dibuja pero con la camara ortogonal
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		
		gl.glDisable(GL10.GL_DEPTH_TEST);
		
		// enable transparency
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_DST_ALPHA, GL10.GL_ONE);
		
		// enable texture coordinate arrays
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		
		
		XYZ posicion = new XYZ(0.3f*anchoPantalla, 0.5f*altoPantalla,0);
		XYZ tamano = new XYZ(0.3f*anchoPantalla, 0.3f*altoPantalla, 0);
		
			// enable texture and texturecoordinate data
			gl.glEnable(GL10.GL_TEXTURE_2D);
			
			
			
				gl.glPushMatrix();

				gl.glTranslatef( posicion.X, posicion.Y,0.0f);
				gl.glScalef( tamano.X,  tamano.Y, 0);
			
				objPrograma.objSquare.draw(gl,objPrograma.objLogicaArma.armaActual.color,objPrograma.objLogicaArma.armaActual.color,objPrograma.objLogicaArma.armaActual.color,objPrograma.objLogicaArma.armaActual.color,false,true,objPrograma.objLogicaArma.texturaArma);
				
				gl.glPopMatrix();
			
			
			
		
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glDisable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		
		
		//Calcular tamaño de las barras


		float ancho1 = 0.1f;
		
		RGBA ColorCar = new RGBA(1,1,1,0);
		
		
		
		
		
		int i;
		
		
		for(i = 0; i<anchoBarras.length; i++) { 
	
			
			float valorUsarArma = 0;
			
			// Bar 2 always eases to zero and bar 3 is zero for non-automatic weapons; for
			// automatic ones a delay of 10 gives 100-30 = 70, so shorter delays fill more.
			if(i == 0)valorUsarArma = objPrograma.objLogicaArma.armaActual.capacidadBalas;
			if(i == 1)valorUsarArma = objPrograma.objLogicaArma.armaActual.velocidadRecarga;
			if(i == 2)valorUsarArma =  0;
			if(i == 3 && objPrograma.objLogicaArma.armaActual.metralleta)valorUsarArma = 100-objPrograma.objLogicaArma.armaActual.velocidadMetralleta*3;
			if(i == 4)valorUsarArma = objPrograma.objLogicaArma.armaActual.estabilidadPct;
			
			
			// Each frame a bar moves one hundredth of its full value, so bar 0 steps 0.3, and it
			// stops once within one step of the target instead of overshooting back and forth.
			if (Math.abs(valorBarra[i] - valorUsarArma) > cienPct[i]/100) {
				
				if (valorBarra[i] > valorUsarArma) {
					valorBarra[i]-=cienPct[i]/100;
				}
				if (valorBarra[i] < valorUsarArma) {
					valorBarra[i]+=cienPct[i]/100;
				}
				
			}
			
			// A full value maps to 10% of screen width: a capacity of 15 with a full value of 30
			// gives 0.05 of the width.
			anchoBarras[i] =   ((ancho1/cienPct[i])*anchoPantalla)*valorBarra[i];
			
			
			
		}
		
		for(i = 0; i<anchoBarras.length; i++) { 
			
			
			
			// Color runs from red to yellow to green: a bar at 25% is R 1, G 0.5, and one at 75%
			// is R 0.5, G 1.
			if (valorBarra[i]/cienPct[i]<0.5f) {
				
				
				
				ColorCar.R = 1;
				ColorCar.G = (valorBarra[i]/cienPct[i])*2;
				
				
				
			}else {
				
				
				ColorCar.R = 2-(valorBarra[i]/cienPct[i])*2;
				ColorCar.G = 1;
				
				
			}
			
			ColorCar.B = 0;
			
			
			
			
			
			
			gl.glPushMatrix();

			gl.glTranslatef( 0.65f*anchoPantalla + anchoBarras[i] , (0.4f + i*0.1f)*altoPantalla,0.0f);
			gl.glScalef( anchoBarras[i],  0.03f*altoPantalla, 0);
			
			objPrograma.objSquare.draw(gl,ColorCar,ColorCar,ColorCar,ColorCar,false,true,objPrograma.objLogicaArma.texturaArma);
			
			gl.glPopMatrix();
		
		}
		
		
		
		
		
		
		
		//Sale de la camara ortogonal
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
		
		
		
		gl.glEnable(GL10.GL_DEPTH_TEST);
		
		
		

		
		
		
		// The darkening overlay is drawn after both matrices are restored, only while a purchase
		// is in progress.
		if (comprandoArma) {
			
			objPrograma._vortexView._renderer.dibujarPantallaObscura();
			
		}
		
		

	}
	
	
}
