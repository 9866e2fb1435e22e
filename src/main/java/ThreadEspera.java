/*
 * Loops forever, calling hazAccion each time verificaListo on the given object returns true,
 * without pausing.
 */
import mx.cicese.ccmat.utilerias.SplashInterface;

public class ThreadEspera extends Thread {

    SplashInterface esp;

    public ThreadEspera (SplashInterface esp) {
        this.esp = esp;
    }
    
    public void run () {
        while (true)
            if (esp.verificaListo ())
                esp.hazAccion ();
    }
}
