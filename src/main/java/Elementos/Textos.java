/*
 * Plain data holder: the constructor assigns its fourteen arguments unchanged to the matching
 * public fields, with no checks or defaults.
 */
package Elementos;

import General.RGBA;
import General.XYZ;

import java.util.List;

public class Textos {
		public String nombre;
		public int numTextura;
		public List<String> listaTexto;
		public List<XYZ> posRelativaCanvasTextos;
		public XYZ posicionRelativa;
		public boolean mostrar;
		public boolean actualizarTextura;
		public XYZ tamanoRelativo;
	    public RGBA colorTexto;
		public int contexto;
		public boolean textoCentrado;
		public float tamanoTexto;
		public int resolucionTextura;
		public boolean visible;
		
		public Textos(String nombre, int numTextura, List<String> listaTexto, List<XYZ> posRelativaCanvasTextos, XYZ posicionRelativa, boolean mostrar, boolean actualizarTextura, XYZ tamanoRelativo, RGBA colorTexto, int contexto, boolean textoCentrado, float tamanoTexto, int resolucionTextura, boolean visible){
			this.nombre=nombre;
			this.numTextura=numTextura;
			// Both lists are kept as the caller's own List objects, not copied, so later additions
			// or removals through either reference are seen by the other, and a null list is
			// stored as is.
			this.listaTexto=listaTexto;
			this.posRelativaCanvasTextos=posRelativaCanvasTextos;
			// The XYZ and RGBA values are also shared by reference with the caller.
			this.posicionRelativa=posicionRelativa;
			this.mostrar=mostrar;
			this.actualizarTextura=actualizarTextura;
			this.tamanoRelativo=tamanoRelativo;
			this.colorTexto=colorTexto;
			this.contexto=contexto;
			this.textoCentrado=textoCentrado;
			this.tamanoTexto=tamanoTexto;
			this.resolucionTextura=resolucionTextura;
			this.visible=visible;
			
		}
	}
