/*
 * Shows an image centred on the screen, then polls verificaListo every 200 ms from a thread that
 * start launches, and hides the window once it answers true. stop clears hilo, which ends the
 * polling loop, and disposes the window.
 */
package mx.cicese.ccmat.utilerias;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Shows an image in a window of its own until the SplashInterface says it is ready.
 */
public class SplashScreen implements Runnable
{
	private SplashInterface espera;
	private JWindow ventana;
	/**
	 * Volatile so that the loop in run sees the null that stop writes from another thread.
	 */
	private volatile Thread hilo;

	public SplashScreen( SplashInterface espera, Image imagen, Frame parent )
	{
		this.espera = espera;
		ventana = new JWindow( parent );
		ventana.getContentPane( ).add( new JLabel( new ImageIcon( imagen ) ) );
		ventana.pack( );
		Dimension d = Toolkit.getDefaultToolkit( ).getScreenSize( );
		// pack must come first, so that getWidth and getHeight hold the image's size when the
		// window is centred.
		ventana.setLocation( ( d.width - ventana.getWidth( ) ) / 2, ( d.height - ventana.getHeight( ) ) / 2 );
	}

	public void start( )
	{
		ventana.setVisible( true );
		hilo = new Thread( this );
		hilo.start( );
	}

	public void run( )
	{
		while( hilo != null && !espera.verificaListo( ) )
			try { Thread.sleep( 200 ); } catch( InterruptedException e ) { }
		ventana.setVisible( false );
	}

	public boolean veVisible( ) { return ventana.isVisible( ); }

	public void stop( )
	{
		hilo = null;
		ventana.dispose( );
	}
}
