package Importador;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

/**
 * Fills whole-model arrays for each loaded model and computes one normal per triangle of
 * consecutive vertices.
 */
public class BlenderDibujarModelos_Mejorado 
{
    public FloatBuffer _vertexBuffer;  // buffer holding the vertices
    public ShortBuffer _indexBuffer;   // buffer holding the indices
    public FloatBuffer _colorBuffer;   // buffer holding the colors
    public FloatBuffer _normalBuffer;  // buffer holding the normals
    
    MainActivity objPrograma;
    
    public int _nrOfVertices = 0;
        
    public BlenderDibujarModelos_Mejorado(MainActivity objP)
    {
        objPrograma = objP;
    }
    
    public void cargarFiguras(GL10 gl)
    {
        // Each index m must also exist in listaBlenderFigura.
        for(int m = 0; m < objPrograma.objBlenderCargar.modelo.length; m++)
        {                        
            // Each corner of each face becomes a vertex of its own, taken from its 1-based index in
            // uniones, and the loops below fill the whole model in one pass.
            int cantidad = 1;
            _nrOfVertices = objPrograma.objBlenderFigura.listaBlenderFigura.get(m).uniones.size();
                        
            float coords[] = new float[_nrOfVertices * 3];    // x, y, z of each vertex
            float colors[] = new float[_nrOfVertices * 4];
            short[] _indicesArray = new short[_nrOfVertices];

            for(int i = 0; i < cantidad; i++)
            {
                int indexCoords = 0;
                for(int s = 0; s < _nrOfVertices; s++)
                {                    
                    coords[indexCoords] = objPrograma.objBlenderFigura.listaBlenderFigura.get(m).verticesX.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(m).uniones.get(s) - 1);
                    indexCoords++;
                    
                    coords[indexCoords] = objPrograma.objBlenderFigura.listaBlenderFigura.get(m).verticesY.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(m).uniones.get(s) - 1);
                    indexCoords++;
                    
                    coords[indexCoords] = objPrograma.objBlenderFigura.listaBlenderFigura.get(m).verticesZ.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(m).uniones.get(s) - 1);
                    indexCoords++;
                }
                
                int indexColors = 0;
                int cara = 0;
                int acumulado = 0;
                for(int s = 0; s < _nrOfVertices; s++)
                {                                    
                    // Colours are stored per face; cantidadUniones gives each face's corner count.
                    if(s >= acumulado + objPrograma.objBlenderFigura.listaBlenderFigura.get(m).cantidadUniones.get(cara))
                    {
                        acumulado += objPrograma.objBlenderFigura.listaBlenderFigura.get(m).cantidadUniones.get(cara);
                        cara++;
                    }
                    colors[indexColors] = objPrograma.objBlenderFigura.listaBlenderFigura.get(m).colorR.get(cara);
                    indexColors++;
                    
                    colors[indexColors] = objPrograma.objBlenderFigura.listaBlenderFigura.get(m).colorG.get(cara);
                    indexColors++;
                    
                    colors[indexColors] = objPrograma.objBlenderFigura.listaBlenderFigura.get(m).colorB.get(cara);
                    indexColors++;
                    
                    // Alpha is 0 here.
                    colors[indexColors] = 0.0f;
                    indexColors++;
                }

