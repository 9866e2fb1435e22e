package mx.cicese.ccmat.beans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jabber.jabberbeans.util.JID;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * A game's Jabber connection, logged in as usuario@server/recurso. A message travels with its text
 * in the body, its type in the subject and who made it (orig) in the thread; the portal's chat
 * answers an invitation with orig "iidm". Each message or presence received is handed to the
 * listener as an ActionEvent "Mensaje" or "Presencia", one at a time in arrival order, and read
 * back with leeMensaje ({text, orig, tipo}) or leePresencia ({JID, state}).
 */
public class Comunica
{
	private static final String origen = "memorama";
	private XMPPTCPConnection conexion;
	private ActionListener oyente;
	/**
	 * One worker thread hands stanzas to the listener one at a time, in arrival order, and off the
	 * connection's own reader thread.
	 */
	private ExecutorService entrega = Executors.newSingleThreadExecutor( );
	private String servidor, portal, recurso, destino;
	/**
	 * Each stanza replaces these vectors. The worker only takes the next stanza after the listener
	 * returns, so leeMensaje and leePresencia are meant to be read inside the listener call.
	 */
	private Vector mensaje, presencia;
	/**
	 * Stays false when connecting or logging in throws, because the constructor catches the
	 * exception.
	 */
	private boolean conectado = false;

	public Comunica( String recurso, String usuario, String password, ActionListener oyente )
	{
		this.recurso = recurso;
		this.oyente = oyente;
		try
		{
			servidor = constante( "servJabber" );
			portal = constante( "recursoApplet" );
			conexion = new XMPPTCPConnection( XMPPTCPConnectionConfiguration.builder( )
					.setXmppDomain( servidor ).setHostAddress( InetAddress.getByName( servidor ) )
					.setUsernameAndPassword( usuario, password ).setResource( recurso )
					.setSecurityMode( SecurityMode.disabled ).build( ) );
			// Only presences, and messages that have a body and are not errors, are handed on, so
			// recibe never sees a message without a body.
			conexion.addSyncStanzaListener( s -> entrega.execute( ( ) -> recibe( s ) ),
					s -> ( s instanceof Presence ) || ( s instanceof Message && ( ( Message ) s ).getBody( ) != null
							&& ( ( Message ) s ).getType( ) != Message.Type.error ) );
			// The listener is registered before connecting, so nothing that arrives right after
			// login is missed.
			conexion.connect( ).login( );
			conectado = true;
			System.out.println( usuario + "@" + servidor + "/" + recurso + " está en línea" );
		}
		catch( Exception e )
		{
			System.err.println( "No se pudo conectar con " + servidor + ": " + e );
		}
	}

	/**
	 * The game's settings in Constantes, which lives in the default package.
	 */
	private static String constante( String nombre ) throws Exception
	{
		// The field is read by reflection on every call, so a change to a public static setting
		// counts for the next connection.
		return ( String ) Class.forName( "Constantes" ).getField( nombre ).get( null );
	}

	/**
	 * Runs on the worker thread, not on the Swing event thread. The vector order {body, thread,
	 * subject} is the {text, orig, tipo} that leeMensaje documents.
	 */
	private void recibe( Stanza s )
	{
		if( s instanceof Message )
		{
			Message m = ( Message ) s;
			mensaje = new Vector( );
			mensaje.add( m.getBody( ) );
			mensaje.add( m.getThread( ) );
			mensaje.add( m.getSubject( ) );
			oyente.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "Mensaje" ) );
		}
		else
		{
			Presence p = ( Presence ) s;
			Jid de = p.getFrom( );
			presencia = new Vector( );
			// With no local part, String.valueOf gives the text "null" for that part.
			presencia.add( new JID( String.valueOf( de.getLocalpartOrNull( ) ), de.getDomain( ).toString( ),
					de.getResourceOrEmpty( ).toString( ) ) );
			// An available presence is reported as "Online", any other as the name of its type.
			presencia.add( p.isAvailable( ) ? "Online" : p.getType( ).toString( ) );
			oyente.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "Presencia" ) );
		}
	}

	public boolean conectado( ) { return conectado; }

	public Vector leeMensaje( ) { return mensaje; }

	public Vector leePresencia( ) { return presencia; }

	/**
	 * Later messages go to that user at this connection's resource.
	 */
	public void ponDestino( String usuario ) { destino = usuario + "@" + servidor + "/" + recurso; }

	/**
	 * A failure to send is only printed; the caller is not told.
	 */
	private void envia( String a, String texto, String orig, String tipo )
	{
		try
		{
			// orig goes in the thread and tipo in the subject, where recibe reads them back.
			conexion.sendStanza( conexion.getStanzaFactory( ).buildMessageStanza( ).to( JidCreate.from( a ) )
					.setBody( texto ).setThread( orig ).setSubject( tipo ).build( ) );
		}
		catch( Exception e )
		{
			System.err.println( "No se pudo enviar a " + a + ": " + e );
		}
	}

	/**
	 * Invites the user through the portal's chat, which sends back the answer.
	 */
	public void invita( String usuario )
	{
		// Addressed to the portal's resource, not the game's resource.
		envia( usuario + "@" + servidor + "/" + portal, "Te invito a jugar Memorama", origen, "Invitacion" );
	}

	/**
	 * Goes to the address set by ponDestino.
	 */
	public void notifica( String texto, String tipo ) { envia( destino, texto, origen, tipo ); }

	/**
	 * Chat lines travel like any notification; only tipo tells them apart.
	 */
	public void chat( String texto, String tipo ) { notifica( texto, tipo ); }

	/**
	 * Tells the destination, if any, that this player leaves ("Salir"), and disconnects.
	 */
	public void termina( )
	{
		// Nothing to do when the constructor failed to build the connection or it is already
		// closed, so calling termina twice is harmless.
		if( conexion == null || !conexion.isConnected( ) )
			return;
		// "Salir" is sent only when ponDestino was called.
		if( destino != null )
			envia( destino, "Salir", origen, "Salir" );
		conexion.disconnect( );
	}
}
