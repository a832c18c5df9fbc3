/*
 * Parses the command line and starts one of four modes: a local game, the AI benchmark window, a
 * network server that waits for a partner, or a client that connects to one. An argument shape
 * that fits no mode, or a bad player type name, becomes an IllegalArgumentException, which main
 * turns into the usage text and exit code 2. Any other startup failure exits with code 1. In both
 * network modes the shared Netzwerkspieler gets its socket first, then netzwerkspielStarten and
 * zeigen run.
 */
package de.galvobex.jgamp001.thello;

import de.flothow.jago.netobj.Spielertyp;
import de.galvobex.jgamp001.thello.networking.Netzwerkserver;
import de.galvobex.jgamp001.thello.networking.Netzwerkspieler;

import java.net.Socket;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;

/**
 * Startet Thello: ein Spiel an diesem Rechner, ein Netzwerkspiel als Server oder Client oder den
 * Benchmark der KI.
 */
public class Thello {

	/** So lange wartet der Server auf einen Partner, in ms */
	static final int WARTEZEIT = 120000;

	static final String AUFRUF = "Aufruf: java -jar thello.jar [ERSTER ZWEITER [TIEFE]]\n"
			+ "        java -jar thello.jar server PORT [SPIELERTYP]\n"
			+ "        java -jar thello.jar client HOST PORT [SPIELERTYP]\n"
			+ "        java -jar thello.jar benchmark\n"
			+ "ERSTER (Rot), ZWEITER (Blau), SPIELERTYP: LokalerSpieler oder LokalerAgent, TIEFE: Suchtiefe der KI";

	public static void main(String[] args) {
		try {
			starten(args);
		} catch (IllegalArgumentException e) {
			// Integer.parseInt throws NumberFormatException, a subclass of
			// IllegalArgumentException, so a non-numeric port or depth also prints the usage text.
			System.err.println(AUFRUF);
			System.exit(2);
		} catch (Exception e) {
			beenden("Thello kann nicht starten: " + e);
		}
	}

	private static void beenden(String grund) {
		System.err.println(grund);
		System.exit(1);
	}

	/**
	 * Example: "client 5" has two arguments, so it fails the client check, falls to the local
	 * branch and fails in lokalerTyp("client"), which shows the usage text. One argument other
	 * than "benchmark" reaches the final else.
	 */
	private static void starten(String[] args) throws Exception {
		if (args.length == 0) {
			zeigen(new FlexibleThelloControl());
		} else if (args.length == 1 && args[0].equals("benchmark")) {
			final BenchmarkControl benchmark = new BenchmarkControl();
			// Closing the benchmark window only disposes it, while game windows from zeigen exit
			// the JVM.
			benchmark.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			benchmark.setVisible(true);
		} else if (args[0].equals("server") && (args.length == 2 || args.length == 3)) {
			// der Server spielt Rot
			final Spielertyp typ = args.length == 3 ? lokalerTyp(args[2]) : Spielertyp.LokalerSpieler;
			final Netzwerkserver server = Netzwerkserver.getServer();
			// The server waits at most WARTEZEIT ms, that is two minutes, for a partner.
			server.initServer(Integer.parseInt(args[1]), WARTEZEIT);
			// The observer's argument is either the partner Socket or something to throw. Any
			// failure, including a cast of a non-exception value, ends the program through
			// beenden.
			server.addObserver(new Observer() {
				@Override
				public void update(Observable o, Object partner) {
					try {
						if (!(partner instanceof Socket))
							throw (Exception) partner;
						final Netzwerkspieler netzwerkspieler = Netzwerkspieler.getNetzwerkspieler();
						netzwerkspieler.setSocket((Socket) partner);
						// On the server the local type plays first, as Rot, and the remote partner
						// plays second.
						zeigen(netzwerkspielStarten(netzwerkspieler, typ, Spielertyp.FernerSpieler));
					} catch (Exception e) {
						beenden("Kein Partner gefunden: " + e);
					}
				}
			});
			System.out.println("Warte auf einen Partner an Port " + args[1]);
			server.listenForClient();
		} else if (args[0].equals("client") && (args.length == 3 || args.length == 4)) {
			// der Client spielt Blau
			final Spielertyp typ = args.length == 4 ? lokalerTyp(args[3]) : Spielertyp.LokalerSpieler;
			final Netzwerkspieler netzwerkspieler = Netzwerkspieler.getNetzwerkspieler();
			netzwerkspieler.setSocket(args[1], Integer.parseInt(args[2]));
			// On the client the remote side plays first and the local type second, mirroring the
			// server.
			zeigen(netzwerkspielStarten(netzwerkspieler, Spielertyp.FernerSpieler, typ));
		} else if (args.length == 2 || args.length == 3) {
			final FlexibleThelloControl control = new FlexibleThelloControl(new ThelloGame(), null,
					lokalerTyp(args[0]), lokalerTyp(args[1]));
			// The optional third argument sets the search depth of the control's AI player.
			if (args.length == 3)
				control.aiPlayer.setDepth(Integer.parseInt(args[2]));
			zeigen(control);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/** Ein Spielertyp an diesem Rechner: LokalerSpieler oder LokalerAgent */
	private static Spielertyp lokalerTyp(String name) {
		// valueOf throws IllegalArgumentException for unknown names. The check below also rejects
		// the two remote types, so both cases print the usage text.
		final Spielertyp typ = Spielertyp.valueOf(name);
		if (typ != Spielertyp.LokalerSpieler && typ != Spielertyp.LokalerAgent)
			throw new IllegalArgumentException(name);
		return typ;
	}

	/** Verbindet ein Spiel mit dem Partner, zu dem der Netzwerkspieler den Socket hat */
	static FlexibleThelloControl netzwerkspielStarten(Netzwerkspieler netzwerkspieler, Spielertyp erster,
			Spielertyp zweiter) throws Exception {
		// The streams are opened before the control is built, and the listener starts only after
		// the control exists.
		netzwerkspieler.setStreams();
		final FlexibleThelloControl control = new FlexibleThelloControl(new ThelloGame(), netzwerkspieler,
				erster, zweiter);
		netzwerkspieler.initListener();
		return control;
	}

	/** Zeigt das Spiel in einem Fenster und gibt es frei */
	private static void zeigen(FlexibleThelloControl control) {
		final JFrame fenster = new JFrame("Thello");
		fenster.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fenster.add(control);
		fenster.pack();
		fenster.setVisible(true);
		// Play is released only after the window is packed and visible.
		control.startFreigeben(true);
	}
}
