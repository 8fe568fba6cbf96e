package Opengl;

import Elementos.Disco;
import Elementos.Textos;

import General.RGBA;
import General.XYZ;

import Texturas.SquarePiso;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

public class VortexRenderer implements GLSurfaceView.Renderer {

    private static final String LOG_TAG = VortexRenderer.class.getSimpleName();

    private FloatBuffer _vertexBuffer;
    private ShortBuffer _indexBuffer;
    private FloatBuffer _colorBuffer;

    private int _nrOfVertices = 0;

    /**
     * These defaults are used by onSurfaceCreated until onSurfaceChanged supplies the real size.
     * Other classes also read them.
     */
    public float _width = 320;
    public float _height = 480;

    //Valores para la camara y su posicion apuntando
    public float posCamaraX = 0f;
    public float posCamaraY = 0f;
    public float posCamaraZ = 0f;
    public float apuntaCamaraX = 0f;
    public float apuntaCamaraY = -5f;
    public float apuntaCamaraZ = -10f;
    public float apuntaCamaraNuevoX = 0f;   //coordenadas que quiero apuntar
    public float apuntaCamaraNuevoY = 0f;
    public float apuntaCamaraNuevoZ = -10f;
    float anguloCamara = 0;

    public int fps = 0;
    int fpsContador = 0;
    long time = System.currentTimeMillis();     //tiempo actual del sistema
    /**
     * Marks the end of the current one-second counting window.
     */
    long timeSiguiente = System.currentTimeMillis() + 1000;
    float segundosTotales = 0.0f;

    int contadorPrueba = 0;

    /**
     * Divide by segundosTotales for the average fps.
     */
    float fpsTotales;//para calcular la media y cada segundo se anyade esta variable (para mostrar los fps medios)

    //para contexto
    MainActivity objPrograma;

    /**
     * Kept so dibujarPantallaObscura and cambiarTexturas can issue GL calls. It is valid only on
     * the GL thread.
     */
    public GL10 gl;

    public VortexRenderer(MainActivity objPrograma) {
        this.objPrograma = objPrograma;
    }

