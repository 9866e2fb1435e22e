/*
 * Plays matches between players over a Jabber server on this machine. In the first test ana
 * invites beto, whose side answers from a scripted reader, first declining and then accepting. In
 * the second, beto's game is driven by a bare Comunica posing as carla. The last two check that a
 * failed or unreachable start leads back to a game against the computer. Every step waits on the
 * windows through Jugador.espera instead of fixed delays.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mx.cicese.ccmat.beans.Comunica;
import mx.cicese.ccmat.xml.ArrayListXML;

import org.junit.Before;
import org.junit.Test;

/**
 * A match over Jabber against the server on this machine (stubs/servidor/jabber.sh start).
 */
public class JabberTest
{
	/**
	 * Clears Navegador's static record of leaving, so that a page left by an earlier test cannot
	 * satisfy a wait on Navegador.pagina.
	 */
	@Before
	public void noSale( )
	{
		Navegador.sale = false;
		Navegador.pagina = null;
	}

	/**
	 * Posts WINDOW_CLOSING before disposing, so that listeners on the window react as if the
	 * player had closed it; dispose alone does not deliver a closing event.
	 */
	private static void cierra( Memorama m )
	{
		Window w = SwingUtilities.getWindowAncestor( m );
		w.dispatchEvent( new WindowEvent( w, WindowEvent.WINDOW_CLOSING ) );
		w.dispose( );
	}

	@Test
	public void invitaAUnRivalQueRechazaYLuegoAcepta( ) throws Exception
	{
		new Thread( ( ) ->
			{
				// beto's side runs on its own thread and reads its answers from this reader: the
				// first invitation gets "No, gracias" and the second gets "Sí".
				try { JabberApplet.atiende( "beto", "beto", new BufferedReader( new StringReader( "No, gracias\nSí\n" ) ) ); }
				catch( Exception e ) { e.printStackTrace( ); }
			} ).start( );
		Memorama ana = Navegador.abre( "vsComp=false", "yoInvito=true", "jugador1=ana", "passw=ana" );
		Jugador.iniciaJuego( "Sumas", "Usuario", "12" );
		// Two rounds of inviting: each time beto is picked from the list and the waiting dialog is
		// dismissed. The first round ends rejected and the second accepted.
		for( int intento = 0; intento < 2; intento++ )
		{
			Jugador.espera( ( ) -> Jugador.busca( JComboBox.class, null ).stream( ).anyMatch( c -> "beto".equals( c.getSelectedItem( ) ) ) );
			Jugador.pulsa( "Aceptar" );
			Jugador.responde( "Esperando respuesta", null );
		}
		Jugador.espera( ( ) -> Jugador.busca( Memorama.class, null ).size( ) == 2 );
		Memorama beto = Jugador.busca( Memorama.class, null ).stream( ).filter( m -> m != ana ).findFirst( ).get( );
		// Both boards must hold the same 12 cards at each index, so both players see the same
		// deal.
		Jugador.espera( ( ) -> Jugador.repartidas( ana, 12 ) && Jugador.repartidas( beto, 12 ) );
		for( int i = 0; i < 12; i++ )
			assertEquals( ana.daCarta( i ).toString( ), beto.daCarta( i ).toString( ) );

		// Cards 3 and 9 are a pair. The wait passes once beto's board has dropped card 9 and ana
		// has 1 point, which shows the move reached beto.
		Jugador.destapa( ana.daCarta( 3 ) );
		Jugador.destapa( ana.daCarta( 9 ) );
		Jugador.espera( ( ) -> !beto.actArreglo( ).contains( beto.daCarta( 9 ) ) && Jugador.marcador( ana ).vePuntos( true ) == 1 );
		assertEquals( 1, Jugador.marcador( beto ).vePuntos( true ) );
		// 12 cards minus the one pair taken leaves 10.
		assertEquals( 10, beto.actArreglo( ).size( ) );

		Jugador.envia( ana, "hola beto" );
		Jugador.espera( ( ) -> Jugador.chat( beto ).contains( "hola beto" ) );
		// Closing ana's window must tell beto that the opponent left. Answering that notice is
		// expected to set Navegador.pagina.
		cierra( ana );
		Jugador.responde( "Tu contrincante ya no quiere jugar", null );
		Jugador.espera( ( ) -> Navegador.pagina != null );
		cierra( beto );
	}

