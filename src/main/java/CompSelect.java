/*
 * A computer opponent thread plays turns in a card-matching game. While its turn flag is set, it
 * picks two cards from the current list and uncovers them two seconds apart. It then reports their
 * board positions to the parent through CompSelectInt and keeps playing while the parent returns
 * true. The active level picks the strategy. Level 0 is random. Level 1 avoids pairs of the same
 * kind and pairs it has already tried. Levels 2 and 3 look up remembered cards to find a partner.
 * Card memory lasts across turns until vaciaArreglos clears it.
 */
import java.util.ArrayList;
import java.util.Random;

public class CompSelect extends Thread
{
	private ArrayList arreglo;
	private int ya = 20, elegida = 20;
	/**
	 * Turn flag, written by other threads through daTurno and CompSelectUna and read by run;
	 * volatile makes those writes visible to the loop.
	 */
	private volatile boolean primera = true;
	
	private CompSelectInt parent;
	/**
	 * One flag per level 0-4; cambiaNivel leaves exactly one true when given a value in that
	 * range.
	 */
	private boolean nivel[] = { true, false, false, false, false };
	
	
	/**
	 * Parallel lists holding the first and second positions of each missed pair, used only at
	 * level 1 and capped at 13 entries.
	 */
	private ArrayList cartas1 = new ArrayList(),
				      cartas2 = new ArrayList();
	
	/**
	 * Remembered positions split by kind: positions below nCartas / 2 are operation cards and the
	 * rest are result cards.
	 */
	private ArrayList cartasOpe = new ArrayList(),
					  cartasRes = new ArrayList();
	
	
	/**
	 * ca holds the board positions of the last pair, v1 and v2 are indices into arreglo chosen by
	 * elige, and movidas counts stored level-1 pairs up to 13.
	 */
	private int movidas = 0,nCartas = 18, ca[] = new int[ 2 ], v1 = 0, v2 = 0,
		turnos = 0 ;
	
	
	public CompSelect( CompSelectInt csi )
	{
		parent = csi;
		ca [ 0 ] = 0;
		ca [ 1 ] = 0;
	}
	
	/**
	 * Installs the card list and clears the turn flag, so run idles until daTurno is called.
	 */
	public void CompSelectUna( ArrayList arreglo )
	{
		this.arreglo = arreglo;
		this.primera = false;
	}
	
	public void ponNumCartas( int nCartas )
	{
		this.nCartas = nCartas;
	}
	
	/**
	 * Loops forever; with the flag clear it only sleeps in 5 second steps.
	 */
	public void run( )
	{
		int i = 0, j = 0;
	
		while( true )
			if( primera )
			{
					System.out.println( "Estoy corriendo  " + arreglo.size( ) );
					for( i = 0; i < 5; i++ )
						if( nivel[ i ] ) elige( i );

					// v1 and v2 are indices into arreglo, not board positions.
					i = this.v1;
					j = this.v2;
					
					((MemoCarta)arreglo.get(i)).seleccionate( false );
				
					// The pause keeps the first card visible before the second one is uncovered.
					try { sleep( 2000 ); } catch( InterruptedException ie_ ) { };
					((MemoCarta)arreglo.get(j)).seleccionate( false );
					
					ca[ 0 ] = ((MemoCarta)arreglo.get(i)).daPosic();
					ca[ 1 ] = ((MemoCarta)arreglo.get(j)).daPosic(); 
					
					parent.seleccionadas( ca[ 0 ], ca[ 1 ]);
					// A true answer keeps the turn: the list is refreshed and the loop picks
					// again, and an empty list ends the turn with actua(false).
					if( parent.actua( true ) )
					{
						arreglo = parent.actArreglo( );
						if( arreglo.size( ) == 0 ) 
						{
							primera = false;
							parent.actua( false );
						}
						
					}
					else
					{
						// A false answer ends the turn, and the missed pair is remembered
						// according to the level.
						System.out.println( "Deten el Thread");
						primera = false;
						turnos++;

						
						
						System.out.println( "Turno " + turnos );
						if( this.nivel[ 1 ] )
						{	
							// With 13 pairs stored, the oldest is dropped before adding, so the
							// 14th miss pushes out the first; movidas then stays at 13.
							if( movidas== 13 )
							{
								cartas1.remove( 0 );
								cartas2.remove( 0 );
							}
							cartas1.add( new Integer( ca[ 0 ] ) );
							cartas2.add( new Integer( ca[ 1 ] ) );
							// Levels remember with different limits: 13 for level 1, 5 for level
							// 2, 8 for level 3, and nothing for levels 0 and 4.
							guardaOpRes( 13 );
							if( movidas < 13 ) movidas++;
						}
						else if( this.nivel[ 2 ] )
						{
							guardaOpRes( 5 );
						}						
						else if( nivel[ 3 ] )
							guardaOpRes( 8 );
					}
			}
			else
				try { sleep( 5000 ); } catch( InterruptedException ie_ ) { }
		}
		
