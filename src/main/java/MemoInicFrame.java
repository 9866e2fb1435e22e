/*
 * A modal dialog lets the user choose the game type, level and number of cards. It embeds the
 * caller's own combo boxes and radio items, so the choices stay readable on those components after
 * it closes. The level box is enabled only when autoOponente is true. The constructor shows the
 * dialog and, because it is modal, returns only once it is closed.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;

public class MemoInicFrame extends JDialog implements ActionListener
{
    private JButton ok = new JButton( "Iniciar" );
    private JLabel label;
    private JPanel panel1 = new JPanel( ), panel2 = new JPanel( ),
		   		   panel3 = new JPanel( ), panel4 = new JPanel( );
    private Container c;
    
    /**
     * Read by the caller after the constructor returns; true only when Iniciar was pressed, and
     * closing the window leaves it false.
     */
    public boolean opcion = false;
    private Frame jfr;

    public MemoInicFrame( String titulo, Frame parent, JComboBox tipo, JComboBox nivel,
    					  JRadioButtonMenuItem num1, JRadioButtonMenuItem num2,
    					  JRadioButtonMenuItem num3, boolean autoOponente )
    {
		super( parent, true );
		setSize( 315, 195 );
		setResizable( false );
		Dimension d = Toolkit.getDefaultToolkit( ).getScreenSize( );
		// Places the dialog near the screen center using a fixed offset.
		setLocation( d.width / 2 - 150, d.height / 2 - 150 );
		setBackground( Color.black );
		nivel.setEnabled( autoOponente );

		panel1.setBounds( 1, 1, 148, 48 );
		panel2.setBounds( 155, 1, 148, 48 );
		panel3.setBounds( 1, 65, 148, 75 );
		panel4.setBounds( 155, 65, 148, 50 );
		
		jfr = parent;
		label = new JLabel( titulo, JLabel.CENTER );
		setTitle( titulo );
		ok.addActionListener( this );
		ok.setToolTipText( "Inicia un juego con las opciones seleccionadas" );
		
		JPanel inter = new JPanel( );
		inter.add( num1 );
		inter.add( num2 );
		inter.add( num3 );
		
		panel1.setLayout( new BorderLayout( ) );
		panel2.setLayout( new BorderLayout( ) );
		panel3.setLayout( new BorderLayout( ) );
		
		panel1.add( tipo, BorderLayout.SOUTH );
		panel1.add( new JLabel( "Tipo de Juego", JLabel.CENTER ), BorderLayout.NORTH );
		panel2.add( nivel, BorderLayout.SOUTH );
		panel2.add( new JLabel( "Nivel",  JLabel.CENTER ), BorderLayout.NORTH );
		panel3.add( inter, BorderLayout.CENTER );
		panel3.add( new JLabel( "Número de cartas", JLabel.CENTER ), BorderLayout.NORTH );
		panel4.add( ok );
		
		this.c = this.getContentPane( );
		// The layout is null because each panel is placed by the setBounds calls above.
		this.c.setLayout( null );
		this.c.add( panel1 );
		this.c.add( panel2 );
		this.c.add( panel3 );
		this.c.add( panel4 );
		
		addWindowListener( new WindowAdapter( )
				{
					public void windowClosing( WindowEvent e )
					{
						dispose( );
					}
				} );

    	// Blocks here until the dialog is disposed, because the dialog is modal.
    	setVisible( true );
    }
    
    public void actionPerformed( ActionEvent ae )
    {
		if( ae.getActionCommand( ).equals( "Iniciar" ) )
		{
			opcion = true;
			// The dialog closes through its own closing listener.
			dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );			
		}
		// Re-enables the owner frame on every action event from the button.
		jfr.setEnabled( true );
    
    }
    
}
