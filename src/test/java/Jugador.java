import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import mx.cicese.ccmat.utilerias.JMarcador;

/**
 * Plays the game as a person would: finds what the windows show, presses buttons, turns cards.
 */
class Jugador
{
	static void espera( Callable<Boolean> condicion ) throws Exception
	{
		// Up to 900 tries 100 ms apart, about 90 s. The first try runs at once.
		for( int i = 0; i < 900; i++, Thread.sleep( 100 ) )
			if( condicion.call( ) )
				return;
		fail( "no llegó a tiempo" );
	}

	/** The components of a class shown in the windows, or inside the container if one is given. */
	static <T> ArrayList<T> busca( Class<T> clase, Container dentro )
	{
		ArrayList<T> hallados = new ArrayList<T>( );
		ArrayList<Component> pendientes = new ArrayList<Component>( );
		if( dentro != null )
			pendientes.add( dentro );
		else
			for( Window w : Window.getWindows( ) )
				if( w.isShowing( ) )
					pendientes.add( w );
		while( !pendientes.isEmpty( ) )
		{
			// Walks the tree breadth first.
			Component c = pendientes.remove( 0 );
			// Without a container only showing components count; inside one, hidden ones count
			// too.
			if( clase.isInstance( c ) && ( dentro != null || c.isShowing( ) ) )
				hallados.add( clase.cast( c ) );
			if( c instanceof Container )
				for( Component h : ( ( Container ) c ).getComponents( ) )
					pendientes.add( h );
		}
		return hallados;
	}

	private static AbstractButton boton( String texto, Container dentro )
	{
		for( AbstractButton b : busca( AbstractButton.class, dentro ) )
			if( texto.equals( b.getText( ) ) )
				return b;
		return null;
	}

	static void pulsa( String texto ) throws Exception { pulsa( texto, null ); }

	/** Presses the button with that text in the windows, or inside the container if one is given. */
	static void pulsa( String texto, Container dentro ) throws Exception
	{
		espera( ( ) -> boton( texto, dentro ) != null );
		// Clicked on the event thread, where the button is looked up again.
		SwingUtilities.invokeAndWait( ( ) -> boton( texto, dentro ).doClick( ) );
	}

	/**
	 * Answers the message that says texto: writes respuesta in it if it asks for a line, else presses
	 * the button respuesta, or the first one when respuesta is null.
	 */
	static void responde( String texto, String respuesta ) throws Exception
	{
		Callable<JOptionPane> dialogo = ( ) ->
			{
				for( JOptionPane p : busca( JOptionPane.class, null ) )
					if( Arrays.deepToString( new Object[ ] { p.getMessage( ) } ).contains( texto ) )
						return p;
				return null;
			};
		espera( ( ) -> dialogo.call( ) != null );
		JOptionPane p = dialogo.call( );
		SwingUtilities.invokeAndWait( ( ) ->
			{
				ArrayList<JTextField> linea = busca( JTextField.class, p );
				for( AbstractButton b : busca( AbstractButton.class, p ) )
					if( respuesta == null || !linea.isEmpty( ) || respuesta.equals( b.getText( ) ) )
					{
						if( !linea.isEmpty( ) )
							linea.get( 0 ).setText( respuesta );
						b.doClick( );
						return;
					}
			} );
	}

	static void elige( String opcion ) throws Exception
	{
		// Waits until some list has items.
		espera( ( ) -> busca( JComboBox.class, null ).stream( ).anyMatch( c -> ( ( JComboBox ) c ).getItemCount( ) > 0 ) );
		SwingUtilities.invokeAndWait( ( ) ->
			{
				for( JComboBox c : busca( JComboBox.class, null ) )
					for( int i = 0; i < c.getItemCount( ); i++ )
						if( opcion.equals( c.getItemAt( i ) ) )
							c.setSelectedIndex( i );
			} );
	}

	/** Opens the options, chooses the game and starts it. */
	static void iniciaJuego( String tipo, String nivel, String cartas ) throws Exception
	{
		espera( ( ) -> boton( "Iniciar", null ) != null );
		elige( tipo );
		elige( nivel );
		// The number of cards is chosen by the button with that text.
		pulsa( cartas );
		pulsa( "Iniciar" );
		// The first button of the confirmation is "Sí".
		responde( "¿Deseas iniciar un juego con " + tipo, null );
	}

	static void destapa( MemoCarta carta )
	{
		// A press at (5, 5) goes through the event queue like a real one, and a card fires on
		// press.
		Toolkit.getDefaultToolkit( ).getSystemEventQueue( ).postEvent(
				new MouseEvent( carta, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis( ), 0, 5, 5, 1, false ) );
	}

	/**
	 * A locked card is one that does not listen to its own mouse.
	 */
	static boolean bloqueada( MemoCarta carta ) { return !Arrays.asList( carta.getMouseListeners( ) ).contains( carta ); }

	static boolean enMesa( Memorama m, MemoCarta carta ) { return m.actArreglo( ).contains( carta ) && carta.getParent( ) != null; }

	/** The n cards are dealt and on the board. */
	static boolean repartidas( Memorama m, int n )
	{
		for( int i = 0; i < n; i++ )
			if( !enMesa( m, m.daCarta( i ) ) )
				return false;
		// Also no card beyond the n.
		return m.actArreglo( ).size( ) == n;
	}

	/**
	 * The first scoreboard inside that game.
	 */
	static JMarcador marcador( Memorama m ) { return busca( JMarcador.class, m ).get( 0 ); }

	static String chat( Memorama m ) throws Exception
	{
		return busca( javax.swing.JTextPane.class, m ).get( 0 ).getText( );
	}

	/** Writes the text in the game's line and presses Enviar. */
	static void envia( Memorama m, String texto ) throws Exception
	{
		SwingUtilities.invokeAndWait( ( ) -> busca( JTextField.class, m ).get( 0 ).setText( texto ) );
		pulsa( "Enviar", m );
	}
}
