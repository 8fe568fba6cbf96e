/*
 * Plain data holder: the constructor assigns its ten arguments unchanged to the matching public
 * fields, so any limits on their values must be kept by callers.
 */
package Elementos;

import General.XYZ;

public class Niveles {
	public int numeroNivel;
	public float eficienciaRequerida;
	public float hitsSeguidosRequeridos;
	public float puntosRequeridos;
	public int monedasGanar;
	public int tiempo;
	public int frecuenciaPlatos;
	public XYZ multiplicadorVelPlatos;
	public int estrellasGanadas;
	public int monedasGanadas;
	
	public Niveles(int numeroNivel, float eficienciaRequerida, float hitsSeguidosRequeridos, float puntosRequeridos, int monedasGanar, int tiempo, int frecuenciaPlatos, XYZ multiplicadorVelPlatos, int estrellasGanadas, int monedasGanadas){
		this.numeroNivel= numeroNivel;
		this.eficienciaRequerida= eficienciaRequerida;
		this.hitsSeguidosRequeridos= hitsSeguidosRequeridos;
		this.puntosRequeridos= puntosRequeridos;
		this.monedasGanar= monedasGanar;
		this.tiempo= tiempo;
		this.frecuenciaPlatos= frecuenciaPlatos;
		// Kept by reference, so calling add on a shared XYZ also changes this level's multiplier.
		this.multiplicadorVelPlatos= multiplicadorVelPlatos;
		this.estrellasGanadas= estrellasGanadas;
		this.monedasGanadas= monedasGanadas;
	}
}
