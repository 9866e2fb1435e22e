package mx.cicese.ccmat.dialogos;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Modal dialog, shown at once by its constructor, to choose from a list; opcion tells whether the
 * choice was confirmed with ok (command "Aceptar") rather than cancelled or closed.
 */
public class ListaFrame extends JDialog implements ActionListener
{
	protected JButton ok = new JButton( "Aceptar" );
	private JButton cancela = new JButton( "Cancelar" );
	/**
	 * Stays false when the window is closed, since no button action runs then.
	 */
	public boolean opcion = false;

	public ListaFrame( String titulo, Frame parent, JComboBox lista )
	{
		// Modal, so setVisible in the constructor blocks until dispose; the choice is known when
		// the constructor returns.
		super( parent, titulo, true );
		JPanel botones = new JPanel( );
		// cancela has no command set, so its command is its text, "Cancelar".
		ok.setActionCommand( "Aceptar" );
		ok.addActionListener( this );
		cancela.addActionListener( this );
		botones.add( ok );
		botones.add( cancela );
		getContentPane( ).add( lista, BorderLayout.NORTH );
		getContentPane( ).add( botones, BorderLayout.SOUTH );
		setSize( 300, 110 );
		setLocationRelativeTo( parent );
		setVisible( true );
	}

	public void actionPerformed( ActionEvent ae )
	{
		// Any command but "Aceptar" counts as cancelling.
		opcion = ae.getActionCommand( ).equals( "Aceptar" );
		dispose( );
	}
}
