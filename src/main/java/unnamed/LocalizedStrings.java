/*
 * Holds every user-visible string of the application in five languages and publishes the chosen
 * language's text through public static fields. A table keeps one row per language code, in the
 * same order as the codes array; setLanguage picks a row and copies fixed positions of it into the
 * UI text fields and into the title and description of each shared game entry. Game entries
 * register themselves in a lookup map by id as they are created during class initialization, so a
 * caller holding an entry sees the text of the latest setLanguage call. Until setLanguage runs
 * once, the current language, every text field and every entry's text are null.
 */
package unnamed;

import java.util.Hashtable;

public final class LocalizedStrings
{
	/**
	 * Keys are the id strings passed to GameEntry and values the entry objects, put here by the
	 * GameEntry constructor; the map is raw, so lookups must be cast to GameEntry. It must stay
	 * declared above the entry fields, because static initializers run in textual order and an
	 * entry built while this is still null would throw a NullPointerException in its constructor.
	 */
	public static Hashtable games = new Hashtable();

	/**
	 * Set only by setLanguage, always to a string equal to one of the codes in languages; null
	 * before the first call.
	 */
	private static String currentLanguage;
	/**
	 * Position i here selects row i of the table, so "en" is row 0 and "es" row 4; adding a
	 * language means adding a code here and a row at the same position.
	 */
	public static final String[] languages = {"en","fr","it","de","es"};

	/**
	 * Filled by setLanguage from positions 0 to 22 of the chosen row and overwritten on each call.
	 */
	public static String disclaimer, purchaseNote, copyright, supportEmail, versionNumber,
	controlsTitle, upLabel, leftLabel, rightLabel, downLabel, continuePrompt, exitLabel,
	backLabel, okLabel, playDemoLabel, getGameLabel, helpLabel, selectLabel, getGamePrompt, getItPrompt;

	/**
	 * Each construction registers the entry in games under its id, and Hashtable.put replaces the
	 * value for a repeated id, so ids must stay distinct for every entry to be reachable by
	 * lookup. The texts arrive only later, in setLanguage, which ties each field to one triple of
	 * the table by a hard-coded position, not by the order of these declarations.
	 */
	public static GameEntry freeGame = new GameEntry("free"),
	tetrisGame = new GameEntry("tetris"),
	sims2Game = new GameEntry("sims2"),
	bejeweledGame = new GameEntry("bejeweled"),
	simsPetsGame = new GameEntry("simspets"),
	nfsProStreetGame = new GameEntry("nfsps"),
	harryPotterGame = new GameEntry("potter5"),
	fifa08Game = new GameEntry("fifa08"),
	simCitySocietiesGame = new GameEntry("simcitysocieties"),
	fightNightGame = new GameEntry("fightnight"),
	simsBowlingGame = new GameEntry("simsbowling"),
	simpsonsGame = new GameEntry("simpsons"),
	airborneGame = new GameEntry("airbourne"),
	tigerWoodsGame = new GameEntry("woods07"),
	burnoutGame = new GameEntry("burnout");

