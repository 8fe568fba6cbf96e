/*
 * Loads levels and drives the level-select pages. A load is requested by setting
 * cargarNivelRender, and cargarNivelDesdeRender does the work and clears the flag. It picks the
 * entry of listaNiveles at indexNivelActual, resets score, hit and combo counters, and empties
 * discs and particles. It then reloads clouds, trees and the weapon, refreshes texts, and opens
 * context 5, or context 3 with five lives in five-lives mode. cambiarPagina shows level buttons 20
 * at a time, and dibujarEtrellasNiveles draws each level's earned stars in screen pixels.
 */
package Logica;

import Botones.Botones;

import Elementos.Niveles;

import General.RGBA;
import General.XYZ;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

public class LogicaNiveles {
    public Niveles nivelActual;
    /**
     * Set by cargarNivel and cleared at the end of cargarNivelDesdeRender; the load itself happens
     * only when that method runs.
     */
    public boolean cargarNivelRender=false;
    public int indexNivelActual=0;
    public int cantidadPagNiveles=20; //cantidad niveles por pag
    public int pagNiveles=0;
    MainActivity objPrograma;
    public LogicaNiveles(MainActivity p) {
        objPrograma=p;
    }

    public void cargarNivel()
    {
            objPrograma.objTextoOpengl.forzarActulizarBotonTexto=true; //para que se actulice bien los level1,2,3 de los botones
            cargarNivelRender=true;
    }

   /**
    * The index always advances, but a load is triggered only from the game-over screen (paused,
    * gameOver, context 3); elsewhere the new index waits for the next load.
    */
   public void nextLevel()
    {
        objPrograma.objLogicaNiveles.indexNivelActual++;
        if (objPrograma.objLogicaJuego.pause == true && objPrograma.objLogicaJuego.gameOver == true && objPrograma.objMenus.contexto==3) {objPrograma.objLogicaNiveles.cargarNivel();}
    }

    public void repeatLevel() {
        if (objPrograma.objLogicaJuego.pause == true && objPrograma.objLogicaJuego.gameOver == true && objPrograma.objMenus.contexto==3) {objPrograma.objLogicaNiveles.cargarNivel();}
    }
    public void cargarNivelDesdeRender() {


        // Hides the end-of-level buttons so the new run starts without them.
        for(Botones b: objPrograma.listaBotones){if(b.nombre.equals("Repeat level")){b.visible=false;} if(b.nombre.equals("Next level")){b.visible=false;}}
        objPrograma.objLogicaJuego.gameOver =false;
        objPrograma.objLogicaJuego.resetearEstrellas();
        // Read before the timer reset below, which takes its starting time from this level.
        nivelActual = objPrograma.listaNiveles.get(indexNivelActual);


        objPrograma.objLogicaModoTiempo.tiempoSegundos = nivelActual.tiempo;
        objPrograma.objLogicaJuego.puntos = 0;
        objPrograma.objLogicaJuego.puntosMostrar = 0;
        objPrograma.objLogicaHits.fallas=0;
        objPrograma.objLogicaHits.hits=0;
        objPrograma.objLogicaHits.maxCombo=0;
        objPrograma.objLogicaHits.ciclosRestantes=objPrograma.objLogicaHits.ciclosCombo;
        objPrograma.objLogicaHits.hitsCombo=0;
        objPrograma.objLogicaHits.hitsSeguidos=0;
        objPrograma.objLogicaHits.hitsSeguidosMax=0;
        objPrograma.objLogicaHits.eficiencia = 0;



        // Discs and particles from the previous run are dropped so none carry into the new level.
        objPrograma.listaParticula.clear();
        objPrograma.listaDisco.clear();

        objPrograma.objCielo.agregarNubesAleat(); //agrega y borra nubes del cielo a lo loco
        objPrograma.objLogicaArma.cargarArma();


        cargarNivelRender = false;


        // Texts are refreshed after the counters are zeroed, so they show the reset values.
        objPrograma.objLogicaJuego.actualizarTextoPuntos();
        objPrograma.objLogicaHits.actualizarTextoEffYCont();
        objPrograma.objLogicaModoTiempo.actualizarTextoTiempo();
        objPrograma.objArbolesDibujar.generarArboles();

        if (objPrograma.objLogicaModoVidas.modo5Vidas == false)
        {
            objPrograma.objMenus.cambiarAContexto5();
        }else
        {objPrograma.objMenus.contexto=3; objPrograma.objLogicaModoVidas.cantidadVidas = 5;}

     }

