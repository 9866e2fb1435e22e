package mx.cicese.ccmat.utilerias;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * A panel of ancho by alto holding one panel, with no layout, per entry of paneles; each entry is
 * { ancho, alto, x, y, Color }.
 */
public class GuiIIDM extends JPanel
{
	private ArrayList paneles = new ArrayList( );

	public GuiIIDM( ArrayList datos, int ancho, int alto, Color color )
	{
		// No layout: each child panel is placed only by its own bounds.
		setLayout( null );
		setSize( ancho, alto );
		setBackground( color );
		for( int i = 0; i < datos.size( ); i++ )
		{
			ArrayList d = ( ArrayList ) datos.get( i );
			JPanel p = new JPanel( null );
			// The entry is {ancho, alto, x, y} but setBounds takes x, y, width, height. {100, 50,
			// 10, 20, c} gives a 100 by 50 panel at (10, 20).
			p.setBounds( ( ( Integer ) d.get( 2 ) ).intValue( ), ( ( Integer ) d.get( 3 ) ).intValue( ),
						 ( ( Integer ) d.get( 0 ) ).intValue( ), ( ( Integer ) d.get( 1 ) ).intValue( ) );
			p.setBackground( ( Color ) d.get( 4 ) );
			paneles.add( p );
			add( p );
		}
	}

	/**
	 * panel indexes the panels in the order of datos. Those panels have no layout, so c needs its
	 * own bounds.
	 */
	public void agregaComponente( Component c, int panel )
	{
		JPanel p = ( JPanel ) paneles.get( panel );
		p.add( c );
		p.repaint( );
	}

	public void quitaComponente( Component c, int panel )
	{
		JPanel p = ( JPanel ) paneles.get( panel );
		p.remove( c );
		p.repaint( );
	}
}
