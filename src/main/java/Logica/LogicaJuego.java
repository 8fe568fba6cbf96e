/*
 * Holds the score, pause and game-over flags for a level, and decides when a level ends and how
 * many stars, zero to three, it earns. comprobarPasoNivel runs after each hit and when time runs
 * out; it saves progress, shows the repeat and next-level buttons and pauses. Per-frame helpers
 * ease the shown score toward the real one, slide the earned stars in on the end screen, and
 * switch the stat texts between a large paused layout and a compact in-play layout.
 */
package Logica;

import Botones.Botones;

import Elementos.Textos;

import General.RGBA;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

public class LogicaJuego {

	MainActivity objPrograma;

	
	
	public int puntos = 0;
	int puntosMostrar = 0;
	int contadorAumentarPuntos = 0;
	
	
	
	
	/**
	 * Starts true, so play stays paused until other code clears it.
	 */
	public boolean pause = true;
	public boolean gameOver = false;
	
	boolean modoTiempo = true;
	
	int estrellasGanadas = 0;
	/**
	 * One slot per possible star; -100 puts each star off the left edge before it slides in.
	 */
	float posEstrellasX[] = new float[3];	
	
	
	
	
	
	public boolean textoChico = true;

	public LogicaJuego(MainActivity objProgramaP) {
		objPrograma = objProgramaP;
		
		resetearEstrellas();
	}
	
	
	public void comprobarGameOver() {
		
		
		// In timed mode the run ends at zero seconds and is scored at once; in five-lives mode it
		// ends at zero lives with no star scoring.
		if (!objPrograma.objLogicaModoVidas.modo5Vidas) {
		
			
			if (objPrograma.objLogicaModoTiempo.tiempoSegundos<=0) {
				pause = true;
				gameOver = true;
				comprobarPasoNivel();
			}
			
		}else {
			
			if (objPrograma.objLogicaModoVidas.cantidadVidas<=0) {
				pause = true;
				gameOver = true;
			}
			
		}
		
	}


	
	
	
	public void comprobarPasoNivel() {
		
		
		//Pasar nivel
		if (!objPrograma.objLogicaModoVidas.modo5Vidas) {
			
			
			
			// The level ends either when all three targets are met or when time is out, so a
			// timeout still reaches the star count, possibly with zero stars.
			if (
					(	puntos	>= objPrograma.objLogicaNiveles.nivelActual.puntosRequeridos
					&& objPrograma.objLogicaHits.eficiencia >=objPrograma.objLogicaNiveles.nivelActual.eficienciaRequerida
					&& objPrograma.objLogicaHits.hitsSeguidosMax >=objPrograma.objLogicaNiveles.nivelActual.hitsSeguidosRequeridos) || objPrograma.objLogicaModoTiempo.tiempoSegundos<=0) {
				
				resetearEstrellas();

				//PAso de nivel dependiendo de los objetivos alcanzados se den cuantas estrellas
				
				//Ganar estrellas para el menu de repetir y siguiente nivel
				if (puntos	>= objPrograma.objLogicaNiveles.nivelActual.puntosRequeridos) {
					//Una estrella por pasar el nivel
					estrellasGanadas++;
					
					// Efficiency and streak stars count only once the points goal is met, so a
					// level with enough points earns one to three stars and one without earns
					// none.
					if(objPrograma.objLogicaHits.eficiencia >=objPrograma.objLogicaNiveles.nivelActual.eficienciaRequerida) {
						//Una estrella por eficiencia
						estrellasGanadas++;
					}
					
					if(objPrograma.objLogicaHits.hitsSeguidosMax >=objPrograma.objLogicaNiveles.nivelActual.hitsSeguidosRequeridos) {
						//Una estrella por hits seguidos
						estrellasGanadas++;
					}
					
					
				}
				
				objPrograma.objProgreso.guardarProgresoNiveles();
				
				
				
				//Mostrar menú de repetir
				
				//Hacer visibles los botones del menú
				for(Botones k: objPrograma.listaBotones) { 
					
					if(k.nombre.equals("Repeat level")){
						k.visible = true;
					}
					
					
					//Si gano estrellas entonces ya muestra el botón de siguiente nivel
					if(k.nombre.equals("Next level")){
						// With zero stars only the repeat button is left visible.
						if (estrellasGanadas > 0) {
							k.visible = true;
						}else {
							k.visible = false;
						}
						
					}
					
				}
				
				objPrograma.objTextoOpengl.forzarActulizarBotonTexto = true;
					
				//Pausar el juego
				pause = true;
				
				gameOver = true;
				
				
			}
			
			
			
		}
		
	}
	
	
	
	public void resetearEstrellas() {
		estrellasGanadas = 0;
		for(int i = 0; i<posEstrellasX.length; i++) { 
		posEstrellasX[i] = -100;
		}
	}
	
	
	
