/*
 * Runs the per-tick logic for clay discs and aiming. updateDisco spawns discs at random intervals
 * drawn by siguienteDisco from the current level, and moves them under drag and gravity. It
 * removes each disc that falls below posYMin and reports it through objLogicaHits. apuntaCamara
 * turns device azimuth and pitch into a camera aim point, smoothing each one through a ring buffer
 * with a weighted average. detectarApunta compares that aim direction with each disc's direction
 * from the origin to score a hit or a miss, and cambiarEstabilidad resizes the smoothing buffers.
 */
package Logica;

import Elementos.Disco;

import General.RGBA;
import General.XYZ;

import Particula.Particula;

import mig.rdz.ar_skeetshooting.MainActivity;

public class Logica {


    /**
     * Subtracted from each disc's vertical speed once per updateDisco call.
     */
    float gravedad=0.002f;
    public float posYMin=-5;  // Y min para eliminar disco cuando cae

    /**
     * Counts ticks since the last spawn; siguienteDisco holds the wait before the next one, and 0
     * means no wait has been drawn yet.
     */
    int contadorSiguienteDisco=0;
    int siguienteDisco=0;

    /**
     * Ring buffers of recent azimuth and pitch samples; their lengths set how many readings the
     * weighted average covers, and cambiarEstabilidad replaces them.
     */
    int cantPromedios=80;
    float[] ultimosValoresAzimuth= new float[cantPromedios];
    int cantPromediosPitch=80;
    float[] ultimosValoresPitch= new float[cantPromediosPitch];
    int indexUltimosValores=0; //index de valores guardados en el array
    int indexUltimosValoresPitch=0; //index de valores guardados en el array
    float valorPromedioAzimuth=0; //promedio de los valores guardados en el array
    float valorPromedioPitch=0; //promedio de los valores guardados en el array


    MainActivity objPrograma;
    public Logica(MainActivity p) {
        objPrograma=p;
    }

    public void updateDisco()
    {
        // The first call has no interval yet, so one is drawn before counting starts.
        if(siguienteDisco==0)
        {siguienteDisco();}
        contadorSiguienteDisco++;
        if(contadorSiguienteDisco>=siguienteDisco)
        {       siguienteDisco();

            // X speed is (0.3..0.9)*0.15*0.95, about 0.043 to 0.128 per tick, times the level's X
            // multiplier. Y is a random 0..0.1 plus 0.2 times the Y multiplier, and only the 0.2
            // is scaled. Z is -(0.12..0.36) times the Z multiplier, so discs move toward negative
            // Z.
            XYZ vel = new XYZ((float)((Math.random()*0.6f+0.3f)*0.15f)*0.95f* objPrograma.objLogicaNiveles.nivelActual.multiplicadorVelPlatos.X, (float)(Math.random()*0.1f)+0.2f* objPrograma.objLogicaNiveles.nivelActual.multiplicadorVelPlatos.Y,-((float)(Math.random()*0.6f+0.3f)*2f)*0.2f* objPrograma.objLogicaNiveles.nivelActual.multiplicadorVelPlatos.Z);
            // Spawns on the left at X -12..-8, Y 0..1, Z -3, where a positive X speed carries the
            // disc toward the centre.
            XYZ pos = new XYZ(-12+(float)Math.random()*4, (float)Math.random()*1, -3);


            // Half the time both the position and the X speed are mirrored, so the disc starts on
            // the right and still flies inward.
            if(Math.random()<0.5){vel.X*=-1; pos.X*=-1;}

            objPrograma.listaDisco.add(new Disco(pos,vel));
        }

        for(int i=0;i<objPrograma.listaDisco.size();i++)
        {
            Disco disco=objPrograma.listaDisco.get(i);

            // Position moves by the old velocity first; then horizontal speeds lose 0.4% to drag
            // and vertical speed drops by gravedad.
            disco.posicion.X+=disco.velocidad.X;
            disco.posicion.Y+=disco.velocidad.Y;
            disco.posicion.Z+=disco.velocidad.Z;
            disco.velocidad.X*=0.996f;
            disco.velocidad.Z*=0.996f;
            disco.velocidad.Y-=gravedad;
        }

        // Each inner scan removes only the first disc below posYMin, reports it via caidaDisco and
        // breaks, because removal shifts later indices. The outer loop repeats the scan, so more
        // than one fallen disc can go per tick, and any left over are still below the limit on
        // later ticks.
        for(int i=0;i<objPrograma.listaDisco.size();i++)
        {
            for(int j=0;j<objPrograma.listaDisco.size();j++)
            {Disco disco = objPrograma.listaDisco.get(j);

                if(disco.posicion.Y<posYMin)
                {
                    objPrograma.listaDisco.remove(disco);
                    objPrograma.objLogicaHits.caidaDisco();
                    break;}
                }
            }
        }

