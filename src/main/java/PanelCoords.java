/*
 * Builds a row and a column of coordinate labels for a grid, each either letters or 1-based
 * numbers, and adds, removes and places them on this panel. Labels live in two lists indexed by
 * row or column. creaEtiquetas must fill a list before muestraFilas, muestraColumnas or coordsInic
 * read it. coordsInic stores the origins and sets every label's location from them and the
 * spacing.
 */
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelCoords extends JPanel {
    /**
     * True selects letter labels; false selects numbers starting at 1.
     */
    private boolean colLet = true, filLet = true;
    private int nFilas, nColms, separX = 30, separY = 30;
    private int xif = 0, xic = 0, yif = 0, yic = 0;
    private Color color = Color.blue;
    /**
     * Twenty-seven letters including Ñ, so letter labels need an index below 27.
     */
    private static char [] letras = { 'A', 'B', 'C', 'D', 'E', 'F',
                                      'G', 'H', 'I', 'J', 'K', 'L',
                                      'M', 'N', 'Ñ', 'O', 'P', 'Q',
                                      'R', 'S', 'T', 'U', 'V', 'W',
                                      'X', 'Y', 'Z' };
    private ArrayList colLabel = new ArrayList();
    private ArrayList filLabel = new ArrayList();

    public PanelCoords (int nF, int nC, boolean flet, boolean clet) {
        nFilas = nF;
        nColms = nC;
        colLet = clet;
        filLet = flet;
    }
    
    /**
     * Appends one label per row or column without clearing the list first.
     */
    public void creaEtiquetas (boolean filas) {
        int i;
        
        if (filas) {
            for (i = 0; i < nFilas; i++) {
                if (filLet) 
                    hazEtiqLet (i, true);
                else
                    hazEtiqNum (i, true);
            }
        } else {
            for (i = 0; i < nColms; i++) {
                if (colLet)
                    hazEtiqLet (i, false);
                else
                    hazEtiqNum (i, false);
            }
        }
    }
    
    /**
     * Places the labels immediately, so a later ponSeparacion only takes effect on the next call.
     */
    public void coordsInic (int xifa, int yifa, int xica, int yica) {
        xif = xifa;
        xic = xica;
        yif = yifa;
        yic = yica;
        
        ajustaCoordenadas ();
    }
    
    public void ponSeparacion (int sepx, int sepy) {
        separX = sepx;
        separY = sepy;
    }
    
    private void hazEtiqLet (int i, boolean filas) {
        JLabel etiq = new JLabel ();
        
        etiq.setText (new Character(letras[i]).toString());
        etiq.setSize (20, 20);
        
        if (filas)
            filLabel.add (etiq);
        else
            colLabel.add (etiq);
    }
    
    private void hazEtiqNum (int i, boolean filas) {
        JLabel etiq = new JLabel ();
        
        etiq.setText (Integer.toString (i+1));
        etiq.setSize (20, 20);
        
        if (filas)
            filLabel.add (etiq);
        else
            colLabel.add (etiq);
    }
    
    
    /**
     * Removes the current row labels from the panel, flips between letters and numbers, and
     * rebuilds the labels. The new labels are not added or placed until muestraFilas(true) and
     * coordsInic run.
     */
    public void cambiaFilas () {      
        muestraFilas(false);
        filLabel.clear ();
        
        if (filLet)
            filLet = false;
        else
            filLet = true;
        
        creaEtiquetas (true);
    }
    
    public void cambiaColumnas () {
        muestraColumnas (false);
        colLabel.clear();
        
        if (colLet) 
            colLet = false;
        else
            colLet = true;
        
        creaEtiquetas (false);
    }
    
    /**
     * Only changes the count; the label list keeps its size until it is rebuilt.
     */
    public void numFilas (int ren) {
        nFilas = ren;
    }
    
    public void numColumnas (int col) {
        nColms = col;
    }
    
    public void muestraFilas (boolean muestra) {
        int i;
        
        for (i = 0; i < nFilas; i++) 
            if (muestra)
                add ((JLabel) filLabel.get(i));
            else
                remove ((JLabel) filLabel.get(i));
    }
    
    public void muestraColumnas (boolean muestra) {
        int i;
        
        for (i = 0; i < nColms; i++)
            if (muestra)
                add ((JLabel) colLabel.get(i));
            else
                remove ((JLabel)colLabel.get(i));
    }
    /**
     * Rows share x = xif and step down from yif; columns share y = yic and step right from xic.
     * With yif 40 and separY 30, three rows sit at y 40, 70 and 100.
     */
    private void ajustaCoordenadas () {
        int i, auxx = xic, auxy = yif;
        
        for (i = 0; i < nFilas; i++, auxy += separY) 
            ((JLabel) filLabel.get(i)).setLocation (xif, auxy);
        
        for (i = 0; i < nColms; i++, auxx += separX)
            ((JLabel) colLabel.get(i)).setLocation (auxx, yic);
    }
}
