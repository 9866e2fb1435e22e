/*
 * Checks the rules the game rests on: how the CompSelect opponent picks pairs at each level,
 * through a four-card board that records its choices; the numbers HazOperaciones deals for each
 * operator; and that cards written as XML come back unchanged through ParseMemoria.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import mx.cicese.ccmat.utilerias.HazOperaciones;
import mx.cicese.ccmat.xml.ArrayListXML;

import org.junit.Test;

/**
 * The rules the jobs rest on: the computer's levels, the operations dealt and the cards sent over
 * the wire.
 */
public class ReglasTest
{
	/** A board of four cards, 0 and 1 operations, 2 and 3 their results, where every pair misses. */
	static class Tablero implements CompSelectInt
	{
		MemoCarta cartas[] = new MemoCarta[ 4 ];
		ArrayList mesa = new ArrayList( );
		/**
		 * Pairs the computer reports through seleccionadas, in order; a synchronized Vector, since
		 * it is filled from the computer's thread while the test polls its size.
		 */
		List<List<Integer>> jugadas = new Vector<List<Integer>>( );
		CompSelect computadora = new CompSelect( this );

		Tablero( int nivel )
		{
			for( int i = 0; i < 4; i++ )
			{
				cartas[ i ] = new MemoCarta( null, null, 50, 75, new Image[ 10 ], new Image[ 4 ] );
				cartas[ i ].ponPosic( i );
			}
			computadora.ponNumCartas( 4 );
			computadora.cambiaNivel( nivel );
			computadora.CompSelectUna( mesa );
			computadora.start( );
		}

		/**
		 * Answers false to every actua call, so every pair misses.
		 */
		public boolean actua( boolean b ) { return false; }
		public void seleccionadas( int i, int j ) { jugadas.add( Arrays.asList( i, j ) ); }
		public ArrayList actArreglo( ) { return mesa; }
		public MemoCarta daCarta( int n ) { return cartas[ n ]; }

		/** Gives the computer a turn with these cards on the table; its waits are cut short. */
		List<Integer> turno( int... enMesa ) throws Exception
		{
			mesa.clear( );
			for( int i : enMesa )
				mesa.add( cartas[ i ] );
			int antes = jugadas.size( );
			// Repeated interrupts cut the computer's waits short until it reports a pair, checked
			// every 20 ms.
			computadora.daTurno( );
			while( jugadas.size( ) == antes )
			{
				computadora.interrupt( );
				Thread.sleep( 20 );
			}
			// The next turn begins only once the computer's thread is back in a timed wait, so it
			// never starts mid-move.
			while( computadora.getState( ) != Thread.State.TIMED_WAITING )
				Thread.sleep( 5 );
			return jugadas.get( antes );
		}
	}

	@Test
	public void intermedioNoRepiteUnParRecordado( ) throws Exception
	{
		Tablero t = new Tablero( 1 );
		for( int k = 0; k < 20; k++ )
		{
			t.computadora.vaciaArreglos( );
			t.turno( 0, 3 );
			// After cards 0 and 3 are seen missing, level 1 must not pick {0, 3} again from cards
			// 0, 3 and 2.
			assertFalse( new HashSet( t.turno( 0, 3, 2 ) ).equals( new HashSet( Arrays.asList( 0, 3 ) ) ) );
		}
	}

	@Test
	public void expertoYSabioTomanLaParejaRecordada( ) throws Exception
	{
		for( int nivel = 2; nivel <= 3; nivel++ )
		{
			Tablero t = new Tablero( nivel );
			for( int k = 0; k < 10; k++ )
			{
				t.computadora.vaciaArreglos( );
				t.turno( 0, 3 );
				t.turno( 1, 2 );
				List<Integer> par = t.turno( 0, 1, 2, 3 );
				// Having seen 0 with 3 and 1 with 2, levels 2 and 3 must pick {0, 2} or {1, 3},
				// each an operation with its result.
				assertEquals( "nivel " + nivel + ": " + par, 2, Math.abs( par.get( 0 ) - par.get( 1 ) ) );
			}
		}
	}

	@Test
	public void lasOperacionesCabenEnLasCartasYTienenResultadosDistintos( )
	{
		char operador[] = { '+', '-', '*', '/' };
		int maximo[] = { 100, 100, 41, 100 };
		for( int k = 0; k < 4; k++ )
		{
			int op1[] = new int[ 12 ], op2[] = new int[ 12 ], res[] = new int[ 12 ];
			HazOperaciones.generaOperacion( operador[ k ], op1, op2, res, 12, maximo[ k ] );
			HashSet resultados = new HashSet( );
			for( int i = 0; i < 12; i++ )
			{
				for( int v : new int[ ] { op1[ i ], op2[ i ], res[ i ] } )
					assertTrue( operador[ k ] + ": " + v, v >= 0 && v < maximo[ k ] );
				// A zero divisor gives -1, which no result that passed the range check can equal.
				int esperado[] = { op1[ i ] + op2[ i ], op1[ i ] - op2[ i ], op1[ i ] * op2[ i ], op2[ i ] == 0 ? -1 : op1[ i ] / op2[ i ] };
				assertEquals( esperado[ k ], res[ i ] );
				assertTrue( operador[ k ] != '/' || op1[ i ] % op2[ i ] == 0 );
				resultados.add( res[ i ] );
			}
			// No two of the 12 results repeat.
			assertEquals( 12, resultados.size( ) );
		}
	}

	@Test
	public void lasCartasLeidasDelXMLSonLasMismas( )
	{
		Image nums[] = new Image[ 10 ], signos[] = new Image[ 4 ];
		MemoCarta enviadas[] = new MemoCarta[ 24 ], recibidas[] = new MemoCarta[ 24 ];
		ArrayListXML juego = new ArrayListXML( "juego" );
		for( int i = 0; i < 24; i++ )
		{
			enviadas[ i ] = new MemoCarta( null, null, 50, 75, nums, signos );
			recibidas[ i ] = new MemoCarta( null, null, 50, 75, nums, signos );
			enviadas[ i ].ponPosic( i );
			recibidas[ i ].ponPosic( i );
			if( i < 12 )
				enviadas[ i ].ponValores( true, 7 * i, i, i % 4 );
			else
				enviadas[ i ].ponValores( false, 8 * ( i - 12 ) );
			// Lays the cards in a 6-wide grid from (30, 30), 65 apart across and 90 down; card 13
			// lands at (95, 210).
			enviadas[ i ].setLocation( 30 + 65 * ( i % 6 ), 30 + 90 * ( i / 6 ) );
			juego.add( enviadas[ i ] );
		}
		ParseMemoria pm = new ParseMemoria( juego.toString( ) );
		assertEquals( 24, pm.cuantasCartas( ) );
		for( int k = 0; k < 24; k++ )
		{
			// recuperaCartas fills one card of recibidas and returns its index, which picks the
			// pair to compare.
			int i = pm.recuperaCartas( k, recibidas );
			assertEquals( enviadas[ i ].toString( ), recibidas[ i ].toString( ) );
		}
		// A truncated document yields no cards.
		assertEquals( 0, new ParseMemoria( "<juego><carta>" ).cuantasCartas( ) );
	}
}
