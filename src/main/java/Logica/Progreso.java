/*
 * Keeps player progress in a private SharedPreferences file: coin balance, bought weapons, best
 * stars per level, and lives-mode records. Methods read and write fields on MainActivity and its
 * logic objects. Each write commits at once, and some writes then reload memory:
 * agregarQuitarMonedas ends in cargarMonedas, and comprarArma ends in objLogicaArma.cargarArma.
 * Level stars use keys "EstrellasNivel" plus the level number, and weapons use "Arma: " plus the
 * weapon name.
 */
package Logica;

import Elementos.Armas;
import Elementos.Niveles;

import android.content.Context;
import android.content.SharedPreferences;

import mig.rdz.ar_skeetshooting.MainActivity;

public class Progreso
{
	MainActivity objPrograma;
	String nombrePreferencias = "PreferenciasSkeetAR_MARR";
	
	public Progreso(MainActivity p)
	{
		objPrograma = p;
	}
	/**
	 * Adds a signed amount (negative to spend) to the in-memory balance, stores the sum and
	 * reloads it. Example: balance 120 and -50 stores 70, and monedas becomes 70. The sum starts
	 * from the in-memory count, so it matches storage only after cargarMonedas has run.
	 */
	public void agregarQuitarMonedas(int cantidadMonedas)
	{
		SharedPreferences settings = objPrograma.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("Monedas", objPrograma.objLogicaMonedas.monedas + cantidadMonedas);
		editor.commit();
		
		cargarMonedas();
	}
	public void cargarMonedas()
	{
		SharedPreferences settings = objPrograma.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
		// A missing key gives 0, so a first run starts with no coins.
		objPrograma.objLogicaMonedas.monedas = settings.getInt("Monedas", 0);
	}
	/**
	 * Marks objLogicaArma.armaActual as bought; no coins are taken here.
	 */
	public void comprarArma()
	{
		SharedPreferences settings = objPrograma.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("Arma: " + objPrograma.objLogicaArma.armaActual.nombre, true);
		editor.commit();
		
		objPrograma.objLogicaArma.cargarArma();
	}
	public boolean verificarArmaComprada(String nombreArma)
	{
		SharedPreferences settings = objPrograma.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
		// Gives false for weapons never bought or cleared by borrarProgreso.
		return settings.getBoolean("Arma: " + nombreArma, false);
	}
	/**
	 * Copies each level's best stored stars into listaNiveles; unplayed levels get 0.
	 */
	public void obtenerProgresoNiveles()
	{
		for(Niveles nivel: objPrograma.listaNiveles)
		{
			SharedPreferences settings = objPrograma.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
			nivel.estrellasGanadas = settings.getInt("EstrellasNivel" + nivel.numeroNivel, 0);
		}
	}
	/**
	 * Pays coins on every call, and saves stars only when they beat the stored best. Example with
	 * monedasGanar 75: 1 star pays (int)7.5 = 7, 2 stars pay (int)37.5 = 37, 3 stars pay 75, and 0
	 * stars pay nothing.
	 */
	public void guardarProgresoNiveles()
	{
		SharedPreferences settings = objPrograma.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
		int estrellasMaxGanadasNivel = settings.getInt("EstrellasNivel" + objPrograma.objLogicaNiveles.nivelActual.numeroNivel, 0);
		if(objPrograma.objLogicaJuego.estrellasGanadas == 1)this.agregarQuitarMonedas((int)(objPrograma.objLogicaNiveles.nivelActual.monedasGanar * 0.1f));
		if(objPrograma.objLogicaJuego.estrellasGanadas == 2)this.agregarQuitarMonedas((int)(objPrograma.objLogicaNiveles.nivelActual.monedasGanar * 0.5f));
		if(objPrograma.objLogicaJuego.estrellasGanadas == 3)this.agregarQuitarMonedas(objPrograma.objLogicaNiveles.nivelActual.monedasGanar * 1);
		// The check is strictly greater, so an equal or lower result keeps the stored best.
		if(objPrograma.objLogicaJuego.estrellasGanadas > estrellasMaxGanadasNivel)
		{
			settings = objPrograma.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("EstrellasNivel" + objPrograma.objLogicaNiveles.nivelActual.numeroNivel, objPrograma.objLogicaJuego.estrellasGanadas);
			editor.commit();
		}
	}
	/**
	 * Overwrites the current difficulty's score and name with no comparison, using two separate
	 * commits.
	 */
	public void guardarRecord5Vidas(String player)
	{
		SharedPreferences settings = objPrograma.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The stored value is the current points plus 555, not the raw points.
		editor.putInt("RecordPlayer" + objPrograma.objLogicaModoVidas.dificultad, objPrograma.objLogicaJuego.puntos + 555);
		editor.commit();
		
		editor = settings.edit();
		editor.putString("Record" + objPrograma.objLogicaModoVidas.dificultad, player);
		editor.commit();
	}
	/**
	 * Reads the records for difficulties 1 to 4 and only prints them; nothing is kept in memory.
	 */
	public void cargarRecords5Vidas()
	{
		for(int i = 0; i < 4; i ++)
		{
			SharedPreferences settings = objPrograma.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
			int record = settings.getInt("RecordPlayer" + (i + 1), 0);
			System.out.println("RecordPlayer " + record);
		}
	}
	/**
	 * Clears stored stars, weapon purchases and coins. In-memory level stars and
	 * objLogicaMonedas.monedas are not touched here.
	 */
	public void borrarProgreso()
	{
		for(Niveles nivel: objPrograma.listaNiveles)
		{
			SharedPreferences settings = objPrograma.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("EstrellasNivel" + nivel.numeroNivel, 0);
			editor.commit();
		}
		for(Armas arma: objPrograma.listaArmas)
		{
			SharedPreferences settings = objPrograma.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("Arma: " + arma.nombre, false);
			editor.commit();
			
			// Only weapons with a price lose comprada in memory, so free weapons stay usable.
			if(arma.precioCoins > 0)
			{
				arma.comprada = false;
			}
		}
		SharedPreferences settings = objPrograma.getSharedPreferences(nombrePreferencias, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("Monedas", 0);
		editor.commit();
	}

}