    /**
     * Page p shows levels numbered p*20+1 to (p+1)*20, so page 1 holds 21 to 40. If no level
     * button falls in the new page, the change is undone, which stops paging past the first and
     * last populated pages. Level buttons are then shown or hidden against whichever page stands.
     */
    public void cambiarPagina(int aumenta)
    {
        objPrograma.objLogicaNiveles.pagNiveles+=aumenta;
        boolean hayAlgunNivel=false;

        for(Botones b:objPrograma.listaBotones)
        {
            if(b.texto.startsWith("Level") && b.nivel!=null && b.nivel.numeroNivel>pagNiveles*cantidadPagNiveles && b.nivel.numeroNivel<=(pagNiveles+1)*cantidadPagNiveles)
            {
                hayAlgunNivel=true;
            }
        }

        if(hayAlgunNivel==false)
        {
            objPrograma.objLogicaNiveles.pagNiveles-=aumenta;
        }

        for(Botones b:objPrograma.listaBotones)
        {
            if(b.texto.startsWith("Level") && b.nivel!=null)
            {
                if(b.nivel.numeroNivel>pagNiveles*cantidadPagNiveles && b.nivel.numeroNivel<=(pagNiveles+1)*cantidadPagNiveles )
                {
                    b.visible=true;
                }else
                {b.visible=false;}
            }
        }

        objPrograma.objTextoOpengl.forzarActulizarBotonTexto=true;

    }

    /**
     * Sets a pixel projection with the origin at top-left and Y pointing down, saving both
     * matrices and restoring them at the end. Along the way each button's visibleContexto is reset
     * to match the current menu context. Level and navigation buttons in view get their earned
     * stars drawn, and every other button has its position reset to posInicialRelativa.
     */
    public void dibujarEtrellasNiveles(float window_width,float window_height,GL10 gl)
    {
        gl.glDisable(GL10.GL_DEPTH_TEST);

         gl.glMatrixMode(GL10.GL_PROJECTION);
          gl.glPushMatrix();
          gl.glLoadIdentity();
          gl.glOrthof(0, window_width, window_height, 0, -1, 1);
          gl.glMatrixMode(GL10.GL_MODELVIEW);
          gl.glPushMatrix();
          gl.glLoadIdentity();
          gl.glDisable(GL10.GL_DEPTH_TEST);


          gl.glEnable(GL10.GL_BLEND);
          gl.glBlendFunc(GL10.GL_DST_ALPHA, GL10.GL_ONE);


          gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
          gl.glEnable(GL10.GL_TEXTURE_2D);

          gl.glBindTexture(GL10.GL_TEXTURE_2D, objPrograma.objSquare.textures[19]);

          for (Botones b : objPrograma.listaBotones) {
              {
                  if (b.contexto == objPrograma.objMenus.contexto) {
                      b.visibleContexto = true;
                  } else {
                      b.visibleContexto = false;
                  }

                  if (b.visibleContexto == true && (b.texto.startsWith("Level") || b.nombre.equals("Previous levels") || b.nombre.equals("Next levels") || b.nombre.equals("Back general"))) {
                      // Stars sit at the button's left edge, moved down by its height, and each is
                      // scaled to half the button height. With a 1000 px window and
                      // tamanoRelativo.Y 0.1, the scale is 50 and stars are 100 px apart, the
                      // first 100 px left of pos2.X.
                      XYZ pos2 = new XYZ(b.posicionRelativa.X * window_width, b.posicionRelativa.Y * window_height + b.tamanoRelativo.Y * window_height, 0);
                      XYZ tam2 = new XYZ(b.tamanoRelativo.Y * window_height / 2, b.tamanoRelativo.Y * window_height / 2, 0);

                      if (b.nivel != null) {

                          for (int ii = 0; ii < b.nivel.estrellasGanadas; ii++) {


                              gl.glPushMatrix();
                              gl.glTranslatef(((ii - 1) * (tam2.X * 2)), 0, 0);
                              gl.glTranslatef(pos2.X, pos2.Y, 0);
                              gl.glScalef(tam2.X, tam2.Y, 0);
                              RGBA color=new RGBA(1,1,0,0);
                              objPrograma.objSquare.draw(gl,color,color,color,color, false, false, b.numTextura);

                              gl.glPopMatrix();
                          }
                      }

                  } else {
                      b.posicionRelativa.X = b.posInicialRelativa.X;
                      b.posicionRelativa.Y = b.posInicialRelativa.Y;
                      b.posicionRelativa.Z = b.posInicialRelativa.Z;
                  }
              }
          }

          gl.glDisable(GL10.GL_TEXTURE_2D);
          gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
          gl.glDisable(GL10.GL_BLEND);
          gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glPopMatrix();
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glPopMatrix();
        gl.glEnable(GL10.GL_DEPTH_TEST);

    }
}
