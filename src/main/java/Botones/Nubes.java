/*
 * Holds a type code, size, position, rotation and colour as public fields assigned directly from
 * the constructor arguments, with no checks.
 */
package Botones;

import General.RGBA;
import General.XYZ;

public class Nubes {

	public int tipo;
	public XYZ tamaño;
	public XYZ posicion;
	public XYZ rotacion;
	public RGBA color;
	
	public Nubes(	int tipo,
								XYZ tamaño,
								XYZ posicion,
								XYZ rotacion,
								RGBA color){
		this.tipo = tipo;
		this.tamaño = tamaño;
		this.posicion = posicion;
		this.rotacion = rotacion;
		this.color = color;
	}
}