    /**
     * Treats the camera as sitting at the origin and compares the aim vector's X/Z and Y/Z slopes
     * with each disc's. The tolerance shrinks with distance: at 10 units rangoX is 1/10*1.6*1.3 =
     * 0.208 and rangoY is 0.156. Only the first matching disc is hit, and a shot with no match
     * calls tiroFallido.
     */
    public void detectarApunta() {
        boolean algunHit = false;
        for (Disco disco : objPrograma.listaDisco) {
            float yPorcentDif = objPrograma._vortexView._renderer.apuntaCamaraY / objPrograma._vortexView._renderer.apuntaCamaraZ;
            float yPorcentDif2 = disco.posicion.Y / disco.posicion.Z;
            float xPorcentDif = objPrograma._vortexView._renderer.apuntaCamaraX / objPrograma._vortexView._renderer.apuntaCamaraZ;
            float xPorcentDif2 = disco.posicion.X / disco.posicion.Z;
            float distancia = (float)Math.sqrt(Math.pow(disco.posicion.X,2)+ Math.pow(disco.posicion.Y,2)+ Math.pow(disco.posicion.Z,2));
            float rangoX=(1f/distancia)*1.6f*1.3f; //1.6 es la camara view y 1.3 es aumentar el area para mejor valoracion
            float rangoY=(1f/distancia)*1.6f*0.75f*1.3f;
            if (Math.abs(yPorcentDif - yPorcentDif2) < rangoY && Math.abs(xPorcentDif - xPorcentDif2) < rangoX) {


                XYZ velPInit = new XYZ(0, 0, 0);
                // The particle gets a fresh copy of the coordinates rather than the disc's own
                // position object.
                XYZ posP = new XYZ(disco.posicion.X, disco.posicion.Y, disco.posicion.Z);
                objPrograma.listaParticula.add(new Particula(posP, new XYZ(0, 0, 0), velPInit, new XYZ(1.5f, 1.5f, 0), (int) (Math.random() * 20) + 60, new RGBA(1f, 95f / 255f, 0, 0), 0, false, 0, 3, true, 1, 0, true, "",false, new RGBA(0,0,0,0), false));


                // The break right after this removal ends iteration over the changed list and
                // limits each shot to one disc.
                objPrograma.listaDisco.remove(disco);
                objPrograma.objLogicaHits.hit();
                algunHit = true;
                break;
            }


        }

        if (algunHit == false) {objPrograma.objLogicaHits.tiroFallido();}
    }


    /**
     * Draws a wait of at least frecuenciaPlatos ticks and under twice that, and restarts the
     * counter; with frecuenciaPlatos 100 the next disc comes after 100 to 199 ticks.
     */
    public void siguienteDisco()
    {
        contadorSiguienteDisco=0;
        siguienteDisco=(int)(Math.random()* objPrograma.objLogicaNiveles.nivelActual.frecuenciaPlatos)+objPrograma.objLogicaNiveles.nivelActual.frecuenciaPlatos;
    }

    /**
     * Sets both buffer lengths to 20+0.8*numPant2, truncated, since the 80/80 factor is 1: 0 gives
     * 20 samples and 100 gives 100. New buffers start at zero, so the average leans toward zero
     * until they refill. The indexes reset because an old one could exceed the new length.
     */
    public void cambiarEstabilidad(int numPant2) //cambia la estabilidad del movimiento de camara del arma (cantidad de valores promediados)
    {

        int pctEst = 80; //% del menor al mayor para el filtro de la camara arma

        pctEst = (int) ((pctEst / 80f) * (20f + 0.80f * numPant2));


        cantPromedios = pctEst;
        ultimosValoresAzimuth = new float[cantPromedios];
        cantPromediosPitch = pctEst;
        ultimosValoresPitch = new float[cantPromediosPitch];

        indexUltimosValores = 0; //index de valores guardados en el array
        indexUltimosValoresPitch = 0; //index de valores guardados en el array
        valorPromedioAzimuth = 0; //promedio de los valores guardados en el array
        valorPromedioPitch = 0; //promedio de los valores guardados en el array

    }


