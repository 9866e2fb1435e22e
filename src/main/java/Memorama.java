/*
 * Runs a memory card game in which players match arithmetic operation cards with their result
 * cards, either against a computer player (eligeCom1) or against a remote player reached through
 * Comunica. init builds the two panels, loads the images, creates the 24 cards and, for the
 * inviting side, loops through inicio until a game starts. Starting a game generates the
 * operations, gives the first half of the cards operations and the second half results, shuffles
 * and lays them out. Every click, button, incoming message and presence update goes through
 * actionPerformed, which tracks the two selected cards in selecc and primera, calls compara, and
 * calls termina once arrCartas is empty. The flags miTurno, nuevo, desbloqueado and splash are
 * shared by all these paths, and respondio/respuesta are volatile because inicio polls them while
 * a reply is awaited.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;

import mx.cicese.ccmat.beans.Comunica;
import mx.cicese.ccmat.chats.ChatPanel;
import mx.cicese.ccmat.dialogos.DialogUtils;
import mx.cicese.ccmat.dialogos.ListaFrame;
import mx.cicese.ccmat.utilerias.GuiIIDM;
import mx.cicese.ccmat.utilerias.HazOperaciones;
import mx.cicese.ccmat.utilerias.JMarcador;
import mx.cicese.ccmat.utilerias.SplashInterface;
import mx.cicese.ccmat.utilerias.SplashScreen;
import mx.cicese.ccmat.utilerias.Utiles;
import mx.cicese.ccmat.xml.ArrayListXML;

import org.jabber.jabberbeans.util.JID;

/**
 * One object serves as listener for card clicks, buttons and combo boxes; eligeCom1 receives this
 * object at construction, and the public methods at the end expose the selection, the card list
 * and the comparison.
 */
public class Memorama extends JApplet implements ActionListener,ItemListener,SplashInterface, CompSelectInt {
	
	/****************************************************************************/
	/****************************************************************************/
	//Variables de Control
	
	//primer indica si es la primera vez que se arranca eligeCom1
	private boolean primer = true;
	
	//nuevo indica si se puede iniciar un juego nuevo
	private boolean nuevo = true;
	
	//true si es el turno del jugador humano, false si es el turno de la máquina
	private boolean miTurno = true;
	
	//primera sirve para indicar si se hizo la primera selección de cartas o la segunda
	private boolean primera = false;
	
	//desbloqueado sirve para indicar si el juego está bloqueado o no.
	private boolean desbloqueado = true;
	
	//inic indica si usó el menú de inicio o no
	private boolean inic = false;
	
	//respondió indica si una invitación fue aceptada o rechazada
	private volatile boolean respondio = false;
	
	//respuesta sirve para almacenar la respuesta a una invitación
	private volatile boolean respuesta = false;
	
	//splash controla el flujo del thread
	private volatile boolean splash =false;
	
	//vsComp indica si jugará el usuario contra la máquina o multiusuario
	private boolean vsComp = true;
	
	//yoInvi indica si el iniciador del juego soy yo o mi rival
	private boolean yoInvi = true;
	
	//primero sirve para indicar si me muestro más o salgo
	private boolean primero = true;
	
	//sigue indica si ambos jugadore siguen dispuestos a jugar
	private boolean sigue = false;
	
	//usuario indica si se va a seleccionar manualmente el nivel del contrincante
	private boolean usuario = false;
	
	//oper1 = primeros argumentos , oper2 = segundos argumentos , resul= resultados
	private int[] oper1 = new int[12], oper2 = new int[12], resul = new int[12], 
	
	//selecc indica cuáles cartas fueron las seleccionadas
				 selecc={20, 20};
	
	//opcion indica el tipo de operación(+,-,*,/)
	private int opcion = 0,
	
	//nCartas = el número de cartas
			    nCartas = 18;
				
	/****************************************************************************/
	//Valores Variables
	private Dimension dim;
	/**
	 * Both images are handed to every card in creaCartas.
	 */
	private Image fondo,fondoDest;
	
	/**
	 * numeros holds digit images 0 to 9 by index; signos holds +, -, *, / in the same order as
	 * opcion and the operator table in hazLasCartas.
	 */
	private Image[] numeros = new Image[10],signos = new Image[4];				  
	
