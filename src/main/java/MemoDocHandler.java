/*
 * A SAX handler rebuilds cards from the XML that MemoCarta.toString writes. Each carta element
 * becomes a list holding, in document order: a Boolean operation flag, the type for operations,
 * the values, the index, then x and y. Each list is appended to fin when its element closes.
 */
import java.util.ArrayList;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class MemoDocHandler extends HandlerBase
{
  private int num_cartas = 0;
  private boolean oper = false, indi = false, coord = false, valor = false;
  private int val = 0;
  private String tipo = new String( ); 
  private int numero = 99;
  /**
   * Room for at most 24 cards.
   */
  private ArrayList arr[] = new ArrayList[ 24 ], fin = new ArrayList( );

  public void startElement( String name, AttributeList atr ) throws SAXException
  {
  	if( name.equals( "carta" ) ) 
  	{
  		arr[ num_cartas ] = new ArrayList( );
  	}
  	else if( name.equals( "oper" ) )
  	{
  		// An op attribute starting with "t" counts as an operation card.
  		oper = atr.getValue( 0 ).startsWith( "t" );
  		arr[ num_cartas ].add( new Boolean( oper ) );
  	}
  	else if( name.equals( "tipo" ) )
  	{
  		arr[ num_cartas ].add( new Integer( atr.getValue( 0 ) ) );
  	}
  	else if( name.equals( "val" ) )
  	{
  		valor = true;
  	}
  	else if( name.equals( "ind" ) )
  	{
  		indi = true;
  	}
  	else if( ( name.equals( "x" ) || name.equals( "y" ) ) )
  	{
  			coord = true;
  	}
  }
  
  public void endElement( String name )  throws SAXException 
  {
		if( name.equals( "carta" ) ) 
		{
			fin.add( arr[ num_cartas ] );
			num_cartas++;	
		}
  }
  public void startDocument( ) throws SAXException { }
  
  public void endDocument( ) throws SAXException { }
   
  public void characters( char[ ] ch, int start, int length )
  {
	String chars = new String( ch , start , length );
	// Only the text right after val, ind, x or y is parsed; clearing the flags makes later
	// whitespace between elements get ignored.
	if( valor | indi | coord ) 
	{
    	arr[ num_cartas ].add( new Integer( chars ) ); 
    	valor = indi = coord = false;
	} 
  }
  
  public void warning( SAXParseException exc ) throws SAXParseException
  {
  	System.out.println("Warning en la linea " + exc.getLineNumber( ) );
	System.out.println( exc.getMessage( ) );
  }
  
  public ArrayList daArreglo( ) { return fin; }
  
  
}
