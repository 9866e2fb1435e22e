/**
 * Shared user-interface strings and name lists for the game; the chat server name is read from the
 * servJabber system property, falling back to a built-in default.
 */
public class Constantes {
	
    public static String servJabber = System.getProperty( "servJabber", "chat.example" );
	    public static String pregOtro="¿Quieres jugar otro juego?",
			  user = "Usuario",
			  bienv = "Bienvenido a jugar Memorama",
			  niveles[] = {"Novato","Intermedio","Experto","Sabio","Usuario"},
			  tipos[] = { "Sumas", "Restas", "Multiplicaciones", "Divisiones" },
			  rivales[]= {"Pepito","Merlín","Pitágoras","Einstein","rival5"},
			  inicPreg = "¿Deseas iniciar un juego con ",
			  redirec = "http://portal.example",
			  recursoApplet = "JabberApplet";
			  
	
}
