package mx.cicese.ccmat.utilerias;

/**
 * Who waits behind a splash screen: verificaListo tells when it is ready, hazAccion is what it does
 * then (ThreadEspera calls it; SplashScreen does not).
 */
public interface SplashInterface
{
	/**
	 * SplashScreen polls this every 200 ms until it is true.
	 */
	public boolean verificaListo( );

	public void hazAccion( );
}
