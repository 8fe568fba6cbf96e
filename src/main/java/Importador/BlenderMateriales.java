/*
 * Holds material names and their RGB colours together with model names, each kept in its own list;
 * an instance made with the no-argument constructor can gather others in listaBlenderMateriales.
 */
package Importador;

import java.util.ArrayList;
import java.util.List;

public class BlenderMateriales 
{    
    public List<BlenderMateriales> listaBlenderMateriales = new ArrayList<BlenderMateriales>();
    
    public List<String> modelo;
    
    public List<String> material;
    public List<Float> colorMatR;
    public List<Float> colorMatG;
    public List<Float> colorMatB;
    
    public BlenderMateriales()
    {
        
    }
    
    public BlenderMateriales(List<String> modelo, List<String> matNom, List<Float> colorMatR, List<Float> colorMatG, List<Float> colorMatB)
    {    	
    	this.modelo = modelo;
        
    	material = matNom;
    	this.colorMatR = colorMatR;
    	this.colorMatG = colorMatG;
    	this.colorMatB = colorMatB;
    }
}
