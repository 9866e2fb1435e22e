/*
 * Callbacks the computer player uses to report picks, continue turns, and read cards.
 */
import java.util.ArrayList;

public interface CompSelectInt
{
	public boolean actua( boolean act );
	
	public void seleccionadas( int i, int j );
	
	public ArrayList actArreglo( );
	
	public MemoCarta daCarta( int num );
}