	public void dibujarEstrellasGanadas(float anchoPantalla_regreso, float altoPantalla_regreso, GL10 gl) {
		
			
			
			if (pause && gameOver) {
					
					gl.glDisable(GL10.GL_DEPTH_TEST);
					
					// enable transparency
					gl.glEnable(GL10.GL_BLEND);
					gl.glBlendFunc(GL10.GL_DST_ALPHA, GL10.GL_ONE);
					
					// enable texture coordinate arrays
					gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
					
					
					// enable texture and texturecoordinate data
					gl.glEnable(GL10.GL_TEXTURE_2D);
					
					
					for(int i = 0; i<estrellasGanadas; i++) { 
						
						// Each star moves 20 pixels per frame toward its slot at width/1.5 plus
						// width/15 per index, then snaps to it; on a 1200-wide screen the slots
						// are 800, 880 and 960.
						if (posEstrellasX[i] < (anchoPantalla_regreso/1.5f + anchoPantalla_regreso/15 *i) ) {
							posEstrellasX[i]+= 20;
						}else {
							posEstrellasX[i] = anchoPantalla_regreso/1.5f + anchoPantalla_regreso/15 *i;
						}
						
						gl.glPushMatrix();

						gl.glTranslatef( posEstrellasX[i], altoPantalla_regreso/2,0.0f);
						gl.glScalef( anchoPantalla_regreso/30/*ancho*/,  anchoPantalla_regreso/30/*alto*/, 0);
						
						RGBA colorEstrella = new RGBA(1,1,0,0);
						
						objPrograma.objSquare.draw(gl,colorEstrella,colorEstrella,colorEstrella,colorEstrella,false,true,19);
						
						gl.glPopMatrix();
					
					}
					
					gl.glDisable(GL10.GL_TEXTURE_2D);
					gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
					gl.glDisable(GL10.GL_BLEND);
					gl.glEnable(GL10.GL_DEPTH_TEST);
			
			}
			
	}
			
		
	
	
	public void controlarTextoEnJuego() {
		
		if (objPrograma.objMenus.contexto == 3) {
		
			//Mostrar las variables de manera diferente en la pantalla cuando se pause el juego
			if( textoChico && pause) {
				int indexAca = 0;
				
				
				for(Textos k: objPrograma.listaTextos) { 
					if(k.contexto == 3) {
						
						
						// The counter advances before use, so the first matching text sits at Y
						// 0.3, the next at 0.45, and so on.
						if(k.nombre.equals("FPS")||k.nombre.equals("Points")||k.nombre.equals("Efficiency")||k.nombre.equals("Continuous")||k.nombre.equals("Time")){
							
							indexAca++;
							
							k.posicionRelativa.X = 0.3f;
							k.posicionRelativa.Y = 0.15f*(indexAca+1);
	
							k.tamanoRelativo.X = 0.48f;
							k.tamanoRelativo.Y = 0.48f;
							
							
						}
						
						
					}
					
				}
				
				// The flag makes each layout apply once per pause change instead of every frame.
				textoChico = false;
				
				
			}
			
			if( !textoChico && !pause) {
				int indexAca = 0;
				
				for(Textos k: objPrograma.listaTextos) { 
					if(k.contexto == 3) {
						
						
						if(k.nombre.equals("FPS")||k.nombre.equals("Points")||k.nombre.equals("Efficiency")||k.nombre.equals("Continuous")||k.nombre.equals("Time")){
							
							// The counter advances for every matching text, including one at list
							// position 0, so the stacked rows start one step lower when that text
							// matches.
							if (objPrograma.listaTextos.indexOf(k) == 0) {
								
								k.posicionRelativa.X = 0.5f;
								k.posicionRelativa.Y = 0.1f;
								
								k.tamanoRelativo.X = 0.1f;
								k.tamanoRelativo.Y = 0.1f;
								
							}else {
								k.posicionRelativa.X = 0.16f;
								k.posicionRelativa.Y = 0.6f + ( 0.068f*(indexAca+1) );
								
								k.tamanoRelativo.X = 0.3f;
								k.tamanoRelativo.Y = 0.3f;
							}
							
							indexAca++;
							
							
							
						}
						
						
					}
					
				}
				
				
				textoChico = true;
				
				
			}
			
	
		}
		
	}
	
	
	public void controlarPuntos() {
		//Hacer lento el aumento de puntos si ya es diferente a los puntos
		if (puntosMostrar != puntos) {
			
			// About every third call the shown score closes a fifth of the gap, at least 1: from 0
			// toward 100 it shows 20, then 36, then 48. A shown score above the real one is left
			// as is.
			if (contadorAumentarPuntos >= 3) {
				if (puntosMostrar < puntos) {
					
					
					int aumentaPuntosMostrar = (int)((puntos-puntosMostrar)/5.0f); 
					if (aumentaPuntosMostrar < 1) aumentaPuntosMostrar = 1;
					
					puntosMostrar+= aumentaPuntosMostrar;
					
					actualizarTextoPuntos();
				}
				
				contadorAumentarPuntos = 0;
			}
			contadorAumentarPuntos++;
		}
		
	}
	
	
	public void actualizarTextoPuntos() {
		
		objPrograma.listaTextos.get(1).listaTexto.set(0,"Points "+puntosMostrar +" of "+objPrograma.objLogicaNiveles.nivelActual.puntosRequeridos);
	
		objPrograma.listaTextos.get(1).actualizarTextura = true;
		
	}
	
	

}
