/*
 * Checks games against the computer, opened through Navegador with vsComp=true. It covers the name
 * question, the shuffled deal, scoring and passing the turn, announcing the winner, restarting or
 * leaving, and the chat line. abre gives each test a fresh game with the player named Ana, and
 * cierra disposes its window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs against the computer, started as the README says: the host opens the game, the player
 * answers its dialogs and turns cards.
 */
public class MemoramaTest
{
	private Memorama m;

	@Before
	public void abre( ) throws Exception
	{
		Navegador.sale = false;
		Navegador.pagina = null;
		m = Navegador.abre( "vsComp=true", "yoInvito=true", "jugador1=@" );
		// A blank answer is refused, so the name question is expected a second time and gets
		// "Ana".
		Jugador.responde( "Escribe tu nombre", "" );
		Jugador.responde( "Escribe tu nombre", "Ana" );
	}

	@After
	public void cierra( ) { SwingUtilities.getWindowAncestor( m ).dispose( ); }

	/**
	 * Collects up to two <val> numbers from a card's text, in order. An operation card yields both
	 * operands and a result card only its first, leaving [1] at zero; for example,
	 * <val>9</val><val>4</val> gives {9, 4}.
	 */
	private static int[] valores( MemoCarta c )
	{
		Matcher v = Pattern.compile( "<val>(\\d+)</val>" ).matcher( c.toString( ) );
		int valores[] = new int[ 2 ], n = 0;
		while( v.find( ) )
			valores[ n++ ] = Integer.parseInt( v.group( 1 ) );
		return valores;
	}

	@Test
	public void iniciaConNombreOpcionesYTableroBarajado( ) throws Exception
	{
		Jugador.iniciaJuego( "Restas", "Novato", "24" );
		Jugador.espera( ( ) -> Jugador.repartidas( m, 24 ) );
		Jugador.espera( ( ) -> Jugador.chat( m ).contains( "Bienvenido a Aritmem" ) );
		assertEquals( "Ana", Jugador.marcador( m ).veNombre( true ) );
		assertEquals( "Pepito", Jugador.marcador( m ).veNombre( false ) );
		assertEquals( 24, m.actArreglo( ).size( ) );
		HashSet lugares = new HashSet( );
		for( int i = 0; i < 24; i++ )
		{
			MemoCarta c = ( MemoCarta ) m.actArreglo( ).get( i );
			lugares.add( c.getX( ) + "," + c.getY( ) );
			// The grid has six columns 65 px apart and rows 90 px apart, starting at (30,30);
			// board index 7 sits at (95,120).
			assertEquals( Arrays.asList( 30 + 65 * ( i % 6 ), 30 + 90 * ( i / 6 ) ), Arrays.asList( c.getX( ), c.getY( ) ) );
		}
		assertEquals( 24, lugares.size( ) );
		// The first three dealt cards must differ from the first three board places, which shows
		// the deal was shuffled.
		assertNotEquals( Arrays.asList( m.daCarta( 0 ), m.daCarta( 1 ), m.daCarta( 2 ) ), m.actArreglo( ).subList( 0, 3 ) );
		for( int i = 0; i < 12; i++ )
		{
			// Cards 0 to 11 are the subtractions and card i+12 holds their result: for 9 - 4, card
			// i+12 holds 5.
			assertTrue( m.daCarta( i ).toString( ).contains( "<oper op=\"true\"/><tipo t=\"1\"/>" ) );
			assertTrue( m.daCarta( i + 12 ).toString( ).contains( "<oper op=\"false\"/>" ) );
			assertEquals( valores( m.daCarta( i ) )[ 0 ] - valores( m.daCarta( i ) )[ 1 ], valores( m.daCarta( i + 12 ) )[ 0 ] );
		}
	}

	@Test
	public void parejaPuntuaYFalloPasaElTurnoALaComputadora( ) throws Exception
	{
		Jugador.iniciaJuego( "Sumas", "Sabio", "12" );
		Jugador.espera( ( ) -> Jugador.repartidas( m, 12 ) );
		// Cards 0 and 6 form a pair in a 12-card deal, so Ana scores and both cards leave the
		// board.
		Jugador.destapa( m.daCarta( 0 ) );
		Jugador.destapa( m.daCarta( 6 ) );
		Jugador.espera( ( ) -> Jugador.marcador( m ).vePuntos( true ) == 1 );
		assertFalse( Jugador.enMesa( m, m.daCarta( 0 ) ) || Jugador.enMesa( m, m.daCarta( 6 ) ) );

		// Cards 1 and 2 do not match, so the turn passes and every remaining card stays blocked
		// while the computer plays.
		Jugador.destapa( m.daCarta( 1 ) );
		Jugador.destapa( m.daCarta( 2 ) );
		Jugador.espera( ( ) -> Jugador.bloqueada( m.daCarta( 11 ) ) );
		for( int i = 1; i < 12; i++ )
			assertTrue( Jugador.bloqueada( m.daCarta( i ) ) );
		assertTrue( Jugador.enMesa( m, m.daCarta( 1 ) ) && Jugador.enMesa( m, m.daCarta( 2 ) ) );
		// The computer plays until it misses, then the cards are the player's again.
		Jugador.espera( ( ) -> m.actArreglo( ).isEmpty( ) || !Jugador.bloqueada( m.daCarta( 1 ) ) );
		// Each pair removes two cards: with Ana's 1 point and, say, 2 for the computer, 12 - 2 * 3
		// = 6 cards remain.
		assertEquals( 12 - 2 * ( Jugador.marcador( m ).vePuntos( true ) + Jugador.marcador( m ).vePuntos( false ) ), m.actArreglo( ).size( ) );
	}

	/**
	 * Takes the six pairs (i, i+6) in order, waiting each time until the operation card has left
	 * the board.
	 */
	private void tomaTodasLasParejas( ) throws Exception
	{
		Jugador.espera( ( ) -> Jugador.repartidas( m, 12 ) );
		for( int i = 0; i < 6; i++ )
		{
			MemoCarta op = m.daCarta( i );
			Jugador.destapa( op );
			Jugador.destapa( m.daCarta( i + 6 ) );
			Jugador.espera( ( ) -> !m.actArreglo( ).contains( op ) );
		}
	}

	@Test
	public void alFinalAnunciaGanadorYOfreceOtroJuego( ) throws Exception
	{
		Jugador.iniciaJuego( "Multiplicaciones", "Novato", "12" );
		tomaTodasLasParejas( );
		// Sí accepts another game, and the second round must start with the score back at 0.
		Jugador.responde( "El ganador es Ana", "Sí" );
		Jugador.iniciaJuego( "Divisiones", "Experto", "12" );
		Jugador.espera( ( ) -> Jugador.repartidas( m, 12 ) );
		assertEquals( 0, Jugador.marcador( m ).vePuntos( true ) );
		tomaTodasLasParejas( );
		// No ends the session, and the game is then expected to open a page through Navegador.
		Jugador.responde( "El ganador es Ana", "No" );
		Jugador.espera( ( ) -> Navegador.pagina != null );
		assertEquals( "http://portal.example", Navegador.pagina.toString( ) );
	}

	@Test
	public void enviarPoneElTextoEnElChat( ) throws Exception
	{
		Jugador.iniciaJuego( "Sumas", "Novato", "18" );
		Jugador.envia( m, "hola" );
		// The sent text must appear at the end of the chat, followed by a newline.
		assertTrue( Jugador.chat( m ).endsWith( "hola\n" ) );
	}
}