	/**
	 * tipos is indexed by opcion; niveles and rivales share the level index k, so level k gives
	 * rival name rivales[k].
	 */
	private String[] tipos=Constantes.tipos,niveles=Constantes.niveles,rivales=Constantes.rivales;
	private String rival = Constantes.rivales[0], njug1 = new String("Jugador 1"), 
				   password = new String(),

				   mensaje, miRecurso = "memorama";
	private Object parent;
			
	/****************************************************************************/
	//Objetos
	
	private MediaTracker tracker;
	/**
	 * Holds the cards still in play: compara removes each matched pair, so an empty list means the
	 * game is over, and its toString is what is sent as the "Cartas" message.
	 */
	private ArrayListXML arrCartas = new ArrayListXML("juego");
	
	/**
	 * Mirrors the items of the users combo box so that a repeated Online presence does not add a
	 * name twice.
	 */
	private ArrayList arrUsr = new ArrayList();
		
	private JRadioButtonMenuItem b12 = new JRadioButtonMenuItem(),
			b18 = new JRadioButtonMenuItem(), b24 = new JRadioButtonMenuItem();
	private JComboBox tipo = new JComboBox(),nivel = new JComboBox(),
					  users = new JComboBox();
	/**
	 * All 24 cards exist for the whole run; for a deal of nCartas, index k below nCartas/2 holds
	 * an operation and k + nCartas/2 holds its result.
	 */
	private MemoCarta[] cartas = new MemoCarta[24];
	private CompSelect eligeCom1 = new CompSelect(this);
	private JMarcador marcador;
	private Comunica com;
	private ThreadEspera te;
	private ChatPanel cp;
	private Font f = new Font("Times",Font.PLAIN,16);
	private JButton enviar = new JButton("Enviar");
			
	private JTextField jtxf = new JTextField();
	
	private DialogUtils du;
	private GuiIIDM gui;
	
	/****************************************************************************/
	/* Se inicializa creando un applet (JApplet,JPanel, etc); al ser creado, debe
	   poner un menú en el menú center, para que el usuario seleccione el tipo
	   de juego a realizar (opciones +,-,*,/) y una vez seleccionado esto, se crea
	   el tablero de juego (4 filas por 6 columnas) y se acomodan las cartas con 
	   valores aleatorios */
	