	// per language: UI texts at 0..22, then title, tagline and description for each game
	private static final String[][] localeTable =
	{
	{	// english
			"Pressing \"GET GAME!\" will exit the application and launch a web browser.",
			"The purchase transaction will occur outside the application according to carrier price list.",
	    "\u00A9 2008 Bluefield Interactive Inc. All Rights Reserved. Bluefield Interactive, BI and the BI logo are trademarks or registered trademarks of Bluefield Interactive Inc. in the United States and/or other countries. BI\u2122 is a Bluefield Interactive\u2122 brand.",
	    "Customer Support: help@support.example",
	    "Version Number:",
	    "CONTROLS",
	    "UP",
	    "LEFT",
	    "RIGHT",
	    "DOWN",
	    "LOADING",
	    "Loading Complete",
	    "Press 5 to continue",
	    "EXIT",
	    "BACK",
	    "OK",
	    "PLAY DEMO",
	    "GET GAME!",
	    "HELP",
	    "VISIT WEBSITE",
	    "SELECT",
	    "Press 5 to get game",
	    "Press 5\nGet It",

	    "Free Stuff", "Free Content Available Every Month", "Free Content Available Every Month",

	    "Tetris", "Play the global hit!", "One of the most popular games on mobile.",

	    "Sims 2", "Bring your phone to life!", "The top-selling PC game on your phone!",

	    "Bejeweled", "Gem-swapping fun on mobile!", "The hit puzzle game comes to mobile!",

	    "Sims Pets", "Adopt a puppy and keep it happy.", "Adopt a puppy, teach it tricks, keep it happy.",

	    "Need for Speed ProStreet", "Pedal-to-the-Metal Action!", "Win in the Canyon and the city is yours.",

	    "Harry Potter OOTP", "Lead Dumbledore's Army.", "Lead Dumbledore's Army.",

	    "FIFA 08", "This is the season!", "Shape your club's destiny in FIFA 07.",

	    "SimCity\u2122 Societies", "Build your own city!", "Design & build the city of your dreams!",


	    "Fight Night", "Knock out the competition.", "One of the best looking games on mobile.",

	    "Sims Bowling", "Bowl a perfect game!", "Bowl a perfect game with your Sim!",

	    "Simpsons", "The Simpsons on your mobile.", "Homer races to prevent a nuclear meltdown.",

	    "Medal of Honor Airborne", "Drop into WWII combat!", "Experience intense WWII combat!",

	    "Tiger Woods 07", "Take your game on tour.", "Tee off at Pebble Beach as Tiger Woods.",

	    "Burnout", "Adrenaline fuelled chaos.", "Burnout: aggressive driving required!"
	}, // end english


	{	// french
			"En sélectionnant \"ACHETEZ CE JEU !\", l'application se fermera et un navigateur web sera lancé.",
			"La transaction s'effectuera une fois l'application fermée selon les tarifs des opérateurs.",
	    "© 2008 Bluefield Interactive Inc. Tous droits réservés. Bluefield Interactive, BI et le logo de BI sont des marques commerciales ou des marques commerciales déposées de Bluefield Interactive Inc. aux Etats-Unis et/ou dans d'autres pays. BI\u2122 est une marque déposée de Bluefield Interactive\u2122.",
	    "Assistance\u00A0: help@support.example",
	    "Numéro de version\u00A0:",
	    "COMMANDES",
	    "HAUT",
	    "GAUCHE",
	    "DROITE",
	    "BAS",
	    "CHARGEMENT",
	    "CHARGÉE",
	    "Appuyez sur 5 pour continuer",
	    "QUITTER",
	    "RETOUR",
	    "OK",
	    "LANCEZ LA DÉMO",
	    "ACHETEZ CE JEU !",
	    "AIDE",
	    "SITE WEB",
	    "SÉLECT.",
	    "Appuyez sur 5 pour télécharger",
	    "Appuyez sur 5\npour télécharger",

	    "Contenu gratuit", "Contenu Gratuit Disponible Chaque Mois", "Contenu Gratuit Disponible Chaque Mois",

	    "Tetris", "Le grand classique !", "Un des jeux les plus célèbres sur mobile.",

	    "Sims 2", "Fais vivre ton mobile\u00A0!", "Le n°1 des jeux PC sur ton portable\u00A0!",

	    "Bejeweled", "Bejeweled® sur mobile\u00A0!", "Le célèbre jeu de réflexion sur mobile\u00A0!",

	    "Sims Pets", "Adoptez un chiot et rendez-le heureux\u00A0!", "Adoptez un chiot, enseignez-lui des tours et rendez-le heureux\u00A0!",

	    "Need for Speed Carbon", "\u00C7a finit dans le Canyon.", "Gagne au Canyon et la ville est à toi.",

	    "Harry Potter OOTP", "Explorez Poudlard.", "Dirigez l'Armée de Dumbledore.",

	    "FIFA 07", "La saison débute enfin !", "Dirigez le destin du club dans FIFA 07.",

	    "SimCity", "Une ville sur mobile !", "Bâtissez la ville de vos rêves\u00A0!",


	    "Fight Night", "Ecrasez vos adversaires\u00A0!", "L'un des plus beaux jeux sur mobile.",

	    "Sims Bowling", "Devenez l'as du bowling\u00A0!", "Devenez l'as du bowling avec votre Sim\u00A0!",

	    "Simpsons", "Les Simpson sur votre mobile.", "Homer court après le temps pour empêcher la catastrophe!",

	    "Medal of Honor Airborne", "Plongez au coeur de la Seconde Guerre mondiale\u00A0!", "Revivez les combats intenses de la Seconde Guerre mondiale\u00A0!",

	    "Tiger Woods 07", "Le golf devient mobile.", "Remplacez Tiger Woods sur Pebble Beach.",

	    "Burnout", "L'adrénaline sème le chaos.", "Burnout\u00A0: conduite agressive requise\u00A0!"
			}, // end french

			{	//italian
					"Premendo \"COMPRA IL GIOCO!\", si uscirà dall'applicazione e sarà avviato un browser web.",
					"La transazione di acquisto avverrà al di fuori dell'applicazione secondo il listino prezzi del fornitore.",
			    "© 2008 Bluefield Interactive Inc. Tutti i diritti riservati. Bluefield Interactive, BI e il logo BI sono marchi o marchi registrati di Bluefield Interactive Inc. negli Stati Uniti e/o negli altri paesi. BI\u2122 \u00E8 un marchio di Bluefield Interactive\u2122.",
			    "Servizio clienti: help@support.example",
			    "Numero di versione:",
			    "CONTROLLI",
			    "SU",
			    "SINISTRA",
			    "DESTRA",
			    "GIÙ",
			    "CARICAMENTO IN CORSO",
			    "CARICATA",
			    "Fai clic su 5 per continuare",
			    "ESCI",
			    "INDIETRO",
			    "OK",
			    "INIZIA PROVA",
			    "COMPRA IL GIOCO!",
			    "GUIDA",
			    "VISITA IL SITO WEB",
			    "SELEZIONA",
			    "Premi 5 per scaricare",
			    "Premi 5\nPer Scaricare",

			    "Contenuti Gratis", "Contenuto Gratis Disponibile Ogni Mese","Contenuto Gratis Disponibile Ogni Mese",

			    "Tetris", "Il\u00A0gioco più famoso.", "Il gioco più famoso sul tuo cellulare!",

			    "Sims 2", "Dai vita al cellulare!", "Il gioco più venduto per PC su cellulare",

			    "Bejeweled", "Un tesoro su cellulare!", "Il più famoso rompicapo su cellulare.",

			    "Sims Pets", "Adotta il tuo cucciolo.", "Adotta un cucciolo e gioca con lui.",

			    "Need for Speed Carbon", "Tutto finisce nel Canyon.", "Vinci nel Canyon e la città sarà tua.",

			    "Harry Potter OOTP", "Esplora Hogwarts.", "Esplora i meandri di Hogwarts.",

			    "FIFA 07", "Questo è il campionato!", "Guida la tua squadra in FIFA 07.",

			    "SimCity", "Una città nel cellulare!", "Progetta e crea una città da sogno!",


			    "Fight Night", "Atterra i tuoi avversari.", "Grafica e fisica di un gioco per console.",

			    "Sims Bowling", "Gioca e fai strike!", "Realizza strike perfetti con il tuo Sim!",

			    "Simpsons", "I Simpson sul cellulare.", "Una avventura esplosiva per Homer.",

			    "Medal of Honor Airborne", "Seconda Guerra Mondiale!", "Combatti la Seconda Guerra Mondiale!",

			    "Tiger Woods 07", "Domina il tour con stile.", "Impersona Tiger Woods a Pebble Beach.",

			    "Burnout", "Caos adrenalinico.", "Burnout: si richiede guida aggressiva!"
			}, // end italian

			{	// german
					"Wählst du \"HOL' DIR DAS SPIEL!\", wird die Anwendung beendet und ein Webbrowser gestartet.",
					"Der Kauf wird gemäß der Preisliste außerhalb der Anwendung durchgeführt.",
			    "Bluefield Interactive Inc. Alle rechte vorbehalten. Bluefield Interactive, BI und das BI-LOGO sind marken von Bluefield Interactive Inc. In den USA und/order anderen landern. BI ist ein Bluefield Interactive marke. Entwicklung: Bluefield Interactive Inc.",
			    "Kundendienst: help@support.example",
			    "Versionsnummer:",
			    "KONTROLLEN",
			    "NACH OBEN",
			    "LINK",
			    "RECHT",
			    "NACH UNTEN",
			    "WIRD GELADEN",
			    "GELADEN",
			    "5 drücken: Fortsetzen",
			    "BEENDEN",
			    "ZURÜCK",
			    "OK",
			    "TEST STARTEN",
			    "HOL' DIR DAS SPIEL!",
			    "HILFE",
			    "WEBSEITE",
			    "AUSWÄHLEN",
			    "Drücke 5 für mehr",
			    "Drücke 5\nund hol es Dir",

			    "Kostenloses",
			    "Jeden Monat neu: Kostenlose Inhalte",
			    "Jeden Monat neu: Kostenlose Inhalte",

			    "Tetris", "Spiel den weltweiten Hit!", "Eines der beliebtesten Spiele fürs Handy.",

			    "Sims 2", "Erwecke dein Handy zum Leben!", "Das erfolgreiche PC-Spiel auf deinem Handy!",

			    "Bejeweled", "Zeig dein Können mobil!", "Der Puzzleklassiker jetzt fürs Handy!",

			    "Sims Pets","Mache deinen Welpen glücklich.", "Adoptier einen Welpen und mache ihn glücklich.",

			    "Need for Speed Carbon", "Es endet im Canyon.", "Siege im Canyon und die Stadt ist dein.",

			    "Harry Potter OOTP","Führe Dumbledores Armee an.","Führe Dumbledores Armee an.",

			    "FIFA 07", "Das wird die Saison!","FIFA 07: Du. Dein Verein. Eure Zukunft.",

			    "SimCity", "Reale Städte für Handys!", "Baue deine Traumstadt auf deinem Handy!",


			    "Fight Night","Verpass deinen Gegnern den K.O.","Eines der am besten aussehenden Handy-Spiele.",

			    "Sims Bowling","Bowle ein perfektes Spiel!","Bowle ein perfektes Spiel mit deinem Sim!",

			    "Simpsons","Die Simpsons auf deinem Handy.","Verhindere mit Homer die Kernschmelze!",

			    "Medal of Honor Airborne","Erlebe den 2. Weltkrieg!","Erlebe hautnah die Kämpfe des 2. Weltkriegs!",

			    "Tiger Woods 07","Gehe auf Tour.","Spiele als Tiger Woods auf Pebble Beach.",

			    "Burnout","Adrenalingetriebenes Chaos.","Burnout: Aggressives Fahren ist Pflicht!"
			}, // end german

			{	// spanish
					"Al pulsar en \"¡COMPRAR EL JUEGO!\" se cerrará la aplicación y se abrirá el navegador.",
					"Consulte las tarifas de su operador sobre los costes de navegación GPRS.",
			    "© 2008 Bluefield Interactive Inc. Todos los derechos reservados. Bluefield Interactive, BI y el logotipo de BI son marcas comerciales o marcas comerciales registradas de Bluefield Interactive Inc. en Estados Unidos u otros países. BI \u2122 es una marca de Bluefield Interactive \u2122.",
			    "Servicio de atención al cliente: help@support.example",
			    "Número de versión:",
			    "CONTROLES",
			    "ARRIBA",
			    "IZQUIERDA",
			    "DERECHA",
			    "ABAJO",
			    "CARGANDO",
			    "CARGADA",
			    "Pulsa 5 para continuar",
			    "SALIR",
			    "ATRÁS",
			    "OK",
			    "INICIAR LA DEMO",
			    "¡COMPRAR EL JUEGO!",
			    "AYUDA",
			    "VISITA LA PÁGINA WEB",
			    "SELECCIONAR",
			    "Pulsa 5 para descargar",
			    "Pulsa 5\npara descargarlo",

			    "Contenido Gratis", "Contenido Gratis Disponible Cada Mes", "Contenido Gratis Disponible Cada Mes",

			    "Tetris", "El clásico de siempre.", "El juego de móviles más famoso del mundo.",

			    "Sims 2", "¡Dale vida a tu móvil!", "Un superventas de PC para tu móvil.",

			    "Bejeweled", "¡Una joya en el móvil!", "¡El rompecabezas de éxito para tu móvil!",

			    "Sims Pets", "Haz feliz a tu cachorro.", "Adopta un cachorro y mantenlo feliz.",

			    "Need for Speed Carbon", "Todo termina en el cañón.", "Domina el cañón y la ciudad será tuya.",

			    "Harry Potter OOTP", "Explora Hogwarts.", "Explora todo Hogwarts.",

			    "FIFA 07", "¡Comienza la temporada!", "FIFA 07: decide el futuro de tu equipo.",

			    "SimCity", "Una ciudad en tu móvil.", "Construye la ciudad de tus sueños.",


			    "Fight Night", "Empieza el combate.", "Especatucalares gráficos y mucha acción.",

			    "Sims Bowling", "¡Haz la partida perfecta!", "¡Realiza la partida perfecta con tu Sim!",

			    "Simpsons", "Se Homer por un día.", "¿Conseguirá Homer salvar la ciudad?",

			    "Medal of Honor Airborne", "Tiempos de guerra.", "¡Vive el intenso combate de la II GM!",

			    "Tiger Woods 07", "El torneo de bolsillo.", "Juega como Tiger Woods en Pebble Beach.",

			    "Burnout", "Caos y Adrenalina.", "Licencia para la conducción agresiva."
			} // end spanish
	};

