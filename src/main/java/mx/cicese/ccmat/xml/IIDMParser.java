package mx.cicese.ccmat.xml;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;

/**
 * Parses a document held in a String with a SAX 1 handler. The DTD named in the DOCTYPE is not
 * fetched.
 */
public class IIDMParser
{
	private String documento;
	private HandlerBase manejador;
	private org.xml.sax.ErrorHandler errores;

	public IIDMParser( String documento, HandlerBase manejador, org.xml.sax.ErrorHandler errores )
	{
		this.documento = documento;
		this.manejador = manejador;
		this.errores = errores;
	}

	/**
	 * True when the whole document was parsed.
	 */
	public boolean parse( )
	{
		try
		{
			// The SAX 1 Parser inside the JAXP parser is what accepts a HandlerBase.
			Parser p = SAXParserFactory.newInstance( ).newSAXParser( ).getParser( );
			p.setDocumentHandler( manejador );
			p.setErrorHandler( errores );
			// Every external entity, the DTD included, resolves to empty input, so nothing is read
			// from files or the network.
			p.setEntityResolver( ( publico, sistema ) -> new InputSource( new StringReader( "" ) ) );
			p.parse( new InputSource( new StringReader( documento ) ) );
			// True only when the parse ended without an exception.
			return true;
		}
		catch( Exception e )
		{
			System.err.println( "No se pudo leer el documento: " + e );
			return false;
		}
	}
}
