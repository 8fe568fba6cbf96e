/*
 * Plain data holder: the constructor copies each of its thirteen arguments into the public field
 * of the same name, with no checks, defaults or derived values.
 */
package Elementos;

import General.RGBA;
import General.XYZ;

public class Armas {
	public String nombre;
	public int archivoTextura;
	
	public XYZ tamaño;
	public XYZ rotacion;
	public XYZ posicionExtra;
	
	public int capacidadBalas;
	public float velocidadRecarga;
	public boolean metralleta;
	public int velocidadMetralleta;
	public int estabilidadPct;
	public RGBA color;
	public boolean comprada;
	public int precioCoins;
	
	public Armas(String nombre, int archivoTextura, XYZ tamaño, XYZ rotacion, XYZ posicionExtra, int capacidadBalas, float velocidadRecarga, boolean metralleta, int velocidadMetralleta, int estabilidadPct, RGBA color, boolean comprada, int precioCoins){
		this.nombre=nombre;
		this.archivoTextura=archivoTextura;
		
		// The XYZ and RGBA arguments are kept by reference, not copied, so an XYZ changed later
		// through add also changes here if another holder shares it.
		this.tamaño=tamaño;
		this.rotacion=rotacion;
		this.posicionExtra=posicionExtra;
		
		this.capacidadBalas=capacidadBalas;
		this.velocidadRecarga=velocidadRecarga;
		this.metralleta=metralleta;
		this.velocidadMetralleta=velocidadMetralleta;
		this.estabilidadPct=estabilidadPct;
		this.color=color;
		this.comprada=comprada;
		this.precioCoins=precioCoins;
	}
}
