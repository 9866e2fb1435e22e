import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * Stands in for the portal's chat applet ("JabberApplet"), another program of the portal: it logs
 * the user in with that resource, so the inviting game lists them, prints each invitation, reads
 * the answer from standard input (a line starting "No" refuses), sends it back as the answer to the
 * invitation and, on acceptance, opens the invited game through Navegador.
 * Use: JabberApplet user password
 */
public class JabberApplet
{
	public static void main( String args[] ) throws Exception
	{
		atiende( args[ 0 ], args[ 1 ], new BufferedReader( new InputStreamReader( System.in ) ) );
	}

	public static void atiende( String usuario, String password, BufferedReader respuestas ) throws Exception
	{
		XMPPTCPConnection con = new XMPPTCPConnection( XMPPTCPConnectionConfiguration.builder( )
				.setXmppDomain( Constantes.servJabber ).setHostAddress( InetAddress.getByName( Constantes.servJabber ) )
				.setUsernameAndPassword( usuario, password ).setResource( Constantes.recursoApplet )
				.setSecurityMode( SecurityMode.disabled ).build( ) );
		StanzaCollector invitaciones = con.createStanzaCollector(
				s -> s instanceof Message && "Invitacion".equals( ( ( Message ) s ).getSubject( ) ) );
		con.connect( ).login( );
		System.out.println( usuario + " en el chat del portal" );
		while( true )
		{
			Message m = invitaciones.nextResultBlockForever( );
			System.out.println( "Invitación de " + m.getFrom( ) + ": " + m.getBody( ) + ". ¿Aceptas? (Sí/No)" );
			String respuesta = respuestas.readLine( );
			if( respuesta == null )
				break;
			con.sendStanza( con.getStanzaFactory( ).buildMessageStanza( ).to( m.getFrom( ) )
					.setBody( respuesta ).setThread( "iidm" ).setSubject( "Respuesta" ).build( ) );
			if( !respuesta.startsWith( "No" ) )
				Navegador.abre( "vsComp=false", "yoInvito=false", "jugador1=" + usuario, "jugador2=" + m.getFrom( ).asBareJid( ),
						"res=" + m.getFrom( ).getResourceOrEmpty( ), "passw=" + password );
		}
		con.disconnect( );
	}
}
