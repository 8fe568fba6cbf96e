package Logica;

import Botones.Botones;

import Elementos.Armas;
import Elementos.Textos;

import General.RGBA;
import General.XYZ;

import Particula.Particula;

import mig.rdz.ar_skeetshooting.MainActivity;

/**
 * Holds the current gun, its ammo, reload state and machine-gun state. disparo() only requests a
 * shot, and disparoDesdeRender() carries it out on the render pass.
 */
public class LogicaArma {

	public Armas armaActual;
	public int texturaArma=3;
	public boolean cambiarTexturaArma = false;

	public boolean puedeRecargar = true;
	public int balas = 0;
	
	public boolean disparandoMetralleta = false;
	
	MainActivity objPrograma;

	public LogicaArma(MainActivity objProgramaP) {
		objPrograma = objProgramaP;
		
	}

	
	
	/**
	 * Loads the gun at indexArma and refills the magazine to its capacity. It also resets the
	 * machine-gun delay and flags the button, texture and menu text for refresh. indexArma must be
	 * a valid index into listaArmas.
	 */
	public void cargarArma(){
		
		objPrograma.objTextoOpengl.forzarActulizarBotonTexto = true;
		
		armaActual = objPrograma.listaArmas.get(indexArma);
		
		objPrograma.objLogica.cambiarEstabilidad(armaActual.estabilidadPct);
		
		//Si la compra pero aun no se actualiza que ya la compro....
		if (!armaActual.comprada && objPrograma.objProgreso.verificarArmaComprada(armaActual.nombre)) {
			armaActual.comprada = true;
		}
		
		
		//Cambiar los botones de menú dependiendo si esta comprada o no el arma
		for(Botones k: objPrograma.listaBotones) { 
			// Iterate over every element in turn
			if(k.texto.equals("Use this gun")){
				k.visible = armaActual.comprada;
			}
			if(k.texto.equals("Buy this gun")){
				k.visible = !armaActual.comprada;
			}					
		}
	
		balas = armaActual.capacidadBalas;
		
		objPrograma.objLogicaArma.cambiarTexturaArma=true;
		
		// Setting the counter to zero makes the next held press fire on its first frame.
		contadorDelayMetralleta = 0;
		
		for(Textos k: objPrograma.listaTextos) { 
			if(k.nombre.equals("Menu arma"))k.actualizarTextura = true;				
		}
		
	}
	
	
	public int indexArma = 0;
	/**
	 * Wraps around at both ends. With 3 guns, right from 2 gives 0 and left from 0 gives 2.
	 * listaArmas must not be empty, or get() in cargarArma throws.
	 */
	public void rotarArma(boolean derecha) {
		
		if (derecha) {
			indexArma++;
			if (indexArma >= objPrograma.listaArmas.size()) {
				indexArma = 0;
			}
		}else {
			indexArma--;
			if (indexArma < 0) {
				indexArma = objPrograma.listaArmas.size() - 1;
			}
		}
		
		System.out.println("Index arma cambia " + indexArma);
		
		cargarArma();
		
		objPrograma.objTextoOpengl.forzarActulizarBotonTexto = true;
		
	}
		
		
	
