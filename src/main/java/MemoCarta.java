/*
 * A clickable card shows either an operation or a single result. An operation has two operands and
 * an operator sign. Digit and sign images come from the superclass. ponValores stores the values
 * and maps them to digit images. paint draws the card back while it is covered, and otherwise lays
 * out the digits by their width and the operator type. A mouse press uncovers the card, locks it
 * and fires an action event. toString writes the card as XML using DTDCartaMemorama, and posic is
 * its board position.
 */
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import mx.cicese.ccmat.utilerias.CartaClick;

public class MemoCarta extends CartaClick 
{ 
	/**
	 * Slots 0-1 hold the first operand or the result, and slots 2-3 hold the second operand.
	 */
	private Image nim[] = new Image[ 4 ];
	private MediaTracker tracker;
	/**
	 * diez[i] is true when the matching value has two digits; noDest records whether the mouse
	 * listener has been removed.
	 */
	private boolean destapada = false, diez[] = { false, false }, noDest = false, operacion = true;
	private int vop1 = 0, vop2 = 0, vre = 0, posic, oper = 0;
	private String activa = "Destapa esta carta", inactiva = "Espera tu turno";

	public MemoCarta( Image fondo, Image fondoSel, int cx, int cy, Image nums[], Image opers[] )
	{ 	
		super( fondo, fondoSel, cx, cy );
		super.cargaNumerosSignos( nums, opers );
		this.setToolTipText( activa );
	}
	
	public void ponValores( boolean o, int v1, int v2, int op )
	{
		
		operacion = o;
		vop1 = v1; vop2 = v2; oper = op; 
		
		asignaImagenes( );
		
	}
	
	public void ponValores( boolean o, int r )
	{
		operacion = o;
		vre = r;
		asignaImagenes( );
		
	}
	
	/**
	 * Handles one or two digits: 47 becomes numeros[4] and numeros[7] with the flag set, while 5
	 * uses only numeros[5].
	 */
	private void asignaImagenes( )
	{
		if( operacion )
		{
			super.operador = super.signos[ oper ];
			if( vop1 < 10 ) 
			{
					
					nim[ 0 ] = super.numeros[ vop1 ]; 
					diez[ 0 ] = false;
			}
			else
			{
				nim[ 0 ] = super.numeros[ vop1 / 10 ];
				nim[ 1 ] = super.numeros[ vop1 % 10 ];
				diez[ 0 ] = true;
			}
			if( vop2 < 10 )
			{
				nim[ 2 ] = super.numeros[ vop2 ];
				diez[ 1 ] = false;
			}
			else
			{
				nim[ 2 ] = super.numeros[ vop2 / 10 ];
				nim[ 3 ] = super.numeros[ vop2 % 10 ];
				diez[ 1 ] = true;
			}
		}
		else
		{
			if( vre < 10 )
			{	nim[ 0 ] = super.numeros[ vre ]; 
					diez[ 0 ] = false;
			}
			else
			{
					nim[ 0 ] = super.numeros[ vre / 10 ];
					nim[ 1 ] = super.numeros[ vre % 10 ];
					diez[ 0 ] = true;
			}
		}
	}
	
	/**
	 * The noDest guard makes repeated locks and unlocks harmless, so the listener is never removed
	 * twice or added twice.
	 */
	public void bloqueame( ) 
	{ 
		if( !noDest )
		{
			this.removeMouseListener( this ); 
			this.setToolTipText( inactiva );
			noDest = true;
		}
	}
	public void desbloqueame( ) 
	{ 
		if( noDest )
		{
			this.addMouseListener( this );  
			this.noDest = false;
			this.setToolTipText( activa );
		}
	}
	
	public void desSelec( )
	{
		this.repaint();
		destapada = false;
		this.setToolTipText( this.inactiva );
		this.repaint( );	
	}
	