    /**
     * Nothing changes while paused, so the buffers and the aim keep their last values.
     */
    public void apuntaCamara()
    {//apunta camara segun la orientacion del dispositivo, con promedio ponderado de los ultimos valores
       if(objPrograma.objLogicaJuego.pause==false)
        {
            // Writes the newest sample at the current slot, then advances and wraps the index, so
            // the index ends up on the oldest sample.
            ultimosValoresAzimuth[indexUltimosValores]=objPrograma.objDeviceOrientation.getAzimuth();
            ultimosValoresPitch[indexUltimosValoresPitch]=objPrograma.objDeviceOrientation.getPitch();
            indexUltimosValores++;
            indexUltimosValoresPitch++;
            if(indexUltimosValores>=ultimosValoresAzimuth.length){indexUltimosValores=0;}
            if(indexUltimosValoresPitch>=ultimosValoresPitch.length){indexUltimosValoresPitch=0;}




            {
                valorPromedioAzimuth=0;
                int contadorParaPromedioAzimuth=0;
                for(int i=0;i<ultimosValoresAzimuth.length;i++)
                {
                    // The weight drops by one per step back in time. The newest sample weighs
                    // cantPromedios-1. With 60 slots and index 10, slot 9 weighs 59, slot 0 weighs
                    // 50, slot 59 weighs 49 and slot 10, the oldest, weighs 0.
                    int afectaPromedio=cantPromedios;
                    if(i<indexUltimosValores)
                    {
                        afectaPromedio-=(indexUltimosValores-i);
                    }

                    if(i>=indexUltimosValores)
                    { afectaPromedio-=(indexUltimosValores+(cantPromedios-i));   }

                    contadorParaPromedioAzimuth+=afectaPromedio;
                    valorPromedioAzimuth+=ultimosValoresAzimuth[i]*afectaPromedio;
                }
                // The weights run from cantPromedios-1 down to 0 and sum to n(n-1)/2, for example
                // 3160 for 80 slots.
                valorPromedioAzimuth = valorPromedioAzimuth/contadorParaPromedioAzimuth;


                valorPromedioPitch=0;
                int contadorParaPromedioPitch=0;
                for(int i=0;i<ultimosValoresPitch.length;i++)
                {
                    // Uses cantPromedios for the pitch weights as well; cambiarEstabilidad keeps
                    // both lengths equal, and the weights rely on that.
                    int afectaPromedio=cantPromedios;
                    if(i<indexUltimosValoresPitch)
                    {
                        afectaPromedio-=(indexUltimosValoresPitch-i);
                    }

                    if(i>=indexUltimosValoresPitch)
                    { afectaPromedio-=(indexUltimosValoresPitch+(cantPromedios-i));   }

                    contadorParaPromedioPitch+=afectaPromedio;
                    valorPromedioPitch+=ultimosValoresPitch[i]*afectaPromedio;
                }
                valorPromedioPitch = valorPromedioPitch/contadorParaPromedioPitch;

            }


           // The averaged azimuth times 40 is taken as degrees and placed on a circle of radius 10
           // in the XZ plane. An azimuth of 0 aims at (0, y, -10), and 2.25 gives 90 degrees,
           // aiming at (10, y, 0). Pitch sets the height directly, at -20 per unit.
           objPrograma._vortexView._renderer.apuntaCamaraNuevoX = (float) Math.sin(valorPromedioAzimuth*40f * Math.PI / 180f)* 10f;
           objPrograma._vortexView._renderer.apuntaCamaraNuevoZ = -(float) Math.cos(valorPromedioAzimuth*40f * Math.PI / 180f)* 10f;
           objPrograma._vortexView._renderer.apuntaCamaraNuevoY = -valorPromedioPitch*10f*2;


            // The smoothed target is copied straight into the aim that detectarApunta reads.
            objPrograma._vortexView._renderer.apuntaCamaraX = objPrograma._vortexView._renderer.apuntaCamaraNuevoX;
            objPrograma._vortexView._renderer.apuntaCamaraY = objPrograma._vortexView._renderer.apuntaCamaraNuevoY;
            objPrograma._vortexView._renderer.apuntaCamaraZ = objPrograma._vortexView._renderer.apuntaCamaraNuevoZ;

        }

   }


}
