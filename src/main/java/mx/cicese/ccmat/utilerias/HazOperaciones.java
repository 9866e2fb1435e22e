package mx.cicese.ccmat.utilerias;

import java.util.Random;

/**
 * Makes the operations of a game.
 */
public class HazOperaciones
{
	/**
	 * Leaves n operations of the operator ('+', '-', '*' or '/') in op1, op2 and res: every number
	 * is from 0 to maximo - 1, a division is exact and never by zero, and no two results are equal,
	 * so each operation has a single result card.
	 */
	public static void generaOperacion( char op, int op1[], int op2[], int res[], int n, int maximo )
	{
		Random azar = new Random( );
		int a, b, r;
		// i advances only on a new result, so n must not exceed the number of distinct results
		// possible or the loop never ends.
		for( int i = 0; i < n; )
		{
			a = azar.nextInt( maximo );
			switch( op )
			{
				// b < maximo - a keeps a + b within maximo - 1.
				case '+': b = azar.nextInt( maximo - a ); r = a + b; break;
				case '-': b = azar.nextInt( a + 1 ); r = a - b; break;
				// b ≤ (maximo - 1) / a keeps the product in range. With maximo 10 and a 3, b is 0
				// to 3 and r at most 9.
				case '*': b = azar.nextInt( a == 0 ? maximo : ( maximo - 1 ) / a + 1 ); r = a * b; break;
				// Any operator other than '+', '-' or '*' makes a division.
				default:
					// The divisor is 1 to maximo - 1, so maximo must be at least 2. The quotient
					// is chosen first, so the division is exact: with maximo 10 and b 4, r is 0 to
					// 2 and a at most 8.
					b = 1 + azar.nextInt( maximo - 1 );
					r = azar.nextInt( ( maximo - 1 ) / b + 1 );
					a = r * b;
			}
			boolean repetido = false;
			for( int k = 0; k < i; k++ )
				repetido |= res[ k ] == r;
			if( !repetido )
			{
				op1[ i ] = a; op2[ i ] = b; res[ i ] = r;
				i++;
			}
		}
	}
}
