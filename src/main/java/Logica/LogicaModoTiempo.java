/*
 * Counts down the time-mode clock and keeps its on-screen text in step. tickDibujo takes off a
 * sixtieth of a second per call while time mode runs unpaused, and aumentarTiempo adds whole
 * seconds and raises a flag that modoTiempo clears after 10 calls. Both go through
 * actualizarTiempo, which clamps at zero and refreshes text slot 4 only when the whole-second
 * value changes.
 */
package Logica;

import mig.rdz.ar_skeetshooting.MainActivity;

public class LogicaModoTiempo {

    MainActivity objPrograma;
    public LogicaModoTiempo(MainActivity p) {
        objPrograma=p;
    }

    public float tiempoSegundos=30;
    /**
     * One sixtieth per tick, so 60 tickDibujo calls take off one second.
     */
    float restaTickDibujo=1/60f;
    boolean aumentandoTiempo=false; int contadorAumentandoTiempo=0; int tiempoAnterior=0;
    public void modoTiempo()
    {

        if(objPrograma.objLogicaJuego.modoTiempo==true && aumentandoTiempo) {
            contadorAumentandoTiempo++;
            if(contadorAumentandoTiempo>=10)
            {
                contadorAumentandoTiempo=0; aumentandoTiempo=false;
            }
        }
    }

    public void aumentarTiempo(int cantidad)
    {
        if(objPrograma.objLogicaJuego.modoTiempo==true) {
            aumentandoTiempo = true;
            contadorAumentandoTiempo = 0;
            objPrograma.objLogicaModoTiempo.tiempoSegundos += cantidad;
            actualizarTiempo();
        }

    }

    public void tickDibujo()
    {
        if (objPrograma.objLogicaJuego.modoTiempo == true && objPrograma.objLogicaJuego.pause == false) {
             tiempoSegundos-=restaTickDibujo;
            actualizarTiempo();
        }


    }

    public void actualizarTiempo()
    {
        if(tiempoSegundos<0){tiempoSegundos=0;}

        // Example: 29.99 truncates to 29 while tiempoAnterior is 30, so the text is rebuilt once,
        // and ticks down to 29.00 leave it alone.
        if((int)tiempoSegundos!=tiempoAnterior)// esto chequeo para que no actulice el tiempo a 60 ticks por segundo ya que el texto OPENGL es avanzado y consume recursos para actualizarse
        {actualizarTextoTiempo(); tiempoAnterior=(int)tiempoSegundos; }

    }

    public void actualizarTextoTiempo() {
        objPrograma.listaTextos.get(4).listaTexto.set(0, "Time " + (int)objPrograma.objLogicaModoTiempo.tiempoSegundos);
        objPrograma.listaTextos.get(4).actualizarTextura = true;
    }
}
