/*
 * Tracks shot results for the running level. Each hit feeds a timed combo that adds ten points
 * times the combo count, and hits plus misses feed an efficiency percentage and a best streak.
 * comprobarCombo must run once per cycle to drain the combo window, which hit() refills. The texts
 * at list positions 0, 2 and 3 of the shared text list are written as the combo, efficiency and
 * streak labels.
 */
package Logica;

import mig.rdz.ar_skeetshooting.MainActivity;

public class LogicaHits {

	MainActivity objPrograma;

	
	public int hitsSeguidos = 0;
	public int hitsSeguidosMax = 0;
	
	public int hits = 0;
	public int fallas = 0;;
	
	
	//Cuantos hits seguidos se hacen
	public int maxCombo = 0;
	public int hitsCombo = 0;
	public int ciclosCombo = 60;
	public int ciclosRestantes = ciclosCombo;
	public boolean contandoCombo = false;
	float tamanoSquareCombo = 0.1f;

	public float eficiencia = 0;
	

	public LogicaHits(MainActivity objProgramaP) {
		objPrograma = objProgramaP;
		
	}

	
	public void comprobarCombo() {
		
		// When the window runs out the combo stops and its label hides; ciclosRestantes stays at
		// or below zero, so this branch runs again each cycle until hit() refills it.
		if (ciclosRestantes <= 0) {
			//Ciclos para reiniciar contador
			//Reiniciar contador y fuente
			contandoCombo = false;
			tamanoSquareCombo = 0.1f;
			objPrograma.listaTextos.get(0).visible = false;
		}
		
		if (contandoCombo) {
			ciclosRestantes--;
			
			// The label only appears from the second hit in a window, then grows by 0.01 per cycle
			// from 0.1 until it reaches 0.2, roughly ten cycles.
			if (hitsCombo >= 2) {
				objPrograma.listaTextos.get(0).visible = true;
				
				
				//Agrandar fuente
				
				if (tamanoSquareCombo < 0.2f) {
					tamanoSquareCombo += 0.01f; 
					objPrograma.listaTextos.get(0).tamanoRelativo.X = tamanoSquareCombo;
					objPrograma.listaTextos.get(0).tamanoRelativo.Y = tamanoSquareCombo;
					
				}
				
				
				if (hitsCombo > maxCombo) {
					maxCombo = hitsCombo;
				}
				
			}
			
		}
		
		
	}
	
	
	public void tiro() {
		
	
		
	}
	
	
	public void hit() {
	
		//Incrementar el combo
		if (!contandoCombo) {
			contandoCombo = true;
			hitsCombo = 0;
		}
		
		hitsCombo++;
		
		objPrograma.listaTextos.get(0).listaTexto.set(0,"X " + objPrograma.objLogicaHits.hitsCombo );
		
		objPrograma.listaTextos.get(0).actualizarTextura = true;
		
		
		
		
		
		//Reiniciar ciclos para conatdor del combo
		ciclosRestantes = ciclosCombo;
		
		// Points scale with the combo: the first, second and third hits in one window add 10, 20
		// and 30.
		objPrograma.objLogicaJuego.puntos+= hitsCombo*10;
		
		
		
		
		
		hits++;
		
		hitsSeguidos++;
		
		
		actualizarTextoEficiencia();
		
		objPrograma.objLogicaJuego.comprobarPasoNivel();
		
	}
	
	
	public void caidaDisco(){
		objPrograma.objLogicaModoVidas.aumentarVidas(-1);
		objPrograma.objLogicaModoTiempo.aumentarTiempo(-1);		
	}
	
	
	public void tiroFallido(){
	
		fallas++;
		
		hitsSeguidos = 0;
		
		actualizarTextoEficiencia();
			
		
	};
	

	public void actualizarTextoEficiencia() {
		
		if (hits+fallas>0) {
			
			 // Example: 3 hits and 1 miss give 75.0; the guard avoids dividing by zero before any
			 // shot.
			 eficiencia = ( ((float)hits/(hits+fallas))*100 );
		
			if(hitsSeguidos>hitsSeguidosMax) {
				hitsSeguidosMax = hitsSeguidos;
			}
			
			actualizarTextoEffYCont();
			
		}
				
	}
	
	
	
	public void actualizarTextoEffYCont() {
		
		objPrograma.listaTextos.get(2).listaTexto.set(0,"Eff "+(int)eficiencia+" % of "+objPrograma.objLogicaNiveles.nivelActual.eficienciaRequerida);
		objPrograma.listaTextos.get(2).actualizarTextura = true;
		objPrograma.listaTextos.get(3).listaTexto.set(0,"Cont "+hitsSeguidosMax+" of "+objPrograma.objLogicaNiveles.nivelActual.hitsSeguidosRequeridos);
		objPrograma.listaTextos.get(3).actualizarTextura = true;
	}
	
	
}
