/*
 * Turns each model's three-corner faces into small direct buffers on the first draw call for that
 * model, then draws them on every later call. The loading pass walks the faces using
 * cantidadUniones to find each face's run in uniones, copies the three corners into coorXArr,
 * coorYArr and coorZArr, and gets normals from CalcNormal, which appends them to the lista_normal
 * lists shared by every model. crearPoligono then packs the triangle into vertex, index and colour
 * buffers and appends them to the model's lists. Later calls set each triangle's normal and
 * pointers and draw it with glDrawElements.
 */
package Importador;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

public class BlenderDibujarModelos 
{
    /**
     * Each crearPoligono call points these at fresh buffers; only the model's lists keep every
     * triangle's buffers.
     */
    public FloatBuffer _vertexBuffer;  // buffer holding the vertices
    public ShortBuffer _indexBuffer;   // buffer holding the indices
    public FloatBuffer _colorBuffer;   // buffer holding the colors

    /**
     * Gives access to objBlenderFigura.listaBlenderFigura, the models that are read here and
     * receive the built buffers.
     */
    MainActivity objPrograma;
    
    float posLuzYYY = 0.0f;
    
    float colorAntR = 0.0f;
    float colorAntG = 0.0f;    
    float colorAntB = 0.0f;    

    /**
     * Corners of the triangle being loaded, filled by dibujarModelo and read by crearPoligono, so
     * crearPoligono has to run right after the three corners of the same face are filled.
     */
    float coorXArr[] = new float[0];              
    float coorYArr[] = new float[0];              
    float coorZArr[] = new float[0];   
    
    /**
     * Always 3 once crearPoligono has run; it sizes the byte buffers.
     */
    public int _nrOfVertices = 0;
    
    //Buffer de las normales x, y, z
    public List<Float> lista_normal_x = new ArrayList<Float>();
    /**
     * The three lists grow together, one entry per CalcNormal call, across all models.
     */
    public List<Float> lista_normal_y = new ArrayList<Float>();
    public List<Float> lista_normal_z = new ArrayList<Float>();
        
    public BlenderDibujarModelos(MainActivity objP)
    {
        objPrograma = objP;
    }