    /**
     * Called again whenever the GL context is recreated. Textures and the floor are rebuilt here
     * because GL objects do not survive a lost context.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        this.gl = gl;

        Log.i(LOG_TAG, "onSurfaceCreated()");

        float ratio = _width / _height;

        gl.glViewport(0, 0, (int)_width, (int)_height);

        //Matriz de Proyeccion
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        GLU.gluPerspective(gl, 50.0f, ratio, 0.1f, 500f);

        //Matriz Modelado-Visionado
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        gl.glEnable(GL10.GL_DEPTH_TEST);

        gl.glClearColor(0.1f, 0.1f, 0.1f, 0.0f);
        

        gl.glEnable(GL10.GL_CULL_FACE);     // Esconde las caras que no miran a la camara
        gl.glFrontFace(GL10.GL_CCW);        // Indica cuales son las caras de delante (clockwise or counter-clockwise)
        gl.glCullFace(GL10.GL_BACK);       // Indica qué caras se esconden

        // These two client states stay enabled for every frame; only the texture coordinate array
        // is toggled around textured draws.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);


        initTriangle();

        objPrograma.objSquare.loadGLTexture(gl, objPrograma);

        objPrograma.objSquarePiso = new SquarePiso(objPrograma);
        objPrograma.objSquarePiso.nuevo(gl);
    }

    /**
     * Rebuilds the viewport and projection for the new size. A zero height makes the ratio
     * infinite, or NaN when the width is zero too.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.i(LOG_TAG, "onSurfaceChanged()");

        Log.i(LOG_TAG, "Ancho: " + width + "     Alto: " + height);

        _width = width;
        _height = height;

        float ratio = _width / _height;

        gl.glViewport(0, 0, (int)_width, (int)_height);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        GLU.gluPerspective(gl, 50.0f, ratio, 0.1f, 500f);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    private float _xAngle;
    private float _yAngle;

    public void setXAngle(float angle) {
        _xAngle = angle;
    }

    public float getXAngle() {
        return _xAngle;
    }

    public void setYAngle(float angle) {
        _yAngle = angle;
    }

    public float getYAngle() {
        return _yAngle;
    }

    /**
     * Requests flagged elsewhere, like loading a level or firing, are carried out first inside the
     * render callback. Then the 3D scene is drawn, then the 2D overlay, then the logic is updated.
     */
    public void onDrawFrame(GL10 gl) {

        //desde render comprobar booleano y cargar el nivel
        if (objPrograma.objLogicaNiveles.cargarNivelRender){
            objPrograma.objLogicaNiveles.cargarNivelDesdeRender();
        }

        //para hacer el disparo desde el renderer
        //comprobamos los bool de mi clase de logica armas
        if (objPrograma.objLogicaArma.hacerDisparoRender){
                objPrograma.objLogicaArma.disparoDesdeRender();

        }

        objPrograma.objMenus.cambiaContexto();

        fpsContador++;

        // Once per second fps takes the frame count of the past second. fpsTotales /
        // segundosTotales gives the average; for example 58, 60 and 62 make 180/3 = 60.
        if (System.currentTimeMillis() > timeSiguiente) {

            fps = fpsContador;
            segundosTotales++;
            fpsTotales = fpsTotales + fpsContador;  //Para calcular fps medios
            fpsContador = 0;

            timeSiguiente += 1000;
            // After a pause of more than a second the next second counts from now.
            if (timeSiguiente <= System.currentTimeMillis()) timeSiguiente = System.currentTimeMillis() + 1000;
        }

        //tick de dibujo del modo tiempo
        objPrograma.objLogicaModoTiempo.tickDibujo();

        //Borra el buffer de color y el de profundidad
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        // The modelview is reset before gluLookAt; otherwise the camera transform would pile up on
        // top of the previous frame's.
        gl.glLoadIdentity();

        //CAMARA
        GLU.gluLookAt(gl, posCamaraX, posCamaraY, posCamaraZ, // Donde esta la camara
                apuntaCamaraX, apuntaCamaraY, apuntaCamaraZ, // Que esta apuntando la camara
                0f, 1f, 0f); // Que angulo tiene la camara

        //Para hacer la escena con los vertices y los colores:
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _vertexBuffer);		//atributos de los vertices (x,y,z), de que tipo es (float en este caso), el stride para recorrer el buffer y el buffer de los datos
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, _colorBuffer);        //atributos de los colores: (r,g,b,a), float, stride y buffer de los colores

        // Text and weapon textures are rebuilt before anything is drawn, so changes show up in
        // this same frame.
        cambiarTexturas();

        //DIBUJAR ELEMENTOS EN EL CONTEXTO JUEGO:
        if (objPrograma.objMenus.contexto == 3){

        //dibuja el piso
            gl.glFrontFace(GL10.GL_CW);       //caras delanteras en sentido horario

        gl.glPushMatrix();		//GUARDAMOS la matriz Modelado-Vision

            // The floor sits 5 units below and 40 ahead, inside the 0.1 to 500 depth range. It is
            // turned 180° around y and stretched to 80 by 40.
            gl.glTranslatef(0f, -5f, -40f);
            gl.glRotatef(180, 0, 1f, 0f);		//para rotar el fondo, x,y,z, valores de rotacion x
            gl.glScalef(80f, 40f, 40f);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            objPrograma.objSquarePiso.draw(gl);
            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glPopMatrix();     	//RECUPERAMOS la matriz Modelado-Vision para dibujar los sig

        //DIBUJA LAS NUBES
        objPrograma.objCielo.dibujarNubes(gl);

        //dibuja arboles:
        objPrograma.objArbolesDibujar.dibujarArboles(gl);

        //dibuja los discos:
        gl.glPushMatrix();

        for (int i = 0; i < objPrograma.listaDisco.size(); i++){
            Disco objDisco = objPrograma.listaDisco.get(i);

            //dibuja el disco:
            gl.glPushMatrix();
            gl.glTranslatef(objDisco.posicion.X, objDisco.posicion.Y, objDisco.posicion.Z);
            gl.glRotatef(180, 0, 0, 1f);		//para rotar el disco para que se vea desde la camara, x,y,z, valores de rotacion x

            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            // Depth test is turned off so the disc is drawn over the floor and trees regardless of
            // depth. Alpha blending lets the transparent parts of its texture show what is behind.
            // Both are restored right after the draw.
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

            // A z scale of 0 flattens the disc into a plane.
            gl.glScalef(1.2f, 1.2f, 0f);		//le aumentamos el tamanyo del disco (x, y, z)
            RGBA colores = new RGBA(1f, 0f, 0f, 1f);   //inicializamos los colores a rojo
            objPrograma.objSquare.draw(gl, colores, colores, colores, colores, true, true, 4);

            gl.glDisable(GL10.GL_BLEND);
            gl.glEnable(GL10.GL_DEPTH_TEST);
            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            gl.glPopMatrix();
        }
        gl.glPopMatrix();

        }

        //DIBUJAR PARTICULAS:
        objPrograma.objParticulaDibujar.dibujarParticulas(gl);

        //Modo 2D:
        gl.glMatrixMode(GL10.GL_PROJECTION);
        // The perspective projection is saved here and restored at the end of the frame. Every
        // push in this 2D section needs a matching pop, or the matrix stacks drift from one frame
        // to the next.
        gl.glPushMatrix();     //GUARDAMOS la matriz de proyeccion y luego la recuperaremos con el sig pop

            gl.glLoadIdentity();
            //proyeccion ortografica: izquierda, derecha, abajo, arriba, cerca, lejos
            gl.glOrthof(0.0f, _width, _height, 0.0f, -1.0f, 1.0f);


        gl.glMatrixMode(GL10.GL_MODELVIEW);		//seleccionamos la matriz modelado/Vision
        gl.glPushMatrix();    //GUARDAMOS la matriz Modelado-Vision

            // Identity clears the camera transform so overlay elements are placed in plain pixel
            // coordinates.
            gl.glLoadIdentity();		//para borrar el aspecto, para que se vean los valores genericos

            //fondo de creditos
        if (objPrograma.objMenus.contexto == 7) {
                gl.glPushMatrix();

                    // The quad is centred and scaled by half the screen size. For example,
                    // 1080x1920 gives a translation of 540,960 and a scale of 540,960.
                    gl.glTranslatef(_width / 2, _height / 2, 0f);
                    gl.glScalef((_width/ 2), (_height / 2), 0f);
                    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                    gl.glEnable(GL10.GL_TEXTURE_2D);

                    RGBA colorRGBAA = new RGBA(1f, 1f, 1f, 0f);   //inicializamos los colores a blanco
                    RGBA colorRGBAB = new RGBA(1f, 1f, 1f, 0f);   //inicializamos los colores a blanco
                    RGBA colorRGBAC = new RGBA(1f, 1f, 1f, 0f);   //inicializamos los colores a blanco
                    RGBA colorRGBAD = new RGBA(1f, 1f, 1f, 0f);   //inicializamos los colores a blanco
                    objPrograma.objSquare.draw(gl, colorRGBAA, colorRGBAB, colorRGBAC, colorRGBAD, false, true, 26);
                    gl.glDisable(GL10.GL_TEXTURE_2D);
                    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                gl.glPopMatrix();
            }

        if (objPrograma.objMenus.contexto == 3){

            //cruz:
            gl.glPushMatrix();

                // The crosshair is four green bars, each offset width/50 from the centre. For a
                // width of 1080 the offset is 21.6 and each bar is scaled 13.5 by 2.7.
                gl.glTranslatef((_width / 2) - (_width / 50), (_height / 2), 0f);
                gl.glScalef((_width / 80), (_width / 400), 0f);

                RGBA colorRGBA = new RGBA(0f, 0.5f, 0f, 0f);   //inicializamos los colores a verde
                objPrograma.objSquare.draw(gl, colorRGBA, colorRGBA, colorRGBA, colorRGBA, false, false, 0);

            gl.glPopMatrix();

            gl.glPushMatrix();

                gl.glTranslatef((_width / 2) + (_width / 50), (_height / 2), 0f);
                gl.glScalef((_width / 80), (_width / 400), 0f);

                RGBA colorRGBAA = new RGBA(0f, 0.5f, 0f, 0f);   //inicializamos los colores a verde
                objPrograma.objSquare.draw(gl, colorRGBAA, colorRGBAA, colorRGBAA, colorRGBAA, false, false, 0);

            gl.glPopMatrix();

            gl.glPushMatrix();

                gl.glTranslatef((_width / 2), (_height / 2) - (_width / 50), 0f);
                gl.glScalef((_width / 400), (_width / 80), 0f);

                RGBA colorRGBAB = new RGBA(0f, 0.5f, 0f, 0f);   //inicializamos los colores a verde
                objPrograma.objSquare.draw(gl, colorRGBAB, colorRGBAB, colorRGBAB, colorRGBAB, false, false, 0);

            gl.glPopMatrix();

            gl.glPushMatrix();

                gl.glTranslatef((_width / 2), (_height / 2) + (_width / 50), 0f);
                gl.glScalef((_width / 400), (_width / 80), 0f);

                RGBA colorRGBAC = new RGBA(0f, 0.5f, 0f, 0f);   //inicializamos los colores a verde
                objPrograma.objSquare.draw(gl, colorRGBAC, colorRGBAC, colorRGBAC, colorRGBAC, false, false, 0);

            gl.glPopMatrix();

            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_DST_ALPHA,GL10.GL_ONE);

            //balas:
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glEnable(GL10.GL_TEXTURE_2D);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, objPrograma.objSquare.textures[5]);		//asociamos la textura de las balas
            // One icon is drawn per remaining bullet, at x = w/50 + i*w/40 and y = 2*w/50. With a
            // width of 1080 that puts them at x 21.6, 48.6, 75.6… and y 43.2.
            for (int i = 0; i < objPrograma.objLogicaArma.balas; i++){

                gl.glPushMatrix();

                    gl.glTranslatef((_width / 50) + i * (_width / 40), (_width / 50)*2, 0f);
                    gl.glRotatef(-135, 0, 0, 1f);
                    gl.glScalef((_width / 50), (_width / 50), 0f);

                    RGBA colorRGBABalas = new RGBA(1f, 1f, 0f, 0f);   //inicializamos los colores a amarillo
                    objPrograma.objSquare.draw(gl, colorRGBABalas, colorRGBABalas, colorRGBABalas, colorRGBABalas, false, false, 5);

                gl.glPopMatrix();

            }

            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glDisable(GL10.GL_BLEND);
            gl.glEnable(GL10.GL_DEPTH_TEST);

            //fondo cuadrado arma
            //DIBUJAR ARMA DE MANERA DINAMICA NUEVO:
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_DST_ALPHA,GL10.GL_ONE);

            gl.glPushMatrix();

                // The weapon is centred horizontally and three quarters down the screen, shifted
                // by the weapon's own offset. For example, with a height of 1920 it sits at y 1440
                // plus posicionExtra.Y and is scaled 638.4 by 480, about 4:3.
                gl.glTranslatef((_width / 2) + objPrograma.objLogicaArma.armaActual.posicionExtra.X, (_height - (_height / 4)) + objPrograma.objLogicaArma.armaActual.posicionExtra.Y, 0f);

                gl.glRotatef(objPrograma.objLogicaArma.armaActual.rotacion.X, 1f, 0, 0);
                gl.glRotatef(objPrograma.objLogicaArma.armaActual.rotacion.Y, 0, 1f, 0);
                gl.glRotatef(objPrograma.objLogicaArma.armaActual.rotacion.Z, 0f, 0, 1f);

                gl.glScalef((_height / 4) * 1.33f, (_height / 4), 0f);

                gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                gl.glEnable(GL10.GL_TEXTURE_2D);

                objPrograma.objSquare.draw(gl, objPrograma.objLogicaArma.armaActual.color, objPrograma.objLogicaArma.armaActual.color, objPrograma.objLogicaArma.armaActual.color, objPrograma.objLogicaArma.armaActual.color, false, true, objPrograma.objLogicaArma.texturaArma);
                gl.glDisable(GL10.GL_TEXTURE_2D);
                gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glPopMatrix();

            gl.glDisable(GL10.GL_BLEND);
            gl.glEnable(GL10.GL_DEPTH_TEST);

            //FIN DIBUJAR ARMA NUEVO

            //Oscurece la pantalla en pausa
            if (objPrograma.objMenus.contexto == 3 && objPrograma.objLogicaJuego.pause){
                dibujarPantallaObscura();
            }

               //Dibuja las estrellas ganadas en medio de la pantalla
               objPrograma.objLogicaJuego.dibujarEstrellasGanadas(_width, _height, gl);
        }

        //Dibuja el fondo del menu de armas y las armas:
        if (objPrograma.objMenus.contexto == 4){
            objPrograma.objLogicaMenuArmas.dibujarMenuArmas(objPrograma._vortexView._renderer._width, objPrograma._vortexView._renderer._height, gl);
        }

        //Dibuja el menu principal:
        if (objPrograma.objMenus.contexto == 0){
            objPrograma.objMenus.dibujarMenuPrincipal(gl);
        }

        //Dibujar las estrellas obtenidas en cada nivel
        if (objPrograma.objMenus.contexto == 1){
            objPrograma.objLogicaNiveles.dibujarEtrellasNiveles(objPrograma._vortexView._renderer._width, objPrograma._vortexView._renderer._height, gl);
        }

        //Dibuja todas las monedas
            objPrograma.objLogicaMonedas.dibujarMonedas(gl);

        //dibuja los botones de la lista de botones (dentro de mis otras clases para dibujar botones)
        objPrograma.objDibujarBotones.dibujarBotonesLista(objPrograma._vortexView._renderer._width, objPrograma._vortexView._renderer._height, gl);

        //dibujar textos:
        objPrograma.objTextoOpengl.dibujarTexto(gl);

        // Each matrix mode has its own stack, so the mode must be selected before each pop. This
        // restores the perspective set in onSurfaceChanged for the next frame's 3D scene.
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glPopMatrix();

        gl.glMatrixMode(GL10.GL_MODELVIEW);		//seleccionamos la matriz modelado/Vision
        gl.glPopMatrix();       //RECUPERAMOS la matriz Modelado-Vision

        // Depth test is turned back on for the next frame's 3D scene, whatever the overlay left.
        gl.glEnable(GL10.GL_DEPTH_TEST);

        //CONTROLAR LOS CODIGOS:
        if (objPrograma.objLogicaJuego.pause == false){

            //CODIGOS DEL CONTEXTO JUEGO
            if (objPrograma.objMenus.contexto == 3){

                objPrograma.objLogica.updateDisco();

                objPrograma.objLogicaArma.recargar();

                objPrograma.objLogicaArma.controlarMetralleta();

                //para el modo por tiempo:
                objPrograma.objLogicaModoTiempo.modoTiempo();

                //comprobar si perdemos el juego:
                objPrograma.objLogicaJuego.comprobarGameOver();

                //para el combo (de modo eficaciencia)
                objPrograma.objLogicaHits.comprobarCombo();

                objPrograma.objCielo.controlarEfectosSol();
            }

            //CODIGOS GENERALES

            //control de disparo salida de particulas
            objPrograma.objParticulaMetodos.moverParticulas();     //esto se hace en onDrawFrame siempre que no este el juego en Pause
        }

        //incremento de puntuacion
        objPrograma.objLogicaJuego.controlarPuntos();

            //control de textos en contexto juego:
            objPrograma.objLogicaJuego.controlarTextoEnJuego();

        //controlar monedas:
            objPrograma.objLogicaMonedas.controlarMonedas();

        //control botones menu:
        objPrograma.objMenus.controlarMenus();

        //para el texto:
        objPrograma.objTextoOpengl.controlarTextoBotones();
    } //FIN DEL RENDER

    /**
     * Darkens whatever is already drawn. The colour is 0.8 with alpha 0, so with SRC_ALPHA /
     * ONE_MINUS_SRC_COLOR the source adds nothing and the destination is multiplied by 1 - 0.8 =
     * 0.2. The screen keeps about a fifth of its brightness. It uses the stored gl and pixel
     * coordinates, so call it only while the 2D orthographic projection is active.
     */
    public void dibujarPantallaObscura(){

        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_COLOR);    //BLENDING

            gl.glPushMatrix();

            gl.glTranslatef((_width / 2), _height / 2, 0f);
            gl.glScalef(_width * 0.5f, _height * 0.5f, 0f);

            RGBA colorBase = new RGBA(0.8f, 0.8f, 0.8f, 0f);
            objPrograma.objSquare.draw(gl, colorBase, colorBase, colorBase, colorBase, false, false, 0);

            gl.glPopMatrix();

            gl.glDisable(GL10.GL_BLEND);
            gl.glEnable(GL10.GL_DEPTH_TEST);
    }

    /**
     * Rebuilds the texture of each text flagged with actualizarTextura, then clears the flag, so
     * each request causes exactly one rebuild. Status texts turn green when the level requirement
     * is met and red otherwise.
     */
    public void cambiarTexturas (){

    contadorPrueba++;

    //CAMBIAR LOS TEXTOS LOS SIGUIENTES CONDICIONALES:
        //lista que contiene todos los objetos de tipo Textos en el juego
        for (Textos objText : objPrograma.listaTextos){

            if (objText.actualizarTextura){

                if (objText.nombre.equals("Time")){
                    if (objPrograma.objLogicaModoTiempo.tiempoSegundos > 0){
                        objText.colorTexto = new RGBA(0, 1f, 0f, 0f);
                    }else {
                        objText.colorTexto = new RGBA(1f, 0f, 0f, 0f);
                    }
                }

                if (objText.nombre.equals("Points")){
                    if (objPrograma.objLogicaJuego.puntos >= objPrograma.objLogicaNiveles.nivelActual.puntosRequeridos){
                        objText.colorTexto = new RGBA(0, 1f, 0f, 0f);
                    }else {
                        objText.colorTexto = new RGBA(1f, 0f, 0f, 0f);
                    }
                }

                if (objText.nombre.equals("Efficiency")){
                    if (objPrograma.objLogicaHits.eficiencia >= objPrograma.objLogicaNiveles.nivelActual.eficienciaRequerida){
                        objText.colorTexto = new RGBA(0, 1f, 0f, 0f);
                    }else {
                        objText.colorTexto = new RGBA(1f, 0f, 0f, 0f);
                    }
                }

                if (objText.nombre.equals("Continuous")){
                    if (objPrograma.objLogicaHits.hitsSeguidosMax >= objPrograma.objLogicaNiveles.nivelActual.hitsSeguidosRequeridos){
                        objText.colorTexto = new RGBA(0, 1f, 0f, 0f);
                    }else {
                        objText.colorTexto = new RGBA(1f, 0f, 0f, 0f);
                    }
                }

                if (objText.nombre.equals("Menu arma")){

                    //para rellenar la informacion de las textura Menu armas:
                    objText.listaTexto.clear();
                    objText.posRelativaCanvasTextos.clear();

                    objText.listaTexto.add("Bullets: " + objPrograma.objLogicaArma.armaActual.capacidadBalas);
                    objText.posRelativaCanvasTextos.add(new XYZ(0.4f, 0.4f, 0f));

                    objText.listaTexto.add("Reload speed: " + objPrograma.objLogicaArma.armaActual.velocidadRecarga);
                    objText.posRelativaCanvasTextos.add(new XYZ(0.4f, 0.5f, 0f));

                    // Both branches add two entries, so the Stability and Price lines keep their y
                    // positions of 0.8 and 0.9.
                    if (objPrograma.objLogicaArma.armaActual.metralleta){
                        objText.listaTexto.add("Automatic");
                        objText.posRelativaCanvasTextos.add(new XYZ(0.4f, 0.6f, 0f));

                        objText.listaTexto.add("Automatic speed: " + objPrograma.objLogicaArma.armaActual.velocidadMetralleta);
                        objText.posRelativaCanvasTextos.add(new XYZ(0.4f, 0.7f, 0f));
                    }else{
                        objText.listaTexto.add("Semi-automatic");
                        objText.posRelativaCanvasTextos.add(new XYZ(0.4f, 0.6f, 0f));

                        objText.listaTexto.add("Automatic speed: ---");
                        objText.posRelativaCanvasTextos.add(new XYZ(0.4f, 0.7f, 0f));
                    }

                    objText.listaTexto.add("Stability: " + objPrograma.objLogicaArma.armaActual.estabilidadPct + " %");
                    objText.posRelativaCanvasTextos.add(new XYZ(0.4f, 0.8f, 0f));

                    objText.listaTexto.add("Price: " + objPrograma.objLogicaArma.armaActual.precioCoins + " coins");
                    objText.posRelativaCanvasTextos.add(new XYZ(0.4f, 0.9f, 0f));

                }


                objPrograma.objTextoOpengl.crearTexto(objText);
                objText.actualizarTextura = false;

            }
        }




        //cambia la textura del arma desde aqui del mensaje del menu de armas:
        if (objPrograma.objLogicaArma.cambiarTexturaArma){
            objPrograma.objSquare.recargarTextura(objPrograma.objLogicaArma.texturaArma, objPrograma.objLogicaArma.armaActual.archivoTextura, gl, objPrograma);
            // The flag is cleared so the texture reloads only once per request.
            objPrograma.objLogicaArma.cambiarTexturaArma = false;

        }
    }   //FIN CAMBIAR TEXTURAS

    /**
     * Four vertices with 3 coordinates and 4 colour components each. This must run before the
     * first onDrawFrame, which hands _vertexBuffer and _colorBuffer to glVertexPointer and
     * glColorPointer.
     */
    private void initTriangle() {

        // Los vertices del triangulo
        float[] coords = {
                -0.5f, -0.5f, 0.5f,
                0.5f, -0.5f, 0.5f,
                0.0f, -0.5f, -0.5f,
                0.0f,  0.5f, 0.0f
        };

        _nrOfVertices = coords.length;

        // Los colores de los vertices
        float[] colors = {
                1.0f, 0.0f, 0.0f, 1.0f,				//color de cada vertice con su respectivo valor despues
                0.0f, 1.0f, 0.0f, 1.0f,
                0.0f, 0f, 1.0f, 1.0f,
                1.0f, 1.0f, 1.0f, 1.0f
        };

        short[] indices = new short[]{ 0, 1, 3, 0, 2, 1, 0, 3, 2, 1, 2, 3 };		//cada indice es un vertice al que dibujar (el 0 es el primer vertice); cuatro triangulos de tres indices

        // Buffer con los vertices, usando memoria directa
        ByteBuffer vbb = ByteBuffer.allocateDirect(coords.length * 4);		// (4 bytes por cada dato, float)
        vbb.order(ByteOrder.nativeOrder());													//usa el orden de bytes nativo de la plataforma
        _vertexBuffer = vbb.asFloatBuffer();

        // Buffer con los indices
        ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);		// * 2 porque es el tamaño de los short, si tuvieramos un int seria * 4 y con 1 seria los bytes
        ibb.order(ByteOrder.nativeOrder());
        _indexBuffer = ibb.asShortBuffer();

        // Buffer con los colores
        ByteBuffer cbb = ByteBuffer.allocateDirect(colors.length * 4);		//Se coloca 4 en este caso porque cada componente es un float que ocupa 4 bytes
        cbb.order(ByteOrder.nativeOrder());
        _colorBuffer = cbb.asFloatBuffer();

        // Todo configurado aqui, solo queda darle los datos a los buffers
        _vertexBuffer.put(coords);
        _indexBuffer.put(indices);
        _colorBuffer.put(colors);

        // Se vuelve al inicio para leer los buffers desde el principio
        _vertexBuffer.position(0);
        _indexBuffer.position(0);
        _colorBuffer.position(0);
    }
}