                for(int s = 0; s < _nrOfVertices; s++)
                {                        
                    // Each corner is a vertex of its own, so the indices run 0, 1, 2, ... and each
                    // must fit a short (−32768..32767) or parseShort throws.
                    _indicesArray[s] = Short.parseShort("" + s);
                }
            }

            //float has 4 bytes * _nrOfVertices * 3 * 4 * cantidad
            ByteBuffer vbb = ByteBuffer.allocateDirect(_nrOfVertices * 3 * 4 * cantidad);
            vbb.order(ByteOrder.nativeOrder());
            _vertexBuffer = vbb.asFloatBuffer();

            //float has 4 bytes * _nrOfVertices * 1 * 4 * cantidad
            ByteBuffer nbb = ByteBuffer.allocateDirect(_nrOfVertices * 4 * cantidad);
            nbb.order(ByteOrder.nativeOrder());
            _normalBuffer = nbb.asFloatBuffer();

            // short has 2 bytes * _nrOfVertices * 2 * cantidad
            ByteBuffer ibb = ByteBuffer.allocateDirect(_nrOfVertices * 2 * cantidad);
            ibb.order(ByteOrder.nativeOrder());
            _indexBuffer = ibb.asShortBuffer();

            // float has 4 bytes * _nrOfVertices * 4 * 4 * cantidad
            ByteBuffer cbb = ByteBuffer.allocateDirect(_nrOfVertices * 4 * 4 * cantidad);
            cbb.order(ByteOrder.nativeOrder());
            _colorBuffer = cbb.asFloatBuffer();
            
            // Each triangle is 9 coords and gives 3 floats, so the normals take one float per
            // vertex, exactly the length of this array.
            float normals[] = new float[ _nrOfVertices ];
            int contadorNormals = 0;
            
            for( int i=0; i<coords.length; i=i+9)
            {
                // Stops before a trailing partial triangle when coords.length is not a multiple of
                // 9.
                if ((i+9) > coords.length)
                {//El número no es correcto
                    break;
                }
                float[] Result = CalcNormal(coords[i], coords[i+1], coords[i+2], coords[i+3], coords[i+4], coords[i+5], coords[i+6], coords[i+7], coords[i+8], gl);

                normals[contadorNormals] = Result[0];
                normals[contadorNormals+1] = Result[1];
                normals[contadorNormals+2] = Result[2];

                contadorNormals += 3;
            }
        
            _vertexBuffer.put(coords);
            _indexBuffer.put(_indicesArray);  
            _colorBuffer.put(colors);
            _normalBuffer.put(normals);  

            // Rewinds each buffer so GL reads from the start.
            _vertexBuffer.position(0);
            _indexBuffer.position(0);
            _colorBuffer.position(0);

            _normalBuffer.position(0);

            // Each model keeps its own buffers; the fields above hold the last one built.
            objPrograma.objBlenderFigura.listaBlenderFigura.get(m).vertexBuffer = _vertexBuffer;
            objPrograma.objBlenderFigura.listaBlenderFigura.get(m).indexBuffer = _indexBuffer;
            objPrograma.objBlenderFigura.listaBlenderFigura.get(m).colorBuffer = _colorBuffer;
            objPrograma.objBlenderFigura.listaBlenderFigura.get(m).normalBuffer = _normalBuffer;
        }    
    }
    
    /**
     * Same unit normal as in BlenderDibujarModelos; it also sets the GL current normal, but
     * records nothing.
     */
    public float[] CalcNormal(float vec1x, float vec1y, float vec1z, float vec2x, float vec2y, float vec2z, float vec3x, float vec3y, float vec3z, GL10 gl)
    {
        float[] Result = new float[3];
        double v1x, v1y, v1z, v2x, v2y, v2z, nx, ny, nz;

        v1x = vec1x - vec2x;
        v1y = vec1y - vec2y;
        v1z = vec1z - vec2z;

        v2x = vec2x - vec3x;
        v2y = vec2y - vec3y;
        v2z = vec2z - vec3z;

        nx = v1y * v2z - v1z * v2y;
        ny = v1z * v2x - v1x * v2z;
        nz = v1x * v2y - v1y * v2x;

        double vLen = Math.sqrt(nx * nx + ny * ny + nz * nz);

        Result[0] = (float) (nx / vLen);
        Result[1] = (float) (ny / vLen);
        Result[2] = (float) (nz / vLen);

        gl.glNormal3f((float) (nx / vLen), (float) (ny / vLen), (float) (nz / vLen));

        return Result;
    }
    
     public void dibujarModelo(int numModelo, boolean dibujarConLuz, GL10 gl)
     {     
     }
}