    /**
     * A model's first call only builds its buffers and draws nothing; once yaCargado is set, each
     * later call draws the stored triangles.
     */
    public void dibujarModelo(int numModelo, boolean dibujarConLuz, GL10 gl)
    {  
        if(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).yaCargado == false)
        {
            posLuzYYY += 0.05f;
            // Records where this model's normals begin before any are appended. Example: if
            // earlier models added 12 normals, this model's start is 12.
            objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).inicioNormales = lista_normal_x.size();
            // Offset in uniones where face i's corner numbers begin.
            int acumulado = 0;
            for(int i = 0; i < objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).cantidadUniones.size(); i++)
            {
                // Faces with any other corner count get no buffers, yet acumulado still advances
                // below. Example: counts 3, 4, 3 give start offsets 0, 3 and 7, so the third face
                // still reads its own corners.
                if(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).cantidadUniones.get(i) == 3)
                {
                    coorXArr = new float[objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).cantidadUniones.get(i)];
                    coorYArr = new float[objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).cantidadUniones.get(i)];
                    coorZArr = new float[objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).cantidadUniones.get(i)];

                    // uniones holds 1-based vertex numbers, hence the - 1 on each lookup.
                    for(int j = 0; j < objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).cantidadUniones.get(i); j++)
                    {//Aqui obtengo los vertices de la cara para calcular la normal que necesitamos para
                    //poder aplicarle la luz.
                        coorXArr[j] = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).verticesX.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).uniones.get(j + acumulado) - 1);
                        coorYArr[j] = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).verticesY.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).uniones.get(j + acumulado) - 1);
                        coorZArr[j] = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).verticesZ.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).uniones.get(j + acumulado) - 1);

                        //Los tres vertices de la cara
                        float x1 = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).verticesX.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).uniones.get(acumulado + 0) - 1);
                        float y1 = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).verticesY.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).uniones.get(acumulado + 0) - 1);
                        float z1 = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).verticesZ.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).uniones.get(acumulado + 0) - 1);
                        float x2 = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).verticesX.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).uniones.get(acumulado + 1) - 1);
                        float y2 = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).verticesY.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).uniones.get(acumulado + 1) - 1);
                        float z2 = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).verticesZ.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).uniones.get(acumulado + 1) - 1);
                        float x3 = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).verticesX.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).uniones.get(acumulado + 2) - 1);
                        float y3 = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).verticesY.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).uniones.get(acumulado + 2) - 1);
                        float z3 = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).verticesZ.get(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).uniones.get(acumulado + 2) - 1);
                        
                        // This runs inside the corner loop, so each triangle appends three
                        // identical normals; the draw loop reads every third entry (i * 3) from the
                        // model's inicioNormales because of this.
                        CalcNormal(x1, y1, z1, x2, y2, z2, x3, y3, z3, gl);
                    }
                    // Runs once per triangle, after all three corners are gathered, with that
                    // face's colour. Buffer entries therefore count triangles only, in step with
                    // the three normals each triangle appended.
                    crearPoligono(objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).colorR.get(i),objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).colorG.get(i),objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).colorB.get(i), numModelo);
                }
                acumulado += objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).cantidadUniones.get(i);
            }   
            // Set only after every face is processed, so the loading branch runs once per model.
            objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).yaCargado = true;
        } 
        else
        { 
            // lista_indexBuffer has one entry per loaded triangle, so this draws each triangle
            // with its own call.
            for(int i = 0; i < objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).lista_indexBuffer.size(); i++)
            {
                // Example: inicioNormales 12 and triangle 2 give entry 18, the first of that
                // triangle's three equal normals.
                int normal = objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).inicioNormales + i * 3;
                // No normal array is bound, so this current normal applies to all three vertices
                // of the triangle.
                gl.glNormal3f(lista_normal_x.get(normal), lista_normal_y.get(normal), lista_normal_z.get(normal));
                gl.glVertexPointer(3, GL10.GL_FLOAT, 0, objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).lista_vertexBuffer.get(i));              
                gl.glColorPointer(4, GL10.GL_FLOAT, 0, objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).lista_colorBuffer.get(i));
                // Each index buffer holds 0, 1, 2 into its own three-vertex buffer, hence a count
                // of 3.
                gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_SHORT,objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).lista_indexBuffer.get(i));
            }
        }    
    }
      
    /**
     * Copies the current triangle and one colour into three direct buffers and appends them to the
     * model's lists at matching positions.
     */
    private void crearPoligono(float colorR,float colorG, float colorB, int numModelo)
    {
        _nrOfVertices = 3;

        // Vertex-major order: x, y, z of corner 0, then corner 1, then corner 2.
        float coords[] = new float[] {coorXArr[0],coorYArr[0],coorZArr[0],coorXArr[1],coorYArr[1],coorZArr[1],coorXArr[2],coorYArr[2],coorZArr[2]};
        // The face colour is repeated for each vertex with alpha 1.
        float colors[] = new float[] {colorR,colorG,colorB,1.0f,colorR,colorG,colorB,1.0f,colorR,colorG,colorB,1.0f};
        short[] _indicesArray = new short[3];
        _indicesArray[0] = 0;
        _indicesArray[1] = 1;
        _indicesArray[2] = 2;
        
        // float has 4 bytes
        ByteBuffer vbb = ByteBuffer.allocateDirect(_nrOfVertices * 3 * 4);
        // OpenGL reads direct buffers in the platform's native byte order.
        vbb.order(ByteOrder.nativeOrder());
        _vertexBuffer = vbb.asFloatBuffer();
        
        // short has 2 bytes
        ByteBuffer ibb = ByteBuffer.allocateDirect(_nrOfVertices * 2);
        ibb.order(ByteOrder.nativeOrder());
        _indexBuffer = ibb.asShortBuffer();
        
        // float has 4 bytes
        ByteBuffer cbb = ByteBuffer.allocateDirect(_nrOfVertices * 4 * 4);
        cbb.order(ByteOrder.nativeOrder());
        _colorBuffer = cbb.asFloatBuffer();

        _vertexBuffer.put(coords);
        _indexBuffer.put(_indicesArray);  
        _colorBuffer.put(colors);
            
        // After put the position is at the end; it goes back to 0 so OpenGL reads from the first
        // element.
        _vertexBuffer.position(0);
        _indexBuffer.position(0);
        _colorBuffer.position(0);

        // Appended in the same order to all three lists, so entry i of each describes the same
        // triangle.
        objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).lista_indexBuffer.add(_indexBuffer);
        objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).lista_vertexBuffer.add(_vertexBuffer);
        objPrograma.objBlenderFigura.listaBlenderFigura.get(numModelo).lista_colorBuffer.add(_colorBuffer);
    }
    
    /**
     * Unit normal of the cross product (p1 − p2) × (p2 − p3). Example: p1=(0,0,0), p2=(1,0,0),
     * p3=(1,1,0) gives v1=(-1,0,0), v2=(0,-1,0) and n=(0,0,1). It also sets the GL current normal
     * and appends the result to the lista_normal lists.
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

        // Length of the cross product; in the example above it is 1, so the normal is unchanged.
        double vLen = Math.sqrt(nx * nx + ny * ny + nz * nz);

        Result[0] = (float) (nx / vLen);
        Result[1] = (float) (ny / vLen);
        Result[2] = (float) (nz / vLen);

        gl.glNormal3f((float) (nx / vLen), (float) (ny / vLen), (float) (nz / vLen));

        // Appended on every call, so the caller decides how many entries each triangle gets.
        lista_normal_x.add(Result[0]);
        lista_normal_y.add(Result[1]);
        lista_normal_z.add(Result[2]);

        return Result;
    }
}
