/*
 * Tracks the active screen as the integer contexto. cambiaContexto runs its setup once per change,
 * comparing against ultimoContexto. That setup retargets the shared back button, sets the GL clear
 * color, and loads level stars for the levels screen. Back and main-menu actions only change
 * contexto, or pause the game on the game screen. cambiarAContexto5 fills the current level's
 * instructions before switching to that screen.
 */
package Menus;

import Botones.Botones;

import Elementos.Textos;

import General.RGBA;
import General.XYZ;

import android.app.AlertDialog;
import android.content.DialogInterface;

import javax.microedition.khronos.opengles.GL10;

import mig.rdz.ar_skeetshooting.MainActivity;

public class Menus
{
	MainActivity objPrograma;
	
	/**
	 * Values 6 and 7 are also used, for the 5-lives and 10-lives pre-game screens.
	 */
	public int contexto = 0; //principal = 0; Eventos = 1; 2 = Menu Pre-Game; 3 = Juego (modo Eventos o Coins); 4 = Tienda; 5 = Menu Pre-Game Nivel;
	/**
	 * Starts equal to contexto, so the main-menu setup doesn't run until the first change.
	 */
	int ultimoContexto = 0;
	
	public Menus(MainActivity programa)
	{
		objPrograma = programa;
	}
	public void cambiaContexto()
	{
		if(ultimoContexto != contexto)
		{
			// Screens 0 and 3 leave the back button's context as it was.
			if(contexto == 1 || contexto == 2 || contexto == 4 || contexto == 5 || contexto == 6 || contexto == 7)
			{
				for(Botones boton: objPrograma.listaBotones)
				{
					if(boton.nombre.equals("Back general"))
					{
						boton.contexto = contexto;
					}
				}
			}
			// The game screen clears to sky blue and every other screen to transparent black; the
			// renderer's gl must already exist.
			if(contexto != 3)objPrograma._vortexView._renderer.gl.glClearColor(0f, 0f, 0f, 0f);//Menu
			else objPrograma._vortexView._renderer.gl.glClearColor(0.5294118f, 0.80784315f, 0.92156863f, 0f);//Juego
			
			if(contexto == 1)//Niveles
			{
				objPrograma.objProgreso.obtenerProgresoNiveles();
			}
			// Updated only after setup, so later calls with the same contexto do nothing.
			ultimoContexto = contexto;
		}
	}
	/**
	 * The checks are separate ifs in this order, so a shop return value of 5 goes on to 1, and a
	 * value of 3 also sets pause, in the same call. Screens 0 and 2 are left unchanged.
	 */
	public void controlarContextoConBack()
	{
		if(contexto == 1 || contexto == 6 || contexto == 7)//Niveles, pre-juego 5 vidas, pre-juego 10 vidas
		{
			contexto = 0;
		}
		if(contexto == 4)//Tienda
		{
			contexto = objPrograma.objLogicaMenuArmas.contexoArmasRegresaConBack;
		}
		if(contexto == 5)//Pre-juego de niveles
		{
			contexto = 1;
		}
		if(contexto == 3)//Juego
		{
			objPrograma.objLogicaJuego.pause = true;
		}
	}
	/**
	 * Only acts on the game screen. A running game is paused and asks for confirmation: Yes goes
	 * to 0, and No stays paused. After game over it goes to 0 at once.
	 */
	public void irMainMenu()//Para botones de Pause y game over
	{
		if(contexto == 3){
			objPrograma.objLogicaJuego.pause = true;
			if(objPrograma.objLogicaJuego.gameOver == false) {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								contexto = 0;
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								break;
						}
					}
				};
				// The dialog doesn't block, so this returns at once and contexto changes later in
				// the click callback.
				AlertDialog.Builder builder = new AlertDialog.Builder(objPrograma);
				builder.setMessage("Go to main menu?").setPositiveButton("Yes", dialogClickListener)
						.setNegativeButton("No", dialogClickListener).show();
			}
			else contexto = 0;
		}
	}
	public void controlarMenus()
	{
		
	}
	/**
	 * Draws the white, zero-alpha square centred on screen, scaled by width/80 across and
	 * width/400 down.
	 */
	public void dibujarMenuPrincipal(GL10 gl)
	{
		gl.glPushMatrix();
		gl.glTranslatef(objPrograma._vortexView._renderer._width / 2f, objPrograma._vortexView._renderer._height / 2f, 0);
		gl.glScalef(objPrograma._vortexView._renderer._width / 80f, objPrograma._vortexView._renderer._width / 400f, 0);
		objPrograma.objSquare.draw(gl, new RGBA(1f, 1f, 1f, 0f), new RGBA(1f, 1f, 1f, 0f), new RGBA(1f, 1f, 1f, 0f), new RGBA(1f, 1f, 1f, 0f), false, true, 0);
		gl.glPopMatrix();
	}
	/**
	 * Draws the same quad as the main menu, but placed near the left edge at width/50.
	 */
	public void dibujarMenuChallengue(GL10 gl)
	{
		gl.glPushMatrix();
		gl.glTranslatef(objPrograma._vortexView._renderer._width / 50f, objPrograma._vortexView._renderer._height / 2f, 0);
		gl.glScalef(objPrograma._vortexView._renderer._width / 80f, objPrograma._vortexView._renderer._width / 400f, 0);
		objPrograma.objSquare.draw(gl, new RGBA(1f, 1f, 1f, 0f), new RGBA(1f, 1f, 1f, 0f), new RGBA(1f, 1f, 1f, 0f), new RGBA(1f, 1f, 1f, 0f), false, true, 0);
		gl.glPopMatrix();
	}
	/**
	 * Rebuilds the "Instrucciones" text for nivelActual and then switches to screen 5. listaTexto
	 * and posRelativaCanvasTextos are parallel lists, cleared and appended together so their
	 * indices match. Positions are canvas fractions, with the title centred at x 0.5.
	 */
	public void cambiarAContexto5()//Para niveles
	{
		for(Textos texto: objPrograma.listaTextos)
		{
			if(texto.nombre.equals("Instrucciones"))
			{
				texto.listaTexto.clear();
				texto.posRelativaCanvasTextos.clear();
				
				texto.listaTexto.add("Level " + objPrograma.objLogicaNiveles.nivelActual.numeroNivel);
				texto.posRelativaCanvasTextos.add(new XYZ(0.5f, 0.1f, 0f));
				
				texto.listaTexto.add("Goals: ");
				texto.posRelativaCanvasTextos.add(new XYZ(0.1f, 0.3f, 0f));
				texto.listaTexto.add("Main goal: ");
				texto.posRelativaCanvasTextos.add(new XYZ(0.1f, 0.45f, 0f));
				texto.listaTexto.add("- " + objPrograma.objLogicaNiveles.nivelActual.puntosRequeridos + " points");
				texto.posRelativaCanvasTextos.add(new XYZ(0.1f, 0.55f, 0f));
				
				texto.listaTexto.add("Extras: ");
				texto.posRelativaCanvasTextos.add(new XYZ(0.1f, 0.7f, 0f));
				texto.listaTexto.add("- " + objPrograma.objLogicaNiveles.nivelActual.eficienciaRequerida + " % efficiency");
				texto.posRelativaCanvasTextos.add(new XYZ(0.1f, 0.8f, 0f));
				texto.listaTexto.add("- " + objPrograma.objLogicaNiveles.nivelActual.hitsSeguidosRequeridos + " consecutive hits");
				texto.posRelativaCanvasTextos.add(new XYZ(0.1f, 0.9f, 0f));
				
				// Flags the text so its texture is rebuilt from the new lines.
				texto.actualizarTextura = true;
			}
		}
		contexto = 5;
	}
}
