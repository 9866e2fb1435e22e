package mx.cicese.ccmat.dialogos;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Asks the player in modal dialogs over the game's frame.
 */
public class DialogUtils
{
	/**
	 * "Sí" is option 0, which is what pregunta tests for.
	 */
	private static final String titulo = "Aritmem", opciones[] = { "Sí", "No" };
	private Frame parent;
	private String texto = "";

	public DialogUtils( Frame parent ) { this.parent = parent; }

	/**
	 * Asks for a line; true when one was written, and toString then returns it.
	 */
	public boolean leeTexto( String mensaje )
	{
		String leido = JOptionPane.showInputDialog( parent, mensaje, titulo, JOptionPane.QUESTION_MESSAGE );
		// Cancelling and blank text both return false and keep the previous text.
		if( leido == null || leido.trim( ).length( ) == 0 )
			return false;
		texto = leido.trim( );
		return true;
	}

	public String toString( ) { return texto; }

	/**
	 * True when the answer is "Sí".
	 */
	public boolean pregunta( String pregunta ) { return pregunta( null, pregunta ); }

	public boolean pregunta( String mensaje, String pregunta )
	{
		// With a message the dialog shows two lines, the message and then the question.
		Object lineas = ( mensaje == null ? pregunta : new Object[ ] { mensaje, pregunta } );
		// Closing the dialog returns -1, which counts as No.
		return JOptionPane.showOptionDialog( parent, lineas, titulo, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, opciones, opciones[ 0 ] ) == 0;
	}
}
