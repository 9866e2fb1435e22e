/*
 * Checks how PanelCoords places its labels: numbered columns across and lettered rows down from
 * the origins given to coordsInic, and lettered columns after cambiaColumnas.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;

import javax.swing.JLabel;

import org.junit.Test;

/**
 * The coordinate labels used as the README shows.
 */
public class PanelCoordsTest
{
	/**
	 * Joins each label's text and position as text@x,y, in component order.
	 */
	private static String etiquetas( PanelCoords pc )
	{
		String texto = "";
		for( Component c : pc.getComponents( ) )
			texto += ( ( JLabel ) c ).getText( ) + "@" + c.getX( ) + "," + c.getY( ) + " ";
		return texto.trim( );
	}

	@Test
	public void filasEnLetrasColumnasEnNumerosYAlReves( )
	{
		PanelCoords pc = new PanelCoords( 16, 2, true, false );
		pc.setLayout( null );
		pc.creaEtiquetas( true );
		pc.creaEtiquetas( false );
		pc.ponSeparacion( 65, 90 );
		pc.coordsInic( 5, 55, 45, 5 );
		pc.muestraColumnas( true );
		assertEquals( "1@45,5 2@110,5", etiquetas( pc ) );
		pc.muestraFilas( true );
		assertEquals( 18, pc.getComponentCount( ) );
		// Two columns plus 16 rows make 18 labels; with rows 90 apart from y 55, Ñ, the fifteenth
		// letter, sits at 55 + 14 × 90 = 1315.
		assertEquals( "Ñ@5,1315 O@5,1405", etiquetas( pc ).substring( etiquetas( pc ).indexOf( "Ñ" ) ) );

		pc.muestraFilas( false );
		pc.cambiaColumnas( );
		pc.coordsInic( 5, 55, 45, 5 );
		pc.muestraColumnas( true );
		assertEquals( "A@45,5 B@110,5", etiquetas( pc ) );
	}
}
