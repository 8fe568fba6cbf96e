/*
 * Plain data holder for one particle. Its public mutable fields are filled by the constructor,
 * updated in place by the movement step and read by the drawing code.
 */
package Particula;

import General.RGBA;
import General.XYZ;

public class Particula {

	public Particula()
	{}
	
	/**
	 * Assigns each argument reference directly without copying, so any XYZ or RGBA passed in stays
	 * shared with the caller and with other particles given the same object.
	 */
	public Particula(XYZ posicion,XYZ rotacion,XYZ velocidad,XYZ size,int p_vida,RGBA color,float p_dañoObjetivos,
					 boolean p_dañoExpansivo,float p_gravedad,int p_contexto,boolean p_tresDimensiones,
					 float p_constanteTamaño,float p_velocidadCrecimiento,boolean p_degradar,String p_texto3D,
					 boolean p_dibujarTexto3D,RGBA p_colorTexto3D,boolean p_permanente)
	{
		posicionXYZ=posicion;
		rotacionXYZ=rotacion;
		velocidadXYZ=velocidad;
		tamaño=size;
		// Remaining life in movement steps. It drops by one per step unless permanente is set, and
		// the particle is removed once it reaches zero or less.
		vida=p_vida;
		colorRGBA=color;
		dañoObjetivos=p_dañoObjetivos;
		dañoExpansivo=p_dañoExpansivo;
		gravedad=p_gravedad;
		contexto=p_contexto;
		tresDimensiones=p_tresDimensiones;
		constanteTamaño=p_constanteTamaño;
		velocidadCrecimiento=p_velocidadCrecimiento;
		degradar=p_degradar;
		texto3D=p_texto3D;
		dibujarTexto3D=p_dibujarTexto3D;
		colorTexto3D=p_colorTexto3D;
		permanente=p_permanente;
	}
	
	public XYZ posicionXYZ;
	public XYZ rotacionXYZ;
	public XYZ velocidadXYZ;
	public XYZ tamaño;
	public int vida;
	public RGBA colorRGBA;
	public float dañoObjetivos;
	public boolean dañoExpansivo;
	public float gravedad;
	/**
	 * Drawing compares this with the menu's current contexto, so only particles of the active
	 * context are rendered.
	 */
	public int contexto;
	public boolean tresDimensiones;
	public float constanteTamaño;//Tamaño de la particula como porcentaje de su tamaño base.
	public float velocidadCrecimiento;//Velocidad con que la constanteTamaño se va acercando a 1.0 o a 0.0
	public boolean degradar;//Se degrada el color
	public String texto3D;
	public boolean dibujarTexto3D;
	public RGBA colorTexto3D;
	/**
	 * When true, vida never decreases, so the particle is never removed by the movement step.
	 */
	public boolean permanente;
}
