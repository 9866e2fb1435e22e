/**
 * Builds the XML fragments that describe one card, and MemoCarta.toString joins them in order.
 * abreDoc and cierraDoc wrap the card. ponOper, ponTipo, ponValor and ponIndice each wrap one
 * value in its tag or attribute. ponCoords nests x and y inside a pos element. The tag names match
 * what MemoDocHandler parses back.
 */
public class DTDCartaMemorama
{
	  private static final String abreCarta = new String( "<carta>" ),
								  abreOpera = new String( "<oper op=\"" ),
								  cierraOpera = new String( "\"/>" ),
								  abreTipo = new String( "<tipo t=\"" ),
								  cierraTipo = new String( "\"/>" ),
								  abreValor = new String( "<val>" ),
								  cierraValor = new String( "</val>" ),
								  abreIndice = new String( "<ind>" ),
								  cierraIndice = new String( "</ind>" ),
								  abreCoords = new String( "<pos>" ),
								  abreCoordX = new String( "<x>" ),
								  cierraCoordX = new String( "</x>" ),
								  abreCoordY = new String( "<y>" ),
								  cierraCoordY = new String( "</y>" ),
								  cierraCoords = new String( "</pos>" ),
								  cierraCarta = new String( "</carta>" );

	  public String abreDoc( ) { return abreCarta; }
	  public String ponOper( boolean o ) { return abreOpera + o + cierraOpera; }
	  public String ponTipo( int t ) { return abreTipo + t + cierraTipo; }
	  public String ponValor( int v ) { return abreValor + v + cierraValor; }
	  public String ponIndice( int i ) { return abreIndice + i + cierraIndice; }
	  public String ponCoords( int x, int y ) 
	  { 
			return abreCoords + abreCoordX + x + cierraCoordX + abreCoordY + y + cierraCoordY + cierraCoords; 
	  }
	  public String cierraDoc( ) { return cierraCarta; }
}