	public boolean hacerDisparoRender = false;
	float velBala = 7;
	/**
	 * Fires only in contexto 3. The request flag is cleared on every path, so a shot requested
	 * outside contexto 3 is dropped.
	 */
	public void disparoDesdeRender() {
		
		if(objPrograma.objMenus.contexto == 3) {
			if (balas > 0) {
									
				{
					objPrograma.objSonido.reproducirArma();
					
			
		
					objPrograma.objLogica.detectarApunta() ;
					
					
					
					balas--;
					
							
					//Dibujar particula en la punta del cañon
					{
						
							{
								
								
								// Length of the camera aim vector. A zero vector would make the
								// divisions below NaN.
								float si1 = (float)Math.sqrt(Math.pow(objPrograma._vortexView._renderer.apuntaCamaraX, 2) + 
										Math.pow(objPrograma._vortexView._renderer.apuntaCamaraY, 2) + 
										Math.pow(objPrograma._vortexView._renderer.apuntaCamaraZ, 2));
								
								
								//Vector unitario hacia donde apunta la camara
								float posicionParticulaDisparoX = 
										objPrograma._vortexView._renderer.apuntaCamaraX/si1;
								float posicionParticulaDisparoY = 
										objPrograma._vortexView._renderer.apuntaCamaraY/si1;
								float posicionParticulaDisparoZ = 
										objPrograma._vortexView._renderer.apuntaCamaraZ/si1;
								
								
								//Particula de la bala
								
								float anchoBala = 1;
								
								// The bullet starts at the origin and moves at velBala along the
								// unit aim direction. For example, aim (0,0,-2) gives unit
								// (0,0,-1) and velocity (0,0,-7).
								Particula particula1 = new Particula( 
										new XYZ(0,0,0),//posicion inicial
										new XYZ(0,0,0),//rebote 
										new XYZ(velBala*posicionParticulaDisparoX,velBala*posicionParticulaDisparoY,velBala*posicionParticulaDisparoZ),//velocidad
										new XYZ(anchoBala,anchoBala,0),//tamano
										100,//tiempo de vida
										new RGBA(1,1,0,0),//color
										0,
										false,//Si esta viva desde el inicio
										0,//Duracion generacion avanzada
										3,//Textura
										true,//Cara plana hacia la camara
										1,//incremento tam 
										0,//inclinar cara plana
										true,//brilla
										"",//Particula follow
										false,//Constraint padre hijo
										new RGBA(0,0,0,0),//Color fijo por vida particula
										false//Colision con personaje 
										);
								
								objPrograma.listaParticula.add(particula1);
								
								
								//Particulas de disparo
								
								
								float anchoParticulaDisparo = 0.2f;
								float largoParticulaDisparo = 0.007f;
								
								// Four muzzle-flash strips sit 0.1 left, right, above and below
								// the unit aim point. Each lives 4 units, and the side strips are
								// 0.2 by 0.007.
								int duracionDibujoDisparoParticula = 4;
								
								float diferenciaPosicionParticleDisparo = 0.1f;
								
								//Parte derecha
								
								Particula particula2 = new Particula( 
										new XYZ(posicionParticulaDisparoX+diferenciaPosicionParticleDisparo,posicionParticulaDisparoY,posicionParticulaDisparoZ),//posicion inicial
										new XYZ(0,0,0),//rebote 
										new XYZ(0,0,0),//velocidad
										new XYZ(anchoParticulaDisparo,largoParticulaDisparo,0),//tamano
										duracionDibujoDisparoParticula,//tiempo de vida
										new RGBA(1,1,0,0),//color
										0,
										false,//Si esta viva desde el inicio
										0,//Duracion generacion avanzada
										3,//Textura
										true,//Cara plana hacia la camara
										1,//incremento tam 
										0,//inclinar cara plana
										false,//brilla
										"",//Particula follow
										false,//Constraint padre hijo
										new RGBA(0,0,0,0),//Color fijo por vida particula
										false//Colision con personaje 
										);
								
								objPrograma.listaParticula.add(particula2);
								
								
								//Parte izquierda
								
								Particula particula3 = new Particula( 
										new XYZ(posicionParticulaDisparoX-diferenciaPosicionParticleDisparo,posicionParticulaDisparoY,posicionParticulaDisparoZ),//posicion inicial
										new XYZ(0,0,0),//rebote 
										new XYZ(0,0,0),//velocidad
										new XYZ(anchoParticulaDisparo,largoParticulaDisparo,0),//tamano
										duracionDibujoDisparoParticula,//tiempo de vida
										new RGBA(1,1,0,0),//color
										0,
										false,//Si esta viva desde el inicio
										0,//Duracion generacion avanzada
										3,//Textura
										true,//Cara plana hacia la camara
										1,//incremento tam 
										0,//inclinar cara plana
										false,//brilla
										"",//Particula follow
										false,//Constraint padre hijo
										new RGBA(0,0,0,0),//Color fijo por vida particula
										false//Colision con personaje 
										);
								
								objPrograma.listaParticula.add(particula3);
								
								//Parte Arriba
								
								Particula particula4 = new Particula( 
										new XYZ(posicionParticulaDisparoX,posicionParticulaDisparoY+diferenciaPosicionParticleDisparo,posicionParticulaDisparoZ),//posicion inicial
										new XYZ(0,0,0),//rebote 
										new XYZ(0,0,0),//velocidad
										new XYZ(largoParticulaDisparo,anchoParticulaDisparo,0),//tamano
										duracionDibujoDisparoParticula,//tiempo de vida
										new RGBA(1,1,0,0),//color
										0,
										false,//Si esta viva desde el inicio
										0,//Duracion generacion avanzada
										3,//Textura
										true,//Cara plana hacia la camara
										1,//incremento tam 
										0,//inclinar cara plana
										false,//brilla
										"",//Particula follow
										false,//Constraint padre hijo
										new RGBA(0,0,0,0),//Color fijo por vida particula
										false//Colision con personaje 
										);
								
								objPrograma.listaParticula.add(particula4);
								
								
								//Parte Abajo
								
								Particula particula5 = new Particula( 
										new XYZ(posicionParticulaDisparoX,posicionParticulaDisparoY-diferenciaPosicionParticleDisparo,posicionParticulaDisparoZ),//posicion inicial
										new XYZ(0,0,0),//rebote 
										new XYZ(0,0,0),//velocidad
										new XYZ(largoParticulaDisparo,anchoParticulaDisparo,0),//tamano
										duracionDibujoDisparoParticula,//tiempo de vida
										new RGBA(1,1,0,0),//color
										0,
										false,//Si esta viva desde el inicio
										0,//Duracion generacion avanzada
										3,//Textura
										true,//Cara plana hacia la camara
										1,//incremento tam 
										0,//inclinar cara plana
										false,//brilla
										"",//Particula follow
										false,//Constraint padre hijo
										new RGBA(0,0,0,0),//Color fijo por vida particula
										false//Colision con personaje 
										);
								
								objPrograma.listaParticula.add(particula5);
								
							}
						
					}
					
				}
			}else {
				
				objPrograma.objSonido.reproducirArmaVacia();
				
				
			}
		}
		
		hacerDisparoRender = false;
	}
	
	
	
