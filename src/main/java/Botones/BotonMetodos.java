/*
 * Hit-tests a touch point against every button in the main activity's list and runs the action
 * tied to each button hit, chosen by its texto or nombre. Actions work by changing state shared on
 * the main activity, chiefly the menu context number, the pause flag and the current level, which
 * the drawing pass then reads to decide what shows. The loop does not stop at the first hit, so
 * overlapping buttons all react to the same touch.
 */
package Botones;

import General.XYZ;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import mig.rdz.ar_skeetshooting.MainActivity;

public class BotonMetodos {

	MainActivity objPrograma = null;
	public BotonMetodos(final MainActivity objPrograma){
		this.objPrograma = objPrograma;
	}
	
	public boolean detectarBotonClick(float posXClick, float posYClick) {
		//indica si algun boton recibio el click
		boolean hayBotonClick = false;
		
		for(Botones k: objPrograma.listaBotones){
			// visibleContexto is refreshed by the drawing pass, which sets it only when the
			// button's context equals the current menu context, so buttons outside the current
			// menu ignore clicks.
			if(k.visible && k.visibleContexto && k.tieneClick){
				//definir relacion factor de tamaño de imagen dependiendo de ancho y alto de la pantalla
				float w = objPrograma._vortexView._renderer._width;
				float h = objPrograma._vortexView._renderer._height;
				
				//Obtener posición con valores relativos a la pantalla y tamaño de la pantalla
				XYZ posicion = new XYZ(	k.posicionRelativa.X * w,
																k.posicionRelativa.Y * h,
																0);
				// Size is halved to get the extent from the centre: with w = 1000, X = 0.5 and
				// width 0.2 the button spans x from 400 to 600, with the edges themselves
				// excluded.
				XYZ tamano = new XYZ(		k.tamanoRelativo.X * w / 2,
																k.tamanoRelativo.Y * h / 2,
																0);
				//verificar si el click cae dentro del boton
				if( posXClick < 	posicion.X + tamano.X &&
						posXClick > 	posicion.X - tamano.X &&
						posYClick < 	posicion.Y + tamano.Y &&
						posYClick > 	posicion.Y - tamano.Y){
					
					hayBotonClick = true;
					if(k.texto.equals("Pausa")){
						// Pause toggles only while the timer has time left; once it reaches zero
						// the game is forced to stay paused.
						if(objPrograma.objLogicaModoTiempo.tiempoSegundos > 0)
							objPrograma.objLogicaJuego.pause = !objPrograma.objLogicaJuego.pause;
						else
							objPrograma.objLogicaJuego.pause = true;
					}
					if(k.texto.equals("Arma")){
						objPrograma.objMenus.contexto = 0;
						
					}
					if(k.texto.equals("Levels")){
						objPrograma.objLogicaNiveles.cambiarPagina(0);
						objPrograma.objMenus.contexto = 1;
					}
					if(k.texto.equals("Exit")){
						DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
						        // The dialog returns at once, so this runs later on the user's
						        // answer; finish happens only on Yes, after terminarConFinish is
						        // raised.
						        switch (which){
						        	case DialogInterface.BUTTON_POSITIVE:
							            objPrograma.terminarConFinish = true;
							            objPrograma.finish();
						            break;

						        	case DialogInterface.BUTTON_NEGATIVE:
						            break;
						        }
						    }
						};

						AlertDialog.Builder builder = new AlertDialog.Builder(objPrograma);
						builder.setMessage("Exit game?").setPositiveButton("Yes", dialogClickListener)
						    .setNegativeButton("No", dialogClickListener).show();
					}
					if(k.nombre.startsWith("Back general")){
						objPrograma.objMenus.controlarContextoConBack();
					}
					
					if(k.nombre.startsWith("Guns")){
						objPrograma.objLogicaMenuArmas.contexoArmasRegresaConBack = 0;
						objPrograma.objMenus.contexto = 4;
					}
					// A nombre starting with this also starts with "Guns", so both blocks run and
					// this one wins, storing 5 as the context to return to.
					if(k.nombre.startsWith("Guns instrucciones")){
						objPrograma.objLogicaMenuArmas.contexoArmasRegresaConBack = 5;
						objPrograma.objMenus.contexto = 4;
					}
					if(k.nombre.startsWith("Next gun")){
						objPrograma.objLogicaArma.rotarArma(true);
					}
					if(k.nombre.startsWith("Previous gun"))
						objPrograma.objLogicaArma.rotarArma(false);
					if(k.nombre.startsWith("Next levels"))
						objPrograma.objLogicaNiveles.cambiarPagina(1);
					if(k.nombre.startsWith("Previous levels"))
						objPrograma.objLogicaNiveles.cambiarPagina(-1);
					
					// Level 0 is always open; any other level needs at least one star in the level
					// before it, e.g. valor 3 checks listaNiveles entry 2. A negative valor falls
					// through to the message.
					if(k.texto.startsWith("Level -")){
						boolean pasar = false;
						if(k.valor == 0)
							pasar = true;
						else if(k.valor > 0)
							if(objPrograma.listaNiveles.get(k.valor - 1).estrellasGanadas > 0)
								pasar = true;
							
						if(pasar){
							objPrograma.objLogicaNiveles.indexNivelActual = k.valor;
							objPrograma.objLogicaModoVidas.modo5Vidas = false;
							objPrograma.objLogicaNiveles.cargarNivel();
						}
						else
							objPrograma.mandarMesajeUsuario("You need at least one star in previos level");
					}
					
					if(k.texto.equals("Buy this gun"))
						objPrograma.objLogicaMenuArmas.clickBuyGun();
					
					// Returns to the context saved by whichever Guns button opened the gun menu, 0
					// or 5.
					if(k.texto.equals("Use this gun"))
						objPrograma.objMenus.contexto = objPrograma.objLogicaMenuArmas.contexoArmasRegresaConBack;
					
					if(k.texto.equals("5 lives"))
						objPrograma.objMenus.contexto = 6;
					if(k.texto.equals("Instructions"))
						objPrograma.objMenus.contexto = 7;
					if(k.texto.equals("Easy")){
						objPrograma.objLogicaModoVidas.dificultad = 1;
						objPrograma.objLogicaModoVidas.modo5Vidas = true;
						objPrograma.objLogicaNiveles.cargarNivel();
					}
					// After erasing, level progress and coins are reloaded so the in-memory values
					// match the erased progress.
					if(k.texto.equals("Borrar progreso")){
						objPrograma.objProgreso.borrarProgreso();
						objPrograma.objProgreso.obtenerProgresoNiveles();
						objPrograma.objProgreso.cargarMonedas();
					}
					if(k.nombre.equals("Compartir")){
						Intent sharingIntent = new Intent( Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						String shareBody = "Play Skeet Shooting, virtual reality game at: https://play.google.com/store/apps/details?id=com.example.skeetgame"; 
						sharingIntent.putExtra( Intent.EXTRA_SUBJECT, "Magic Eight Ball 3D");
						sharingIntent.putExtra( Intent.EXTRA_TEXT, shareBody);
						objPrograma.startActivity(Intent.createChooser(sharingIntent, "Share via"));
					}
					
					if(k.nombre.equals("Next level"))
						objPrograma.objLogicaNiveles.nextLevel();
					
					if(k.nombre.equals("Repeat level"))
						objPrograma.objLogicaNiveles.repeatLevel();
					
					// Acts only in context 5; it sets the flag asking for a new starting azimuth,
					// clears pause and game over, then switches to context 3.
					if(k.nombre.equals("Start level")&& objPrograma.objMenus.contexto == 5){
						objPrograma.objDeviceOrientation.asignarAzimuthInicial = true;
						objPrograma.objLogicaJuego.pause = false;
						objPrograma.objLogicaJuego.gameOver = false;			
						objPrograma.objMenus.contexto = 3;
						objPrograma.mandarMesajeUsuario("Touch the screen anywhere to shoot");
					}
					
					if(k.nombre.equals("Main menu"))
						objPrograma.objMenus.irMainMenu();
				}
			}
		}
		// True if any button was hit, even one whose label matches no action.
		return hayBotonClick;
	}
}
