/*
 * Holds five-lives mode state: the mode flag, a life count that aumentarVidas shifts by any signed
 * amount, and a difficulty.
 */
package Logica;

public class LogicaModoVidas {
    public boolean modo5Vidas=false;
    int cantidadVidas=5;
    public int dificultad=1;

    public void  aumentarVidas(int cantidadVidas_Aumentar)
    {
        cantidadVidas+=cantidadVidas_Aumentar;
    }

}