	/**
	 * Returns the first true level, or -1 if none is set.
	 */
	public int checaNivel( ) { for( int i = 0; i < 5; i++ )	if( nivel[ i ] ) return i; return -1; }
	
	/**
	 * Resets all card memory so a new game starts with nothing remembered.
	 */
	public void vaciaArreglos( )
	{
		System.out.println( "Vaciando la memoria del juego anterior" );
		this.cartas1.clear( ); this.cartas2.clear( );
		this.cartasOpe.clear( ); this.cartasRes.clear( );
		this.movidas = 0;
	}
	
	/**
	 * Each of the two last positions goes to the list for its kind, dropping the oldest entry when
	 * the list already holds limite; with nCartas 18, position 4 goes to cartasOpe and 12 to
	 * cartasRes.
	 */
	public void guardaOpRes( int limite )
	{
		int i = 0;
		System.out.println( "Recordando cartas" );
		for( i = 0; i < 2; i++ )
			if( this.ca[ i ] < nCartas / 2 )
			{
				if( cartasOpe.size( ) == limite )
				{
					cartasOpe.remove( 0 );
					System.out.println( "Olvidando carta operación" );
				}
				cartasOpe.add( new Integer( ca[ i ] ) );
			}
			else
			{
				if( cartasRes.size( ) == limite )
				{
					cartasRes.remove( 0 );
					System.out.println( "Olvidando carta resultado" );
				}
				cartasRes.add( new Integer( ca[ i ] ) );
			}
	}
	
	
	/**
	 * A value outside 0-4 clears every flag.
	 */
	public void cambiaNivel( int nivelNuevo)
	{
		for( int i = 0; i < 5; i++)
			if(( i )==nivelNuevo)
			{
				nivel[ i ] = true;
				System.out.println( "Nivel " + i + " true" );
			}
			else
			{	nivel[ i ] = false;
				System.out.println( "Nivel " + i + " false" );
			}
	}
	
	/**
	 * Returns a random index into arreglo.
	 */
	private int selPrimero( Random azar, Integer uno )
	{
				int consulta = 0, seleccionado = azar.nextInt( arreglo.size( ) );
				consulta = ((MemoCarta)arreglo.get(seleccionado)).daPosic();
				uno = new Integer( consulta );
				return seleccionado;
	}
	
	/**
	 * Redraws until the drawn card's position differs from ya, then returns that index.
	 */
	private int selSegundo( Random azar, int ya, Integer uno  )
	{
				int consulta = 0, seleccionado = 0;
				System.out.println( "Ya selecciono la primera, que es: " + ya  );
				do 
				{
					seleccionado = azar.nextInt( arreglo.size( ) );
					consulta = ((MemoCarta)arreglo.get(seleccionado)).daPosic();
					if( ya == consulta ) 
						System.err.println( "Seleccionó la misma: " + ya + " y " + consulta );				
				} while( ya == consulta );
				uno = new Integer( consulta );
				return seleccionado;
	}
	
	/**
	 * True when (carta1, carta2) appears in that order among the first movidas stored misses;
	 * callers check both orders.
	 */
	private boolean buscaAntes( int carta1, int carta2 )
	{
		boolean esoPrimero = false;
		for( int j = 0; ( j < this.movidas ); j++ )
			if(( ((Integer)this.cartas1.get( j )).intValue( ) == carta1 ) &&
			   ( ((Integer)this.cartas2.get( j )).intValue( ) == carta2 ) )
					{
						esoPrimero = true;
						System.err.println( "Ese par ya lo habia destapado" );
						break; 						
					}
		return esoPrimero;
	}
	
	/**
	 * Operation p pairs with result p + nCartas / 2, so with 18 cards operation 3 looks for result
	 * 12 in cartasRes and result 12 looks for operation 3 in cartasOpe. Returns the partner's
	 * index in the parent's current list, or -1 when no partner is remembered.
	 */
	private int buscaOpRes( int ya )
	{
		int consulta = 0, seleccionado = 0, que = 0;
		if( ya < this.nCartas / 2 )
		{	
			for( int p = 0; p < this.cartasRes.size( ); p++ )
			{
				consulta = ((Integer)this.cartasRes.get( p ) ).intValue( );
				if( ( consulta - ( this.nCartas / 2 ) )  == ya  ) 
				{
					System.out.println( "Ya se donde está el par de esta carta" );
					seleccionado = this.parent.actArreglo( ).indexOf( this.parent.daCarta( consulta ) );
					return seleccionado;
				}
			}
			que = -1;
		}
		else
		{
			for( int p = 0; p < this.cartasOpe.size( ); p++ )
			{
				consulta = ((Integer)this.cartasOpe.get( p ) ).intValue( );
				if( ( consulta + ( this.nCartas / 2 ) )  == ya  ) 
				{
					System.out.println( "Ya se donde está el par de esta carta" );
					seleccionado = this.parent.actArreglo( ).indexOf( this.parent.daCarta( consulta ) );
					return seleccionado;
				}
			}
			que = -1;
		}
		return que;
	}
	