	public void init() {
		// The splash screen starts before the slow setup; verificaListo reports splash, which only
		// becomes true after the board is built.
		parent = Utiles.buscaPadre(this);
		SplashScreen screen = new SplashScreen(this, getImage(getCodeBase(), "Fondos//splashAritmem.gif"),(Frame)parent);
		screen.start();
	
		String res = new String();
	
		this.setSize( 660, 400);
		Container cont = this.getContentPane();
		du = new DialogUtils((Frame)parent);
		cont.setLayout(null);
			
		// itemStateChanged treats level index 4 as picking a human opponent, which is what makes
		// inicio switch to multiplayer.
		Utiles.hazJComboBox(tipo,tipos,4,this);
		users.addItemListener(this);
		if(getParameter("vsComp").equals("true")){
			Utiles.hazJComboBox(nivel,niveles,4,this);
		}else{
			Utiles.hazJComboBox(nivel,niveles,5,this);
		}
		tipo.setBackground(Color.white);
		nivel.setBackground(Color.white);
		
		Utiles.hazJRadioButtonMenuItem(b12,"12",false,this);
		Utiles.hazJRadioButtonMenuItem(b18,"18",true,this);
		Utiles.hazJRadioButtonMenuItem(b24,"24",false,this);
			
		ButtonGroup group = new ButtonGroup();
		group.add(b12);group.add(b18);group.add(b24);
		
		cargaImagenesNumerosSignos();
	
		Color	cb = Color.blue, cro = Color.red;
		Color cg = new Color(Utiles.leeHex("F7"),Utiles.leeHex("F4"),Utiles.leeHex("AC"));
		
		cp = new ChatPanel(4, f, cb, cro,200,180,2000);
		cp.setLocation(14,160);
	
		jtxf.setSize(140,30);
		enviar.setSize(70,30);
		
		jtxf.setLocation(4,340);
		jtxf.setText("Envía mensajes mientras juegas");
		enviar.setLocation(149, 340);
		
		enviar.addActionListener(this);
		enviar.setActionCommand("Enviar");
		
		
		ArrayList arr = new ArrayList();
    	
    	// Two panel descriptions; index 0 receives the cards and index 1 the scoreboard, chat and
    	// send controls, matching the second argument of agregaComponente.
    	arr.add(panelGui(420,388,6,6,cg));
      	arr.add(panelGui(228,388,426,6,cg));
        
        gui = new GuiIIDM(arr,660,400,cb);

		// The inviter keeps its own name in njug1; the invitee stores its login name in rival and
		// the inviter in njug1, e.g. a jugador2 of "x@host" becomes "x". A name of "@" makes the
		// dialog repeat until leeTexto succeeds.
		if(getParameter("yoInvito").equals("true")){
			njug1 = getParameter("jugador1");
			if(njug1.equals("@")){
				while(!du.leeTexto("Escribe tu nombre"));
				njug1 = du.toString();
			}
		}else{
			yoInvi = false;
			vsComp = false;
			miTurno = false;
			rival = getParameter("jugador1");
			if(rival.equals("@")){
				while(!du.leeTexto("Escribe tu nombre"));
				rival = du.toString();
			}
			njug1 = getParameter("jugador2");
			njug1 = njug1.substring(0,njug1.indexOf("@"));
		}
		
		// yoInvi?njug1:rival always picks the local login name, so it is reused for the Comunica
		// login.
		System.out.println("**** BIENVENIDO A JUGAR MEMORAMA "+(yoInvi?njug1:rival)+" ****");
		// The scoreboard's true side is always the inviter, which is why compara and the turn
		// display flip miTurno on the invitee's side.
		marcador = new JMarcador(njug1,rival);
		marcador.setLocation(15,50);
		
		marcador.cambiaColores(cb,cg,cb);

		gui.agregaComponente(marcador,1);
		gui.agregaComponente(cp,1);
		gui.agregaComponente(enviar,1);
		gui.agregaComponente(jtxf,1);
		gui.setLocation(0,0);

		cont.add(gui);
				
		creaCartas();
		
		// Waits three seconds, then signals readiness and blocks until the splash screen hides
		// itself.
		pausa(3000);
			
		splash=true;
		
		while(screen.veVisible())
			pausa(1000);
			
		screen.stop();
					
		// Only the inviter chooses the game; it loops until a start is confirmed.
		while(!inic && yoInvi){
			inicio();
		}
		
		inic = false;
		
		//ME CONECTO EN CASO DE QUE SEA YO EL INVITADO
		if(!yoInvi){
			res = getParameter("res");
		}
		// The invitee connects at once on the resource passed in "res" and addresses its messages
		// to njug1, the inviter.
		if(!vsComp && !yoInvi){
			com = new Comunica(res, (yoInvi?njug1:rival), getParameter("passw"),this);
			com.ponDestino((yoInvi?rival:njug1));
		}
		
		// Reset so that verificaListo reports false again until the presence handler sees the
		// rival connected.
		splash=false;
		ayudaInicio();
	}
	
	private void ayudaInicio(){
		cp.nuevaCadena("Bienvenido a Aritmem",true);
		
		cp.nuevaCadena(" ",true);
		cp.nuevaCadena("Para jugar, selecciona las cartas que desees destapar con el apuntador del mouse",true);
		cp.nuevaCadena("El objetivo de este juego es relacionar las operaciones con su resultado",true);
		
		cp.nuevaCadena("",true);
		cp.nuevaCadena("Si estas jugando en la modalidad de multiusuario, puedes utilizar esta"+
						" área para enviar mensjaes mientras juegas y aprendes",true);
	}
	
	/**
	 * Packs the four integers and the colour, in argument order, into the list format GuiIIDM
	 * takes for one panel.
	 */
	private ArrayList panelGui(int a,int b,int c,int d, Color color){
		ArrayList arr = new ArrayList();
		
		arr.add(new Integer(a));
		arr.add(new Integer(b));
		arr.add(new Integer(c));
		arr.add(new Integer(d));
		arr.add(color);
		
		return arr;
	}
	
	/**
	 * True after init's setup until the connection step ends, and again when the rival's presence
	 * on miRecurso arrives.
	 */
	public boolean verificaListo(){
		return splash;
	}
	
