package mx.cicese.ccmat.xml;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Reports warnings and errors with their line; an error stops the parse.
 */
public class ErrorHandler implements org.xml.sax.ErrorHandler
{
	/**
	 * Warnings are only printed; the parse goes on.
	 */
	public void warning( SAXParseException e ) { System.err.println( "Aviso en la linea " + e.getLineNumber( ) + ": " + e.getMessage( ) ); }

	/**
	 * Rethrowing ends the parse, and IIDMParser.parse then returns false.
	 */
	public void error( SAXParseException e ) throws SAXException { throw e; }

	public void fatalError( SAXParseException e ) throws SAXException { throw e; }
}