	/**
	 * Returns the code stored by the last setLanguage call, or null if it has not been called.
	 */
	public static String getLanguage() {
		return currentLanguage;
	}

	/**
	 * Selects a table row by code and republishes all text fields and entry texts from it. An
	 * unknown code, or null (String.equals returns false for null), falls back to row 0. For
	 * example "it" matches at i = 2, so row 2 is used and the current language becomes "it"; "pt"
	 * matches nothing, so row 0 is used and it becomes "en". A later call just overwrites the
	 * fields; the GameEntry objects stay the same, so references held elsewhere show the new
	 * language.
	 */
	public static void setLanguage(String language) {
		int languageIndex = 0;
		// The default is set before the search so a failed match still leaves a valid code and row
		// 0.
		currentLanguage = languages[0];
		for(int i = 0; i < languages.length; i++) {
			if(languages[i].equals(language)) {
				currentLanguage = language;
				languageIndex = i;
				// The shown codes are distinct, so the first match is the only one and break keeps
				// languageIndex at it.
				break;
			}
		}

		// Positions are fixed offsets into every row, so each row must keep the same layout of UI
		// strings followed by the game triples; inserting a string anywhere shifts every later
		// position and mislabels everything after it.
		disclaimer = localeTable[languageIndex][0];
		purchaseNote = localeTable[languageIndex][1];
		copyright = localeTable[languageIndex][2];
		supportEmail = localeTable[languageIndex][3];
		versionNumber = localeTable[languageIndex][4];
		controlsTitle = localeTable[languageIndex][5];

		upLabel = localeTable[languageIndex][6];
		leftLabel = localeTable[languageIndex][7];
		rightLabel = localeTable[languageIndex][8];
		downLabel = localeTable[languageIndex][9];

		// Positions 10 and 11 are not copied into any field.
		continuePrompt = localeTable[languageIndex][12];
		exitLabel = localeTable[languageIndex][13];
		backLabel = localeTable[languageIndex][14];
		okLabel = localeTable[languageIndex][15];
		playDemoLabel = localeTable[languageIndex][16];
		getGameLabel = localeTable[languageIndex][17];
		helpLabel = localeTable[languageIndex][18];

		// Position 19 is not copied into any field.
		selectLabel = localeTable[languageIndex][20];
		getGamePrompt = localeTable[languageIndex][21];
		// Position 22 is the last UI string; the game triples start right after it at 23.
		getItPrompt = localeTable[languageIndex][22];

		// Game entry k, counting triples from 0, gets its title from 23 + 3k and its description
		// from 24 + 3k, the second string of the triple; the third string, at 25 + 3k, is not read
		// here. Here k = 0 gives 23 and 24.
		freeGame.title = localeTable[languageIndex][23];
		freeGame.description = localeTable[languageIndex][24];

		// k = 1: 23 + 3 = 26 and 27.
		tetrisGame.title = localeTable[languageIndex][26];
		tetrisGame.description = localeTable[languageIndex][27];

		sims2Game.title = localeTable[languageIndex][29];
		sims2Game.description = localeTable[languageIndex][30];

		bejeweledGame.title = localeTable[languageIndex][32];
		bejeweledGame.description = localeTable[languageIndex][33];

		simsPetsGame.title = localeTable[languageIndex][35];
		simsPetsGame.description = localeTable[languageIndex][36];

		// k = 5: 23 + 15 = 38 and 39.
		nfsProStreetGame.title = localeTable[languageIndex][38];
		nfsProStreetGame.description = localeTable[languageIndex][39];

		harryPotterGame.title = localeTable[languageIndex][41];
		harryPotterGame.description = localeTable[languageIndex][42];

		fifa08Game.title = localeTable[languageIndex][44];
		fifa08Game.description = localeTable[languageIndex][45];

		// k = 8: 23 + 24 = 47 and 48.
		simCitySocietiesGame.title = localeTable[languageIndex][47];
		simCitySocietiesGame.description = localeTable[languageIndex][48];

		fightNightGame.title = localeTable[languageIndex][50];
		fightNightGame.description = localeTable[languageIndex][51];

		simsBowlingGame.title = localeTable[languageIndex][53];
		simsBowlingGame.description = localeTable[languageIndex][54];

		simpsonsGame.title = localeTable[languageIndex][56];
		simpsonsGame.description = localeTable[languageIndex][57];

		// k = 12: 23 + 36 = 59 and 60.
		airborneGame.title = localeTable[languageIndex][59];
		airborneGame.description = localeTable[languageIndex][60];

		tigerWoodsGame.title = localeTable[languageIndex][62];
		tigerWoodsGame.description = localeTable[languageIndex][63];

		// Last triple, k = 14: 23 + 42 = 65 and 66, so every row must hold at least 67 strings or
		// this call throws ArrayIndexOutOfBoundsException.
		burnoutGame.title = localeTable[languageIndex][65];
		burnoutGame.description = localeTable[languageIndex][66];
	}

	/**
	 * Mutable holder for one game's localized texts; both fields are null until setLanguage first
	 * runs and are replaced on each later call.
	 */
	public static final class GameEntry
	{
		public String title;
		public String description;

		/**
		 * Nothing from the id is kept in the entry; it serves only as the key under which the
		 * entry goes into games, which must already be initialized, as noted on that field.
		 */
		GameEntry(String id) {
			games.put(id, this);
		}
	}
}
