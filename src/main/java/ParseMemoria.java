import java.util.ArrayList;

import mx.cicese.ccmat.xml.ErrorHandler;
import mx.cicese.ccmat.xml.IIDMParser;

public class ParseMemoria {
    private String head = new String ("<?xml version='1.0'?>\n");
    private String dtype = new String ("<!DOCTYPE memorama SYSTEM \"http://host.example/~usuario/DTDS/memorama.dtd\">\n");
    private String juego;
    private ArrayList cartasArr = new ArrayList (); //Contiene los datos del arreglo de cartas
    private IIDMParser mp;
    private boolean ok = false;
    /** Constructor. 
     *  @param jstr String con el juego */
    public ParseMemoria (String jstr) {
        MemoDocHandler mh = new MemoDocHandler ();
        // The header and DOCTYPE are prepended, so jstr must be the bare game element.
        mp = new IIDMParser (head + dtype + jstr, mh, new ErrorHandler ());
        ok = mp.parse ();
        // When parsing fails the list stays empty and cuantasCartas returns 0.
        if (ok) cartasArr = mh.daArreglo ();
    }
    /** Retorna la cantidad de cartas del juego 
     *  @return int de cartas del juego.*/
    public int cuantasCartas () {
        return cartasArr.size ();
    }
    /** Recupera la informacion de una tarjeta y la asigna a la carta
      * correspondiente del arreglo.                                              
      * @param i int que indica el indice a los datos de cartas                   
      * @param cartas arreglo de cartas del juego                                 
      * @return indice de la carta asignada
      */
    public int recuperaCartas (int i, MemoCarta[] cartas) {
        ArrayList datos;
        boolean valor;
        int idtar, x, y, val, a, c; //Informacion de la carta
        int indice = 0;

        // Each entry starts with a Boolean flag; when true it is followed by a, val and c,
        // otherwise by val alone, then idtar, x and y.
        datos = (ArrayList) cartasArr.get (i);
        valor = ((Boolean) datos.get (indice)).booleanValue ();
        indice++;
        val = a = c = 0;
        if (valor) {
            a = ((Integer) datos.get (indice)).intValue ();
            indice++;
            val = ((Integer) datos.get (indice)).intValue ();
            indice++;
            c = ((Integer) datos.get (indice)).intValue ();
            indice++;
        } else {
            val = ((Integer) datos.get (indice)).intValue ();
            indice++;
        }
        
        idtar = ((Integer) datos.get (indice)).intValue ();
        indice++;
        x = ((Integer) datos.get (indice)).intValue ();
        indice++;
        y = ((Integer) datos.get (indice)).intValue ();
        indice++;

        cartas[idtar].setLocation (x, y);
        if (valor) 
            cartas[idtar].ponValores (valor, val, c, a);
        else
            cartas[idtar].ponValores (valor, val);
        return idtar;
    }
}
