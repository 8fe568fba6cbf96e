/*
 * Advances every particle by one step and then deletes the ones whose life has run out. Each step
 * adds velocity to position, adds gravity to Y velocity, damps X and Z, ages non-permanent
 * particles, clamps growth and fades the colour near the end.
 */
package Particula;

import mig.rdz.ar_skeetshooting.MainActivity;

public class ParticulaMetodos {

	MainActivity objPrograma;

	public ParticulaMetodos(MainActivity p_objPrograma)
	{
		objPrograma=p_objPrograma;
	}
	
	public void moverParticulas()
	{
		for(int i=0;i<objPrograma.listaParticula.size();i++)
    	{
    		Particula k=objPrograma.listaParticula.get(i);
    		
    		k.posicionXYZ.X+=k.velocidadXYZ.X;
    		k.posicionXYZ.Y+=k.velocidadXYZ.Y;
    		k.posicionXYZ.Z+=k.velocidadXYZ.Z;
    		// Gravity is applied after the position update, so it only affects the next step.
    		k.velocidadXYZ.Y+=k.gravedad;
    		//Resistencia aire
    		k.velocidadXYZ.X*=0.9999f;
    		k.velocidadXYZ.Z*=0.9999f;
    		
    		if(!k.permanente) k.vida--;
    		
    		k.constanteTamaño+=k.velocidadCrecimiento;
    		
    		// Keeps constanteTamaño within 0 to 1, whichever sign velocidadCrecimiento has.
    		if(k.constanteTamaño>1)k.constanteTamaño=1;
    		if(k.constanteTamaño<0)k.constanteTamaño=0;
    		
    		// Each step below 30 life multiplies RGB by 0.9, so after 10 such steps the colour is
    		// about 0.35 of its value.
    		if(k.vida<30 && k.degradar)
    		{
    			k.colorRGBA.R*=0.9f;
    			k.colorRGBA.G*=0.9f;
    			k.colorRGBA.B*=0.9f;
    		}
    	}
    	
    	//Remuevo Particulas que ya terminaron su tiempo de vida
		for(int i=0;i<objPrograma.listaParticula.size();i++)
    	{
    		if(objPrograma.listaParticula.get(i).vida<=0)
    		{
    			objPrograma.listaParticula.remove(objPrograma.listaParticula.get(i));
    			// Steps back so the element shifted into slot i is also checked.
    			i--;
    		}
    	}
	}
	
}
