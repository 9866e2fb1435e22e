package mx.cicese.ccmat.chats;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Chat area of ancho by alto with a margin of borde pixels: each line in the colour of whoever wrote
 * it, keeping the last maximo characters.
 */
public class ChatPanel extends JScrollPane
{
	private JTextPane texto = new JTextPane( );
	private Color propio, ajeno;
	/**
	 * Counts the document's characters, including the newline added to each line.
	 */
	private int maximo;

	public ChatPanel( int borde, Font letra, Color propio, Color ajeno, int ancho, int alto, int maximo )
	{
		this.propio = propio;
		this.ajeno = ajeno;
		this.maximo = maximo;
		texto.setFont( letra );
		texto.setEditable( false );
		texto.setBorder( BorderFactory.createEmptyBorder( borde, borde, borde, borde ) );
		setViewportView( texto );
		setSize( ancho, alto );
	}

	/**
	 * Adds a line in the colour of this player (propia) or of the other.
	 */
	public void nuevaCadena( String cadena, boolean propia )
	{
		StyledDocument doc = texto.getStyledDocument( );
		SimpleAttributeSet color = new SimpleAttributeSet( );
		StyleConstants.setForeground( color, propia ? propio : ajeno );
		try
		{
			doc.insertString( doc.getLength( ), cadena + "\n", color );
			// Cuts the oldest text from the start, possibly in the middle of a line. For example,
			// with maximo 100 and length 130, the first 30 characters go.
			if( doc.getLength( ) > maximo )
				doc.remove( 0, doc.getLength( ) - maximo );
		}
		catch( BadLocationException e ) { }
		// Moving the caret to the end scrolls to the newest line.
		texto.setCaretPosition( doc.getLength( ) );
	}
}
