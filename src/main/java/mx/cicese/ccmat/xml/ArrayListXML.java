package mx.cicese.ccmat.xml;

import java.util.ArrayList;

/**
 * A list whose text is its elements' text inside the root element raiz.
 */
public class ArrayListXML extends ArrayList
{
	private String raiz;

	public ArrayListXML( String raiz ) { this.raiz = raiz; }

	public String toString( )
	{
		StringBuffer xml = new StringBuffer( "<" + raiz + ">" );
		for( int i = 0; i < size( ); i++ )
			xml.append( get( i ) );
		return xml.append( "</" + raiz + ">" ).toString( );
	}
}
