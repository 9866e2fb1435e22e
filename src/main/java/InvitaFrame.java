/*
 * A list dialog whose confirm button reads "Invitar" but keeps the "Aceptar" action command.
 */
import java.awt.Frame;

import javax.swing.JComboBox;

import mx.cicese.ccmat.dialogos.ListaFrame;

public class InvitaFrame extends ListaFrame
{

	public InvitaFrame( String titl, Frame frameParent, JComboBox lista ) 
	{
		super( titl, frameParent, lista );
		super.ok.setText( "Invitar" );
		super.ok.setActionCommand( "Aceptar" );
		super.ok.repaint( );
	}

}
