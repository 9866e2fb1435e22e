package mx.cicese.ccmat.utilerias;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

/**
 * A card of cx by cy pixels that listens to its own mouse and fires its action command when pressed.
 * fondo is its back, fondoDest its face; numeros and signos are the images drawn on the face.
 */
public class CartaClick extends JComponent implements MouseListener
{
	protected Image fondo, fondoDest, operador;
	protected Image numeros[], signos[];
	protected int cx, cy;
	/**
	 * Empty until setActionCommand is called.
	 */
	private String comando = "";
	private ActionListener oyentes;

	public CartaClick( Image fondo, Image fondoDest, int cx, int cy )
	{
		this.fondo = fondo;
		this.fondoDest = fondoDest;
		this.cx = cx;
		this.cy = cy;
		setSize( cx, cy );
		// The card listens to its own mouse; taking this listener away makes it ignore presses.
		addMouseListener( this );
	}

	public void cargaNumerosSignos( Image nums[], Image sigs[] )
	{
		numeros = nums;
		signos = sigs;
	}

	public void setActionCommand( String comando ) { this.comando = comando; }

	/**
	 * AWTEventMulticaster chains every listener added, so all of them receive the event.
	 */
	public void addActionListener( ActionListener al ) { oyentes = java.awt.AWTEventMulticaster.add( oyentes, al ); }

	/**
	 * Can also be called directly to fire the card without the mouse.
	 */
	public void sourceActionEvent( )
	{
		if( oyentes != null )
			oyentes.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, comando ) );
	}

	/**
	 * Fires on press, so releasing the button elsewhere does not cancel the action.
	 */
	public void mousePressed( MouseEvent e ) { sourceActionEvent( ); }
	public void mouseClicked( MouseEvent e ) { }
	public void mouseReleased( MouseEvent e ) { }
	public void mouseEntered( MouseEvent e ) { }
	public void mouseExited( MouseEvent e ) { }
}
