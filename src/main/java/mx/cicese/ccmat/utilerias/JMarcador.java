package mx.cicese.ccmat.utilerias;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Scoreboard of two players: a row each with the name and the points, the row of the player whose
 * turn it is in the turn colour. true means player 1.
 */
public class JMarcador extends JPanel
{
	private JLabel nombres[] = new JLabel[ 2 ], puntos[] = new JLabel[ 2 ];
	/**
	 * The scores; the points labels only show them.
	 */
	private int cuenta[] = { 0, 0 };
	/**
	 * Player 1 has the first turn.
	 */
	private boolean turno = true;
	private Color letra = Color.black, fondo = Color.white, colorTurno = Color.blue;

	public JMarcador( String jugador1, String jugador2 )
	{
		String nombre[] = { jugador1, jugador2 };
		// The grid fills row by row, so each row is a name and then its points.
		setLayout( new GridLayout( 2, 2 ) );
		setSize( 200, 100 );
		for( int i = 0; i < 2; i++ )
		{
			nombres[ i ] = new JLabel( nombre[ i ], JLabel.CENTER );
			puntos[ i ] = new JLabel( "0", JLabel.CENTER );
			nombres[ i ].setOpaque( true );
			puntos[ i ].setOpaque( true );
			add( nombres[ i ] );
			add( puntos[ i ] );
		}
		pinta( );
	}

	/**
	 * Player 1 is index 0, player 2 index 1.
	 */
	private int indice( boolean jugador1 ) { return jugador1 ? 0 : 1; }

	/**
	 * Colours of the letters, of the background and of the row whose turn it is.
	 */
	public void cambiaColores( Color letra, Color fondo, Color turno )
	{
		this.letra = letra;
		this.fondo = fondo;
		this.colorTurno = turno;
		pinta( );
	}

	private void pinta( )
	{
		for( int i = 0; i < 2; i++ )
		{
			// The turn row is drawn in the turn colour, with its letters in the plain background
			// colour.
			boolean suyo = ( i == indice( turno ) );
			nombres[ i ].setBackground( suyo ? colorTurno : fondo );
			nombres[ i ].setForeground( suyo ? fondo : letra );
			puntos[ i ].setBackground( suyo ? colorTurno : fondo );
			puntos[ i ].setForeground( suyo ? fondo : letra );
		}
	}

	public void agregaPuntos( boolean jugador1, int p )
	{
		cuenta[ indice( jugador1 ) ] += p;
		// The label always shows the running total.
		puntos[ indice( jugador1 ) ].setText( "" + cuenta[ indice( jugador1 ) ] );
	}

	public void muestraTurno( boolean jugador1 )
	{
		turno = jugador1;
		pinta( );
	}

	/**
	 * Names and turn are kept; only the points go back to zero.
	 */
	public void resetMarc( )
	{
		for( int i = 0; i < 2; i++ )
		{
			cuenta[ i ] = 0;
			puntos[ i ].setText( "0" );
		}
	}

	public void cambiaNombre( boolean jugador1, String nombre ) { nombres[ indice( jugador1 ) ].setText( nombre ); }

	public int vePuntos( boolean jugador1 ) { return cuenta[ indice( jugador1 ) ]; }

	public String veNombre( boolean jugador1 ) { return nombres[ indice( jugador1 ) ].getText( ); }
}
