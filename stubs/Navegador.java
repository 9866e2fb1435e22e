import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JFrame;

/**
 * Stands in for the browser (its applet plug-in) that hosts Memorama: the applet parameters come
 * as name=value arguments, the code base is the folder of the compiled classes and the art, and
 * showDocument prints the address and leaves the page (the applet's stop, then exit).
 */
public class Navegador implements AppletStub, AppletContext
{
	/** Tests keep the virtual machine when the page is left; pagina is the last address shown. */
	static boolean sale = true;
	static URL pagina;

	private HashMap parametros = new HashMap( );
	private Memorama applet = new Memorama( );

	public static void main( String args[] ) { abre( args ); }

	public static Memorama abre( String... args )
	{
		Navegador n = new Navegador( );
		for( int i = 0; i < args.length; i++ )
			n.parametros.put( args[ i ].substring( 0, args[ i ].indexOf( '=' ) ), args[ i ].substring( args[ i ].indexOf( '=' ) + 1 ) );
		JFrame marco = new JFrame( "Aritmem" );
		marco.addWindowListener( new WindowAdapter( )
				{
					public void windowClosing( WindowEvent e ) { n.sal( ); }
				} );
		n.applet.setStub( n );
		marco.getContentPane( ).add( n.applet );
		marco.setSize( 680, 440 );
		marco.setVisible( true );
		new Thread( ( ) ->
				{
					n.applet.init( );
					marco.validate( );
					marco.repaint( );
					n.applet.start( );
				} ).start( );
		return n.applet;
	}

	private void sal( )
	{
		applet.stop( );
		if( sale )
			System.exit( 0 );
	}

	public boolean isActive( ) { return true; }
	public URL getDocumentBase( ) { return getCodeBase( ); }
	public URL getCodeBase( ) { return Navegador.class.getProtectionDomain( ).getCodeSource( ).getLocation( ); }
	public String getParameter( String nombre ) { return ( String ) parametros.get( nombre ); }
	public AppletContext getAppletContext( ) { return this; }
	public void appletResize( int ancho, int alto ) { }

	public Image getImage( URL url ) { return Toolkit.getDefaultToolkit( ).getImage( url ); }
	public void showDocument( URL url )
	{
		System.out.println( "Mostrando " + url );
		pagina = url;
		sal( );
	}
	/**
	 * The destination is ignored here; a browser opens the page in the named frame or window.
	 */
	public void showDocument( URL url, String destino ) { showDocument( url ); }
	/**
	 * A browser loads the clip at this URL; this stub gives null.
	 */
	public AudioClip getAudioClip( URL url ) { return null; }
	public Applet getApplet( String nombre ) { return null; }
	public Enumeration getApplets( ) { return Collections.enumeration( Collections.singleton( applet ) ); }
	public void showStatus( String estado ) { }
	public void setStream( String clave, InputStream flujo ) { }
	public InputStream getStream( String clave ) { return null; }
	public Iterator getStreamKeys( ) { return Collections.emptyIterator( ); }
}
