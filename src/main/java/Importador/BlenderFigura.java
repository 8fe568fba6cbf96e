/*
 * Holds one imported model: vertex coordinate lists, per-face corner counts with the flat list of
 * 1-based vertex numbers, per-face colours, and the buffers built from them for drawing. An
 * instance made with the no-argument constructor serves as the container whose listaBlenderFigura
 * holds the models.
 */
package Importador;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

public class BlenderFigura 
{   
    public String nombre;
    
    public List<Float> verticesX;//Lista de vertices
    public List<Float> verticesY;
    public List<Float> verticesZ;
    
    /**
     * Entry i is face i's corner count; uniones lists all faces' corners one after another, so
     * face i begins at the sum of the earlier counts.
     */
    public List<Integer> cantidadUniones;
    public List<Integer> uniones;
    
    /**
     * One entry per face, indexed like cantidadUniones.
     */
    public List<Float> colorR;
    public List<Float> colorG;
    public List<Float> colorB;

    public List<BlenderFigura> listaBlenderFigura = new ArrayList<BlenderFigura>();
    
    /**
     * One entry per loaded triangle, at matching positions in all three lists.
     */
    public List<ShortBuffer> lista_indexBuffer = new ArrayList<ShortBuffer>();
    public List<FloatBuffer> lista_vertexBuffer = new ArrayList<FloatBuffer>();
    public List<FloatBuffer> lista_colorBuffer = new ArrayList<FloatBuffer>();
    
    /**
     * Turned true after the first dibujarModelo call has built this model's triangle buffers.
     */
    public boolean yaCargado = false;
    
    /**
     * Where this model's normals start in the lista_normal lists of BlenderDibujarModelos.
     */
    public int inicioNormales = 0;
    
    /**
     * The whole model's buffers, built by BlenderDibujarModelos_Mejorado.cargarFiguras.
     */
    public FloatBuffer vertexBuffer;
    public ShortBuffer indexBuffer;
    public FloatBuffer colorBuffer;
    public FloatBuffer normalBuffer;
    
    public BlenderFigura()
    {
        
    }
    
    /**
     * Keeps the given list references as they are.
     */
    public BlenderFigura(String Nom, List<Float> vx, List<Float> vy, List<Float> vz, List<Integer> cantUni, List<Integer> uni, List<Float> colR, List<Float> colG, List<Float> colB)
    {
        nombre = Nom;
        
    	verticesX = vx;//Lista de vertices
    	verticesY = vy;
    	verticesZ = vz;
    	
    	cantidadUniones = cantUni;
    	uniones = uni;
    	
    	colorR = colR;
    	colorG = colG;
    	colorB = colB;
    }
}