	@Test
	public void elInvitadoRecibeLasCartasYEsperaSuTurno( ) throws Exception
	{
		Vector<String> llegadas = new Vector<String>( );
		// Each event records the subject of a message (index 2, the type) or the text of the
		// presence vector, so that the waits below can match on them.
		Comunica carla = new Comunica( "memorama4242", "carla", "carla", e ->
			{
				Comunica c = ( Comunica ) e.getSource( );
				llegadas.add( e.getActionCommand( ).equals( "Mensaje" ) ? ( String ) c.leeMensaje( ).get( 2 ) : c.leePresencia( ).toString( ) );
			} );
		// ponDestino reuses this connection's resource, so carla's messages go to beto at
		// memorama4242, which is the res the game is opened with.
		carla.ponDestino( "beto" );
		Memorama beto = Navegador.abre( "vsComp=false", "yoInvito=false", "jugador1=beto", "jugador2=carla@localhost",
				"res=memorama4242", "passw=beto" );
		Jugador.espera( ( ) -> llegadas.contains( "[beto@localhost/memorama4242, Online]" ) );

		ArrayListXML juego = new ArrayListXML( "juego" );
		// Builds 12 cards on the 6 by 2 grid, each with position 11 - i; i = 0 gets position 11,
		// which is why juego.get(i) is compared with beto.daCarta(11 - i).
		for( int i = 0; i < 12; i++ )
		{
			MemoCarta c = new MemoCarta( null, null, 50, 75, new Image[ 10 ], new Image[ 4 ] );
			c.ponPosic( 11 - i );
			if( i < 6 )
				c.ponValores( false, i + 2 );
			else
				c.ponValores( true, i - 6, 2, 0 );
			c.setLocation( 30 + 65 * ( i % 6 ), 30 + 90 * ( i / 6 ) );
			juego.add( c );
		}
		carla.notifica( juego.toString( ), "Cartas" );
		Jugador.espera( ( ) -> Jugador.repartidas( beto, 12 ) );
		for( int i = 0; i < 12; i++ )
			assertEquals( juego.get( i ).toString( ), beto.daCarta( 11 - i ).toString( ) );
		// beto is the invited player, so he starts blocked: his card no longer listens to its own
		// mouse.
		assertTrue( Jugador.bloqueada( beto.daCarta( 0 ) ) );

		// carla turns cards 0 and 1, with the index carried in the subject. Afterwards beto's
		// cards must unblock with no point scored, and turning card 5 must reach carla as
		// "Movimiento:5".
		carla.notifica( "<selec>0</selec>", "Movimiento:0" );
		carla.notifica( "<selec>1</selec>", "Movimiento:1" );
		Jugador.espera( ( ) -> !Jugador.bloqueada( beto.daCarta( 0 ) ) );
		assertEquals( 0, Jugador.marcador( beto ).vePuntos( true ) );
		Jugador.destapa( beto.daCarta( 5 ) );
		Jugador.espera( ( ) -> llegadas.contains( "Movimiento:5" ) );

		// termina sends "Salir" to beto before disconnecting.
		carla.termina( );
		Jugador.responde( "Tu contrincante ya no quiere jugar", null );
		Jugador.espera( ( ) -> Navegador.pagina != null );
		assertEquals( "http://portal.example", Navegador.pagina.toString( ) );
		SwingUtilities.getWindowAncestor( beto ).dispose( );
	}

	@Test
	public void cerrarORechazarElInicioSinConexionDejaVolverALaComputadora( ) throws Exception
	{
		Memorama ana = Navegador.abre( "vsComp=false", "yoInvito=true", "jugador1=ana", "passw=ana" );
		Jugador.elige( "Usuario" );
		Jugador.pulsa( "Iniciar" );
		Jugador.espera( ( ) -> !Jugador.busca( JOptionPane.class, null ).isEmpty( ) );
		// Stopping the game while the start question is still showing, then answering No, must
		// leave both lists enabled and allow a game against Novato.
		ana.stop( );
		Jugador.responde( "¿Deseas iniciar un juego con Sumas", "No" );
		Jugador.espera( ( ) -> Jugador.busca( JComboBox.class, null ).size( ) == 2 );
		assertTrue( Jugador.busca( JComboBox.class, null ).stream( ).allMatch( c -> c.isEnabled( ) ) );
		Jugador.iniciaJuego( "Sumas", "Novato", "12" );
		Jugador.espera( ( ) -> Jugador.repartidas( ana, 12 ) );
		SwingUtilities.getWindowAncestor( ana ).dispose( );
	}

	@Test
	public void sinServidorVuelveAJugarContraLaComputadora( ) throws Exception
	{
		String servidor = Constantes.servJabber;
		// Names under .invalid never resolve, so connecting fails; the finally block restores the
		// name for the other tests.
		Constantes.servJabber = "nohay.invalid";
		try
		{
			Memorama ana = Navegador.abre( "vsComp=false", "yoInvito=true", "jugador1=ana", "passw=ana" );
			// The start against Usuario finds no server; the game must then accept a start against
			// Novato and deal 12 cards.
			Jugador.iniciaJuego( "Sumas", "Usuario", "12" );
			Jugador.iniciaJuego( "Sumas", "Novato", "12" );
			Jugador.espera( ( ) -> Jugador.repartidas( ana, 12 ) );
			SwingUtilities.getWindowAncestor( ana ).dispose( );
		}
		finally
		{
			Constantes.servJabber = servidor;
		}
	}
}