	/**
	 * Uncovers the card; it fires the action event only when repinta is true, and CompSelect
	 * passes false.
	 */
	public void seleccionate( boolean repinta ) 
	{ 
		destapada = true;
		this.repaint( );
		if( repinta ) super.sourceActionEvent( );
	}
	public void paint( Graphics g )
	{
		if( !destapada ) 
			g.drawImage( super.fondo, 0, 0, super.cx, super.cy, this );
		else
		{
			// The uncovered background is redrawn until drawImage reports the image complete.
			int anchoNum = 12, altoNum = 18;
			while( !g.drawImage( super.fondoDest, 0, 0, super.cx, super.cy, this ) ) { };
	
			if( operacion )
			{
				if( diez[ 0 ] )
				{
					// Operator 1 uses a layout shifted right and down with a small sign in the
					// lower left; other operators put the sign between the operands.
					if( oper != 1 )
					{
						g.drawImage( nim[ 0 ], 11, 7,  anchoNum, altoNum, this );
						g.drawImage( nim[ 1 ], 27, 7,  anchoNum, altoNum, this );
					}
					else
					{
						g.drawImage( nim[ 0 ], 16, 13,  anchoNum, altoNum, this );
						g.drawImage( nim[ 1 ], 32, 13,  anchoNum, altoNum, this );				
					}
				}
				else
					if( oper != 1 ) g.drawImage( nim[ 0 ], 19, 7,  anchoNum, altoNum, this ); 
					else g.drawImage( nim[ 0 ], 24, 13,  anchoNum, altoNum, this );
	
				if( diez[ 1 ] )
				{
					if( oper != 1 )
					{ 
						g.drawImage( nim[ 2 ], 11, 51,  anchoNum, altoNum, this );
						g.drawImage( nim[ 3 ], 27, 51,  anchoNum, altoNum, this );
					}
					else
					{ 
						g.drawImage( nim[ 2 ], 16, 45,  anchoNum, altoNum, this );
						g.drawImage( nim[ 3 ], 32, 45,  anchoNum, altoNum, this );
					}
				}
				else
				{
					if( oper != 1 )
						g.drawImage( nim[ 2 ], 19, 51,  anchoNum, altoNum, this );
					else
					{
						if( diez[ 0 ] )	g.drawImage( nim[ 2 ], 32, 45,  anchoNum, altoNum, this );
						else g.drawImage( nim[ 2 ], 24, 45,  anchoNum, altoNum, this );
					}
				}
	
	
				if( oper != 1 )	g.drawImage( super.operador, 17, 30, 16, 16, this );
				else g.drawImage( super.operador, 3, 51, 11, 11, this );
			}
			else
			{ 
				if( diez[ 0 ] )
				{
					g.drawImage( nim[ 0 ], 11, 28,  anchoNum, altoNum, this );
					g.drawImage( nim[ 1 ], 27, 28,  anchoNum, altoNum, this );
				} else g.drawImage( nim[ 0 ], 19, 28,  anchoNum, altoNum, this );
			}
		}
	}
	
	/**
	 * Paints at once through getGraphics rather than waiting for a repaint, then locks the card so
	 * it cannot be pressed again and notifies listeners.
	 */
	public void mousePressed( MouseEvent e )
	{
		destapada = true;
		Graphics g = this.getGraphics( );
		this.paint( g );
		g.dispose( );
		bloqueame( );
		this.setToolTipText("");
		this.sourceActionEvent( );
	}
    
    /**
     * A result card with value 7 at index 3 yields carta, oper op="false", val 7, ind 3 and pos
     * elements in that order.
     */
    public String toString( )
    {
		DTDCartaMemorama dtd = new DTDCartaMemorama( );
		return dtd.abreDoc( ) +
						  dtd.ponOper( this.operacion ) +
						  ( this.operacion ? dtd.ponTipo( this.oper ) : "" ) +
						  ( this.operacion ? dtd.ponValor( vop1 ) : "" ) +
						  ( this.operacion ? dtd.ponValor( vop2 ) : "" ) +
						  ( this.operacion ? "" : dtd.ponValor( vre ) ) + 
				          dtd.ponIndice( this.posic ) + 
				          dtd.ponCoords( this.getX( ), this.getY( ) ) + 
				          dtd.cierraDoc( );
    }
    
    public int daPosic( ) { return posic; }
    
    public void ponPosic( int p ) { posic = p; }       
}
