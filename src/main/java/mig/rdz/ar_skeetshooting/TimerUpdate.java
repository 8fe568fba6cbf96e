/*
 * Keeps the MainActivity instance it is constructed with for later use.
 */
package mig.rdz.ar_skeetshooting;

public class TimerUpdate {
    MainActivity objPrograma;

    public TimerUpdate(MainActivity thisActivity){
        this.objPrograma = thisActivity;
    }

    public void updateTimer(){
    }
}
