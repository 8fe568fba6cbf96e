/*
 * Draws a coin icon in menu contexts 0 and 4, or in context 3 while paused at game over, and
 * animates the shown coin count toward the real one. dibujarMonedas sets dibujandoMonedas.
 * controlarMonedas reads the value left by the latest draw to move the "Monedas" text into the
 * current menu context, then steps monedasMostrar and rewrites that text.
 */
package Logica;

import Elementos.Textos;

import General.RGBA;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

public class LogicaMonedas {
   /**
    * Starts at -1 so it differs from monedas, and the first controlarMonedas call writes the text.
    */
   public int monedasMostrar=-1;
    public int monedas=0;
    public boolean dibujandoMonedas=false;

    MainActivity objPrograma;
    public LogicaMonedas(MainActivity p) {
        objPrograma=p;
    }

    public void dibujarMonedas(GL10 gl)
    {
        dibujandoMonedas=false;
        for(int ii:contextosMostrarMonedas)
        {
            if(ii==objPrograma.objMenus.contexto){
                dibujandoMonedas=true;
            }

        }

        if(objPrograma.objMenus.contexto==3 && objPrograma.objLogicaJuego.pause==true  && objPrograma.objLogicaJuego.gameOver==true)
        {
            dibujandoMonedas=true;
        }

        if(dibujandoMonedas==true) {
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glEnable(GL10.GL_BLEND);
            // With depth testing off the icon draws over the scene, and DST_ALPHA,ONE blending
            // adds its colour to what is already there.
            gl.glBlendFunc(GL10.GL_DST_ALPHA, GL10.GL_ONE);  //aditivo
            gl.glPushMatrix();
            gl.glTranslatef(objPrograma._vortexView._renderer._width*0.05f, objPrograma._vortexView._renderer._height*0.1f, 0);

            // The icon is a twentieth of the screen height times the pulse multiplier, for example
            // 54 units on a 1080-high screen at multiplier 1.
            gl.glScalef((objPrograma._vortexView._renderer._height / 20F)*multiplicadorTamanoMoneda, (objPrograma._vortexView._renderer._height / 20F)*multiplicadorTamanoMoneda, 0);

            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glEnable(GL10.GL_TEXTURE_2D);

            objPrograma.objSquare.draw(gl, colorMoneda, colorMoneda, colorMoneda, colorMoneda, false, true, 23);

            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            gl.glPopMatrix();
            gl.glDisable(GL10.GL_BLEND);
            gl.glEnable(GL10.GL_DEPTH_TEST);
        }
    }
    int contextosMostrarMonedas[]={0,4};
    RGBA colorMoneda=new RGBA(1f,1f,1f,0);
    float multiplicadorTamanoMoneda=1;//el tamano de moneda aumenta generalmente en algunos momentos, por eso el tamano aumenta y disminuye por tick para que se veas como que se mueve
    boolean aumentandoTamañoMoneda=false;
    public void controlarMonedas()
    {
        for(Textos t: objPrograma.listaTextos)
        {if(t.nombre.equals("Monedas") && dibujandoMonedas==true)
        {
            t.contexto=objPrograma.objMenus.contexto;
        }

        }
            if(monedasMostrar!=monedas)
        {
            // While the count is moving, the multiplier steps by 0.05 up past 1.3 and then down
            // below 0.7, so the icon pulses; it snaps back to 1 once the count matches.
            if(aumentandoTamañoMoneda){multiplicadorTamanoMoneda+=0.05f; if(multiplicadorTamanoMoneda>1.3f){aumentandoTamañoMoneda=false;}}else
            {multiplicadorTamanoMoneda-=0.05f; if(multiplicadorTamanoMoneda<0.7f){aumentandoTamañoMoneda=true;}}

            // Moves a fifth of the gap, truncated, with a step of at least one: from 0 toward 100
            // the shown value goes 20, 36, 48 and so on, and the last few coins go one at a time.
            int aumentaMonedasMostrar=(int)((monedas-monedasMostrar)/5f);
            if(Math.abs(aumentaMonedasMostrar)<1)
            {if(monedas-monedasMostrar>0){aumentaMonedasMostrar=1;}else{aumentaMonedasMostrar=-1;}
            }

            monedasMostrar+=aumentaMonedasMostrar;for(Textos t: objPrograma.listaTextos){if(t.nombre.equals("Monedas"))
                { t.listaTexto.clear(); t.listaTexto.add(""+monedasMostrar); t.actualizarTextura=true;}

             }
         }
        else {multiplicadorTamanoMoneda=1; aumentandoTamañoMoneda=false;}


    }
}
