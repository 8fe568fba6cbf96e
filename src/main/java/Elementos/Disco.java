/*
 * Holds a position and a velocity vector, both kept by reference.
 */
package Elementos;

import General.XYZ;

public class Disco {
	public XYZ posicion;
	public XYZ velocidad;
	
	public Disco(XYZ posicion, XYZ velocidad){ 
		this.posicion=posicion;
		this.velocidad=velocidad;
	}
}