	/**
	 * True only when carta2 is remembered in the list for carta1's kind; false also covers a
	 * carta2 never seen.
	 */
	private boolean veOpRes( int carta1, int carta2 )
	{
		boolean eso = false;
		int i = 0;
		if( carta1 < this.nCartas / 2 ) 
				{
					System.out.println( "La primera es una operación" );
					for( i = 0; i < this.cartasOpe.size( ); i++ )
						if( ((Integer )this.cartasOpe.get( i ) ).intValue( ) == carta2 )
							{
								eso = true; 
								System.out.println( "La segunda tambien es operacion " + carta2 );
								break;
							}
				}	
				else
				{
					System.out.println( "La primera es un resultado" );
					for( i = 0; i < this.cartasRes.size( ); i++ )
						if( ((Integer )this.cartasRes.get( i ) ).intValue( ) == carta2 )
						{ 
							eso = true; 
							System.out.println( "La segunda tambien es un resultado " + carta2 );
							break; 
						}						
				}
		if( !eso ) System.out.println( "Las cartas son de distinto tipo o no he destapado la segunda antes" );
		return eso;
	}
	
	
	/**
	 * Stores the chosen pair of list indices in v1 and v2.
	 */
	private void elige( int elegido )
	{
		int consulta = 0, seleccionado = 0, seleccionado2 = 0, que = 0, ultimo = 0;
		Integer ya = new Integer( 1 );
		Random azar = new Random( new Random( ).nextLong( ) );
		switch( elegido )
		{
			case 0: 
					seleccionado = this.selPrimero( azar, ya );
					seleccionado2 = this.selSegundo( azar, ((MemoCarta)arreglo.get( seleccionado ) ).daPosic( ), ya );
					break;
			case 1:
					seleccionado = selPrimero( azar, ya );
					consulta = ((MemoCarta)arreglo.get( seleccionado ) ).daPosic( );
					// Keeps drawing a second card until it is of a different kind and the pair is new
					while( true )
					{
						seleccionado2 = this.selSegundo( azar, consulta, ya );
						ultimo = ((MemoCarta)arreglo.get(seleccionado2)).daPosic();
						if( veOpRes( consulta, ultimo ) )
						{
							System.err.println( "Las dos son del mismo tipo" );
							continue;
						}
						System.out.println( "Ya selecciono la segunda" );
						System.out.println( "Las cartas seleccionadas son: " + consulta + " y " + ultimo );
						boolean repetido = this.buscaAntes( consulta, ultimo );
						if( !repetido )
							repetido = this.buscaAntes( ultimo, consulta );
						if( !repetido )
						{
							System.out.println( "Ese par no lo habia destapado antes" );
							this.v1 = seleccionado; this.v2 = seleccionado2;
							return;
						}
					}
					// Levels 2 and 3 share this logic: they take the remembered partner when
					// buscaOpRes finds one, and draw randomly otherwise.
					case 2: 
							 
							seleccionado = this.selPrimero( azar, ya );
							consulta = ((MemoCarta)arreglo.get( seleccionado ) ).daPosic( );
							que = this.buscaOpRes( consulta );
							if( que == -1 )
							{
								seleccionado2 = this.selSegundo( azar, consulta, ya );
								ultimo = ((MemoCarta)arreglo.get(seleccionado2)).daPosic();									
							}
							else
							{ seleccionado2 = que; }
							break;
					case 3:
							seleccionado = this.selPrimero( azar, ya );
							consulta = ((MemoCarta)arreglo.get( seleccionado ) ).daPosic( );
							que = this.buscaOpRes( consulta );
							if( que == -1 )
							{
								seleccionado2 = this.selSegundo( azar, consulta, ya );
								ultimo = ((MemoCarta)arreglo.get(seleccionado2)).daPosic();									
							}
							else
							{ seleccionado2 = que; }
							break;
			case 4:
		}
		this.v1 = seleccionado; this.v2 = seleccionado2;
	}
	
	/**
	 * Sets the turn flag, so the running loop starts choosing cards.
	 */
	public void daTurno( ) { this.primera = true; }
	
}