	/**
	 * Sleeps the calling thread; an interruption just ends the wait early.
	 */
	private void pausa(int t){
		try{
			Thread.currentThread().sleep(t);
		}
		catch(InterruptedException e){}
	}
	
	/**
	 * The applet is disabled while the start dialog reads type, level and card count from the
	 * shared combo boxes and radio items.
	 */
	private void inicio(){
		this.setEnabled(false);
		
		MemoInicFrame prueba = new MemoInicFrame(Constantes.bienv,(Frame)parent,tipo,nivel,b12,b18,b24, vsComp);
	    
	    if(usuario){
	    	vsComp = false;
	    }else{
	    	vsComp = true;
	    }
	    
	    inic = du.pregunta(Constantes.inicPreg+tipos[opcion]+"?");
	    // A declined start connects to no one, so the machine stays the opponent and the level can
	    // be chosen again.
	    if(!inic){
	    	vsComp = true;
	    }
	    
		this.setEnabled(true);
		
		// The connection and invitation happen only on the first accepted multiplayer start; after
		// that primero stays false and com is reused.
		if(!vsComp && primero && inic){
			miRecurso = Utiles.recursAleat("memorama",5);
			if(yoInvi){
				com = new Comunica(miRecurso, (yoInvi?njug1:rival), getParameter("passw"),this);
			}else{
				com = new Comunica(miRecurso, (yoInvi?njug1:rival), getParameter("passw"),this);
			}
			// Each pass shows the online users; cancelling closes the connection and falls back to
			// the computer opponent with an empty user list.
			if(com.conectado()){
				while(true){
					this.setEnabled(false);
					
					ListaFrame lst = new InvitaFrame("Selecciona un contrincante",(Frame)parent,users);
					if(!lst.opcion){
						this.setEnabled(true);
						com.termina();
						inic = false;
						vsComp = true;
						users.removeAllItems();
						arrUsr.clear();
						return;
					}
					rival = (String)users.getSelectedItem();
					System.out.println(rival);
					com.invita(rival);
					// Blocks, polling every 1.5 s, until veInvitacion sets respondio; a refusal
					// clears it and the user is offered the list again.
					JOptionPane.showMessageDialog((Frame)parent,"Esperando respuesta...");
					while(!respondio)
						pausa(1500);
					this.setEnabled(true);
					if(respuesta){
						primero = false;
						com.ponDestino((yoInvi?rival:njug1));
						break;
					}else{
						respondio = false;
					}
				}
			}else{
				inic = false;
				vsComp = true;
				respondio = false;
			}
		}
		// A confirmed start is dispatched straight into actionPerformed as if the "Iniciar"
		// command had arrived.
		if(inic)
			actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"Iniciar"));
	}
	
	private void cargaImagenesNumerosSignos(){
		int indice=0;
		
		// Sixteen images get tracker IDs 0 to 15: two backgrounds, ten digits and four signs.
		tracker = new MediaTracker(this);
		
		fondo = getImage(getCodeBase(), "Fondos//fondocartadest5.gif");
		tracker.addImage(fondo, indice);indice++;
		
		fondoDest = getImage(getCodeBase(), "Fondos//fondocarta.gif");
		tracker.addImage(fondoDest, indice);indice++;
		
		for(int i=0;i<10;i++){
			numeros[i]=getImage(getCodeBase(),"Numeros//"+i+".gif");
		        tracker.addImage(numeros[i], indice);indice++;
		}
		
		signos[0]=getImage(getCodeBase(),"Signos//masBard.gif");
		signos[1]=getImage(getCodeBase(),"Signos//menosBard.gif");		
		signos[2]=getImage(getCodeBase(),"Signos//porBard.gif");		
		signos[3]=getImage(getCodeBase(),"Signos//entreBard.gif");		
	
		for(int k=0;k<4;k++){
			tracker.addImage(signos[k], indice);indice++;
		}
		
		while(!tracker.checkAll(true));
	}
	
	//Crea las 24 cartas y les asigna el listener
	
	private void creaCartas(){
		// The action command "cartaN" is how actionPerformed maps a click back to card index N.
		for(int i=0;i<24;i++){
			cartas[i]=new MemoCarta(fondo,fondoDest,50,75,numeros,signos);
			cartas[i].ponPosic(i);
			cartas[i].setActionCommand("carta" + i);			
			cartas[i].addActionListener(this);
	}
	
	}
	
	//Método que se llama cada vez que se seleccionan dos cartas; forman pareja
	//si sus posiciones originales difieren en nCartas/2
	
	public boolean compara(){
		MemoCarta[] temp;
		
		System.out.println("**** Comparando cartas ****");
		
		boolean emparejadas;
		int contador;
		
		pausa(3000);
	
		// Pairs are defined by position: with nCartas = 18, cards 3 and 12 match because
		// asignaValores put operation 3 at index 3 and its result at 3 + 9.
		if((selecc[0]-selecc[1] == nCartas/2)||(selecc[1]-selecc[0] == nCartas/2)){
			emparejadas= true;
		}else{
			emparejadas=false;
		}
		if(emparejadas){
			temp = new MemoCarta[2];
			for(contador=0;contador<2;contador++){
				
				//se saca el componente del gui
				gui.quitaComponente(cartas[selecc[contador]],0);
				arrCartas.remove(cartas[selecc[contador]]);
				//se guarda el componente para repintar su área
				temp[contador] = cartas[selecc[contador]];
				//se repinta solamente el segmento en donde se dibujó el componente

		        gui.repaint(0,temp[contador].getX(),temp[contador].getY(),
							temp[contador].getWidth(),temp[contador].getHeight());
					
			}
			// A match keeps the turn; the point goes to whoever is playing, flipped for the
			// invitee because the scoreboard's true side is the inviter.
			if(yoInvi){
				marcador.agregaPuntos(miTurno,1);
			}else{
				marcador.agregaPuntos(!miTurno,1);
			}
			return true;
		}else{
			cartas[selecc[0]].desSelec();
			cartas[selecc[1]].desSelec();
			
			// On a miss the turn switches; when it returns to the local player every card is
			// unlocked again.
			if(!miTurno){
				miTurno = true;
				desbloqueado = true;
				System.out.println("**** Turno de "+(((yoInvi&&miTurno)||(!yoInvi&&!miTurno))?njug1:rival)+" ****");
				marcador.muestraTurno((yoInvi?miTurno:!miTurno));
				for(contador=0;contador<nCartas;contador++)
					cartas[contador].desbloqueame();
		
			}else{
				if(vsComp){
					if(eligeCom1.checaNivel()==3){
						eligeCom1.guardaOpRes(8);
					}else if(eligeCom1.checaNivel()==1){
						eligeCom1.guardaOpRes(13);
					}			
				}
				miTurno = false;
				marcador.muestraTurno((yoInvi?miTurno:!miTurno));
			}
		}
		return false;
	}
	
	public void termina(){
		int contador,punt1,punt2;
		String masc;
		boolean seguir = false;
		
		for(contador=0;contador<nCartas;contador++){
			cartas[contador].desbloqueame();
			cartas[contador].desSelec();
		}
		
		nuevo = true;					
		primera = false;
		desbloqueado = true;
		
		// Against the computer the human always opens the next game; in multiplayer the inviter
		// does.
		if(vsComp){
			eligeCom1.vaciaArreglos();
			miTurno = true;
		}else{
			
			if(yoInvi){
				miTurno = true;
			}else{
				miTurno = false;
			}
		}
		punt1 = marcador.vePuntos(true);
		punt2 = marcador.vePuntos(false);
		if(punt1>punt2){
			
			masc = new String("El ganador es "+marcador.veNombre(true));
			
		}else if(punt2>punt1){
			
			masc = new String("El ganador es "+marcador.veNombre(false));
			
		}else{
			masc = new String("El juego quedó empatado");
		}
		
		// Only the computer game asks about another round; in multiplayer seguir stays false, so
		// the result is shown and the game ends.
		if(vsComp){
			
			seguir = du.pregunta(masc,Constantes.pregOtro);
		}else{
			
			JOptionPane.showMessageDialog((Frame) parent,masc);
			
		}
		
		if(!seguir){

			if(!vsComp){
				// Waits three seconds before closing the connection and leaving the page.
				pausa(3000);
				com.termina();
			}
			finJuego();
		}else{
			
			if(!vsComp){
				com.notifica(ponSale(false),"Seguir");
			}
			while(!inic && yoInvi){
				inicio();
			}
			inic = false;
		}	
	}
	
	/**
	 * Sends the browser to Constantes.redirec; a malformed address is only logged.
	 */
	private void finJuego(){			
			try{
				System.out.println("Abandonando Applet Memorama");
				URL news = new URL(Constantes.redirec);
				getAppletContext().showDocument(news); 

			}
			catch (MalformedURLException e) { System.err.println(e);}
	}
	
	
	/**
	 * Builds the exit element, e.g. ponSale(false) gives <salir ok="false"/>.
	 */
	private String ponSale(boolean valor){
		return "<salir ok=\"" +valor +"\"/>";		
	}
	
	
	private void hazLasCartas(){
		int contador;
		char[] operador = new char[4];
		int[] maximo = new int[4];
	
		operador[0] 			= 	'+';
		operador[1]			=	'-';
		operador[2]		=	'*';
		operador[3]		=	'/';
	
	
		maximo[0]			=	100;
		maximo[1]			=   100;
		maximo[2]			=	41;
		maximo[3]		=	100;


		// Only the operator whose index equals opcion is generated, with its own upper bound,
		// filling nCartas/2 entries of oper1, oper2 and resul; twelve entries cover the largest
		// deal of 24.
		for (contador=0;contador<4;contador++){
	
			if(contador==opcion){
				HazOperaciones.generaOperacion(operador[contador],oper1,oper2,resul,(nCartas/2),maximo[contador]);
			}
		}
	}
	
	private void asignaValores(){
		int contador;

		System.out.println("Creando "+nCartas+" cartas.");
		
		for(contador=0;contador<nCartas/2;contador++){
			cartas[contador].ponValores(true,oper1[contador],oper2[contador],opcion);
		}
			
		for (contador=0;contador<nCartas/2;contador++){
			cartas[contador+nCartas/2].ponValores(false,resul[contador]);
		}
		
		//se guardan las cartas en un arreglo, para que estas puedan ser barajeadas
		
		for (contador=0;contador<nCartas;contador++){

			// Relies on arrCartas being empty here, which holds after a finished game because
			// compara removed every pair.
			arrCartas.add(cartas[contador]);
		}			
		//se barajean
		
		Collections.shuffle(arrCartas);
			
		
		//ahora se procede a ubicar las cartas en su posición dependiendo de su posición en el arreglo
		int x = 30, y = 30;
		MemoCarta carta;
		// Six cards per row, 65 px apart and 90 px between rows: shuffled card 13 lands in row 2,
		// column 1, at x = 95, y = 210.
		for (contador=0;contador<nCartas;contador++){
			if(contador%6==0 && contador!=0){
				x=30;
				y+=90;
			}
			carta = (MemoCarta)arrCartas.get(contador);
			carta.setLocation(x,y);
				
			// In multiplayer the cards are only placed here; enviaCartas adds them to the panel
			// after sending the deal.
			if(vsComp){
				gui.agregaComponente(carta,0);
				carta.repaint();
			}
			x+=65;
		}
			
		if(vsComp){
			eligeCom1.CompSelectUna(arrCartas);
			// The computer player's thread is started once; later deals only pass it the new list.
			if(primer){
				eligeCom1.start();
				primer = false;
			}
		}else{
			splash = false;
			te = new ThreadEspera(this);
			te.start();
			
		}
	}

	/**
	 * Sends the shuffled list as the "Cartas" message, then shows the cards locally and stops the
	 * waiting thread.
	 */
	private void enviaCartas(){
		System.out.println("Enviando cartas");
		com.notifica(arrCartas.toString(),"Cartas");
		for (int contador=0;contador<nCartas;contador++){
			gui.agregaComponente(cartas[contador],0);
			cartas[contador].repaint();
		}			
		
		
		te.stop();
	}
	public void hazAccion(){
		enviaCartas();
	}
	
	/**
	 * Any reply starting with "No" is a refusal. respondio is set last so that inicio, polling it,
	 * always reads the matching respuesta.
	 */
	private void veInvitacion(String msj){
		if(msj.startsWith("No")){
			respuesta = false;
		}else{
			respuesta = true;
		}
		respondio = true;
		System.out.println("La respuesta a la invitación fue: "+msj);
	}
	
	//Realiza las operaciones correspondientes al botón seleccionado
	
	public void actionPerformed(ActionEvent e) {
		String param = e.getActionCommand();
		
		
		System.out.println(param);	
		if(param.equals("Iniciar")){
			System.out.println("Entró a iniciar");
			// "Iniciar" during a running game only marks nuevo true; the next "Iniciar" then
			// resets the score and deals.
			if(!nuevo){
				nuevo = true;
			}else{
				nuevo = false;
				
				marcador.resetMarc();
				marcador.muestraTurno(true);
				marcador.cambiaNombre(false,rival);
			
				hazLasCartas();
				asignaValores();
			}

		}else if(param.equals("Mensaje")){
			// The message vector holds the body at 0, the origin at 1 and, for game messages, the
			// subject at 2; origin "iidm" carries an invitation reply.
			Vector msg = com.leeMensaje();
			mensaje = (String)msg.get(0);
			String orig = (String)msg.get(1);
			System.out.println("*** LLEGÓ MENSAJE ***"+orig);
			if(orig.equals("iidm")){
				veInvitacion(mensaje);
				return;
			}else{
				String origen = (String)msg.get(2);

				if(origen.equals("Cartas")){
					ParseMemoria pm = new ParseMemoria(mensaje);
					System.out.println("*** LLEGARON LAS CARTAS ***");
					nCartas = pm.cuantasCartas();
					// recuperaCartas returns which card goes into slot k. All received cards start
					// locked, and desbloqueado stays false until the turn arrives.
					for(int k=0;k<nCartas;k++){
						arrCartas.add(cartas[pm.recuperaCartas(k,cartas)]);
						gui.agregaComponente((MemoCarta)arrCartas.get(k),0);
						cartas[k].bloqueame();
					}
					//se cambia el valor de desbloqueado a falso para que no se procesen los clicks hasta el turno
					desbloqueado = false;
					gui.repaint(0);
				}else if (origen.startsWith("Movimiento:")){
					System.out.println("*** LLEGÓ UN MOVIMIENTO ***");
					if(!primera){
						// "Movimiento:" is 11 characters long, so "Movimiento:7" yields card 7;
						// remote picks follow the same two-step selection as local clicks.
						selecc[0] = Integer.parseInt(origen.substring(11));
						cartas[selecc[0]].seleccionate(false);
						primera = true;				
					}else{
						selecc[1] = Integer.parseInt(origen.substring(11));
						cartas[selecc[1]].seleccionate(false);
						primera = false;
						compara();
						if(arrCartas.size() == 0){
							
							termina();
							return;
						}else if(!miTurno){
							desbloqueado = false;
							for(int k=0;k<nCartas;k++){
								cartas[k].bloqueame();	
							}
						}
					}
				}else if(origen.equals("Salir")){
					JOptionPane.showMessageDialog((Frame)parent,"Tu contrincante ya no quiere jugar");
					finJuego();
				}else if(origen.equals("Seguir")){
					sigue = true;
					if(!yoInvi){
						nuevo = false;
						marcador.resetMarc();
						marcador.muestraTurno(true);
						System.out.println("*** ESPERANDO CARTAS ***");
					}
				}else if(origen.equals("Mensaje")){
					cp.nuevaCadena(mensaje,false);
				}
			}
		}else if(param.equals("Presencia")){
			System.out.println("Llegó una presencia");
			String recurso,usuario;
			String estado;
			Vector msg = com.leePresencia();
			JID jid = (JID)msg.get(0);
			estado = (String)msg.get(1);
			recurso = jid.getResource();
			usuario = jid.getUsername();
			// Presence from the local login name is ignored.
			if(usuario.equals((yoInvi?njug1:rival))){
				return;
			}
			System.out.println(usuario+" "+recurso+" "+estado);
			// Between games the list of users online on the applet resource is maintained; during
			// a game only the rival appearing on miRecurso matters, and it sets splash.
			if(nuevo){
				System.out.println("Presencia de "+jid);
				if(recurso.equals(Constantes.recursoApplet)){
					if(estado.equals("Online")){
						for(int k=0;k<arrUsr.size();k++){
							if(usuario.equals(arrUsr.get(k)))
								return;
						}
						arrUsr.add(usuario);
						users.addItem(usuario);
						users.repaint();
						System.out.println("Usuario "+usuario+" online");
					}else if(arrUsr.contains(usuario)){
						arrUsr.remove(arrUsr.indexOf(usuario));
						users.removeItem(usuario);
						users.repaint();
						System.out.println("Usuario "+usuario+" "+estado);
					}
				}
			}else if(usuario.equals(rival) && recurso.equals(miRecurso) && estado.equals("Online")){
				splash=true;
			}
		}else if(param.equals("Enviar")){
			cp.nuevaCadena(jtxf.getText(),true);
			if(!vsComp){
				com.chat(jtxf.getText(),"Mensaje");
			}
			jtxf.setText("");
		}else if(param.equals("18")){
			// Each size choice updates both the local card count and the computer player's.
			nCartas=18;
			eligeCom1.ponNumCartas(18);
		}else if(param.equals("24")){
			nCartas=24;
			eligeCom1.ponNumCartas(24);
		}else if(param.equals("12")){
			nCartas=12;
			eligeCom1.ponNumCartas(12);
		}else {
			// Only indexes below nCartas are matched, so commands for cards outside the current
			// deal are ignored.
			for(int contador=0;contador<nCartas;contador++){
	
				if(param.equals("carta"+contador)){

					System.out.println("carta"+contador);
					if(!vsComp){
						// In multiplayer every click is sent to the rival before it is processed
						// locally.
						com.notifica("<selec>"+contador+"</selec>","Movimiento:"+contador);
					}
					
					if(!primera){
						
						selecc[0] = contador;
						primera = true;				
					}else{
						selecc[1] = contador;
						primera = false;
						
						compara();
						
						if(arrCartas.size() == 0){
							
							termina();
							return;
						
						}else if(!miTurno){
							
							desbloqueado = false;
							for(int k=0;k<nCartas;k++){
								cartas[k].bloqueame();	
							}
							if (vsComp)
								eligeCom1.daTurno();
								
						}
					}
					break;
				}
			}
		}
		System.out.println("Y sale de actionPerformed");
	}
	
	//método obligatorio del ItemState, lo usaré para verificar el tipo, o el nivel
	
	public void itemStateChanged(ItemEvent evt){
		int k,tamArr;
		String tem = (String)evt.getItem();
		Object objAux = evt.getSource();
		
		// Only SELECTED events act, so the deselection of the previous item is skipped.
		if(evt.getStateChange()==ItemEvent.SELECTED){
			System.out.println(tem);
			if(objAux.equals(tipo)){
				System.out.println("**** Cambiando tipo ****");
				tamArr = tipos.length;
				for(k=0;k<tamArr;k++){
					
					if(tem.equals(tipos[k])){
						opcion = k;
						break;
					}				
				}
			}else if(objAux.equals(nivel) && vsComp){
				System.out.println("**** Cambiando nivel ****");
				tamArr = niveles.length;
				for(k=0;k<tamArr;k++){
					// The level changes only between games; index 4 sets usuario, which inicio
					// turns into a multiplayer game.
					if(tem.equals(niveles[k]) && nuevo){
						if(vsComp){
							eligeCom1.cambiaNivel(k);
						}
						rival = rivales[k];
						
						if(k==4){
							usuario = true;
				        }else{
				        	usuario = false;
				        }
						break;
					}
				}
			}else if(objAux.equals(users)){
				System.out.println("Seleccionando usuario del sistema");
				rival = tem;
			}
		}
	}
	
	/**
	 * Clears the invitation flags before tearing down.
	 */
	public void stop(){
		respondio = false;
		respuesta = false;
		destroy();
	}
	
	public void destroy(){
		super.destroy();
		System.out.println("Destroy");
		// The connection exists only in multiplayer and is closed here.
		if(!vsComp && com != null){
			com.termina();
		}
	}
	
	public void seleccionadas(int a,int b){
		selecc[0] = a;
		selecc[1] = b;	
	}
	
	/**
	 * Returns the live list, so removals by either side affect the same cards.
	 */
	public ArrayList actArreglo(){
		return arrCartas;	
	}

	public MemoCarta daCarta(int n){
		return cartas[n];
	}
	
	/**
	 * true compares the current selection; false ends the game and returns false.
	 */
	public boolean actua(boolean b){
		if(b)
			return compara();
		termina();
		return false;
	}
}
