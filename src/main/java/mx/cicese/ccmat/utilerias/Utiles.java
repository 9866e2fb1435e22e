package mx.cicese.ccmat.utilerias;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Random;

import javax.swing.JComboBox;
import javax.swing.JRadioButtonMenuItem;

/**
 * Small helpers shared by the games.
 */
public class Utiles
{
	/**
	 * The Frame that holds the component, or null when it is in none.
	 */
	public static Frame buscaPadre( Component c )
	{
		// Stops at the first Frame subclass, such as JFrame, walking up the parents.
		while( c != null && !( c instanceof Frame ) )
			c = c.getParent( );
		return ( Frame ) c;
	}

	/**
	 * Fills the list with the first n texts and gives it the listener.
	 */
	public static void hazJComboBox( JComboBox lista, String textos[], int n, ItemListener il )
	{
		// Added before the items, so the listener also hears the selection made when the first
		// item goes into an empty list.
		lista.addItemListener( il );
		// n must not exceed textos.length.
		for( int i = 0; i < n; i++ )
			lista.addItem( textos[ i ] );
	}

	/**
	 * The text is also the item's action command.
	 */
	public static void hazJRadioButtonMenuItem( JRadioButtonMenuItem item, String texto, boolean selec, ActionListener al )
	{
		item.setText( texto );
		item.setActionCommand( texto );
		item.setSelected( selec );
		item.addActionListener( al );
	}

	/**
	 * Plain hexadecimal digits with no prefix: "ff" gives 255.
	 */
	public static int leeHex( String hex ) { return Integer.parseInt( hex, 16 ); }

	/**
	 * A resource name unlikely to repeat: the base followed by n random digits.
	 */
	public static String recursAleat( String base, int n )
	{
		Random azar = new Random( );
		for( int i = 0; i < n; i++ )
			base += azar.nextInt( 10 );
		return base;
	}
}
