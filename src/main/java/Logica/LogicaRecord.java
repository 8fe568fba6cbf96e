/*
 * Holds one name and one count for each of four difficulty slots, as public fields starting at
 * "---" and zero.
 */
package Logica;

public class LogicaRecord {

    public String listaNombreRecordDif1="---";
    public int listaCantidadRecordDif1=0;
    public String listaNombreRecordDif2="---";
    public int listaCantidadRecordDif2=0;
    public String listaNombreRecordDif3="---";
    public int listaCantidadRecordDif3=0;
    public String listaNombreRecordDif4="---";
    public int listaCantidadRecordDif4=0;

    public LogicaRecord() {

    }

    public void dibujarRecord() {
    }
}
