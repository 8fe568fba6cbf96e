/*
 * Holds one on-screen button's settings as public fields filled straight from the constructor with
 * no checks. Positions and sizes are fractions of screen width and height, scaled to pixels when
 * drawing and hit-testing, and contexto ties the button to one menu context.
 */
package Botones;

import Elementos.Niveles;

import General.RGBA;
import General.XYZ;

public class Botones {
	public String nombre;
	public String texto;
	public int valor;
	/**
	 * Current centre, moved each frame by the drawing pass toward posFinalRelativa and reset to
	 * posInicialRelativa while hidden.
	 */
	public XYZ posicionRelativa;
	public XYZ posInicialRelativa;
	public XYZ posFinalRelativa;
	/**
	 * Full width and height fractions; drawing and hit-testing halve them to get the extent from
	 * the centre.
	 */
	public XYZ tamanoRelativo;
	public RGBA color;
	public boolean tieneTextura;
	public int numTextura;
	public boolean tieneClick;
	public boolean visibleContexto;
	public int contexto;
	
	public Niveles nivel;
	public XYZ rotacion;
	public boolean visible;
	
	public Botones(	String nombre,
										String texto,
										int valor,
										XYZ posicionRelativa,
										XYZ posInicialRelativa,
										XYZ posFinalRelativa,
										XYZ tamanoRelativo,
										RGBA color,
										boolean tieneTextura,
										int numTextura,
										boolean tieneClick,
										boolean visibleContexto,
										int contexto,
										Niveles nivel,
										XYZ rotacion,
										boolean visible){
		this.nombre = nombre;
		this.texto = texto;
		this.valor = valor;
		this.posicionRelativa = posicionRelativa;
		this.posInicialRelativa = posInicialRelativa;
		this.posFinalRelativa = posFinalRelativa;
		this.tamanoRelativo = tamanoRelativo;
		this.color = color;
		this.tieneTextura = tieneTextura;
		this.numTextura = numTextura;
		this.tieneClick = tieneClick;
		this.visibleContexto = visibleContexto;
		this.contexto = contexto;
		this.nivel = nivel;
		this.rotacion = rotacion;
		this.visible = visible;
	}
}