	/**
	 * The shot is requested even with an empty magazine, so the render pass can play the empty
	 * sound. The reload hint is shown only while indexNivelActual is below 3.
	 */
	public void disparo() {
		
			if (balas <= 0 && objPrograma.objLogicaNiveles.indexNivelActual < 3 ) {
				objPrograma.mandarMesajeUsuario("Point to the floor to reload");
			}
		
			hacerDisparoRender = true;
			
	
	}
	
	/**
	 * armaActual must already be loaded. A machine gun only sets the flag here, and
	 * controlarMetralleta does the firing.
	 */
	public void actionDown() {
		
		if (!objPrograma.objLogicaJuego.pause && objPrograma.objMenus.contexto == 3) {
			if (armaActual.metralleta) {
				disparandoMetralleta = true;
			}else {
				disparo();
			}
		}
		
	
	}
	
	public void actionUp() {
		
		if (armaActual.metralleta) {
			disparandoMetralleta = false;
		}
	
	}
	
	
	int contadorDelayMetralleta = 0;
	/**
	 * Called once per frame. It fires when the counter is 0, so one shot goes out every
	 * velocidadMetralleta calls; with 5 that is frames 0, 5 and 10. Releasing the trigger does not
	 * reset the counter, so a new press resumes mid-cycle.
	 */
	public void controlarMetralleta() {
			
			if (armaActual.metralleta) {
				
				if (disparandoMetralleta) {
					
					if (contadorDelayMetralleta == 0) {
						disparo();	
					}
					
					contadorDelayMetralleta++;
					if (contadorDelayMetralleta >= armaActual.velocidadMetralleta) {
						contadorDelayMetralleta = 0;
					}
				}
				
			}
			
	}
	
	
	/**
	 * A reload needs gravity[2] above 9, and reloading is allowed again only after gravity[2]
	 * drops below 6. The gap between 6 and 9 keeps one held pose from reloading repeatedly.
	 */
	public void recargar() {
		
		if (puedeRecargar) {
			
			//Verificar si el celular esta hacia arriba 90 grados para que recargue 
			if (objPrograma.objDeviceOrientation.gravity[2] > 9) {
				recargarBalas();
			}
			
		}else {
			
			if (objPrograma.objDeviceOrientation.gravity[2] < 6) {
				puedeRecargar = true;
			}
			
		}
		
		
	}
	
	/**
	 * puedeRecargar is cleared only when rounds are actually added. A full magazine reloads
	 * nothing and plays no sound.
	 */
	public void recargarBalas() {
		if (balas < armaActual.capacidadBalas) {
			balas = armaActual.capacidadBalas;
			objPrograma.objSonido.recargarArma();
			puedeRecargar = false;
		}
	}
	
}
