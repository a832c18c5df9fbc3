package de.galvobex.jgamp001.thello;

import de.flothow.jago.netobj.Spielertyp;

import javax.swing.JFrame;

/**
 * Startet Thello: ein Spiel an diesem Rechner oder den Benchmark der KI.
 */
public class Thello {

	static final String AUFRUF = "Aufruf: java -jar thello.jar [ERSTER ZWEITER [TIEFE]]\n"
			+ "        java -jar thello.jar benchmark\n"
			+ "ERSTER (Rot), ZWEITER (Blau): LokalerSpieler oder LokalerAgent, TIEFE: Suchtiefe der KI";

	public static void main(String[] args) {
		try {
			starten(args);
		} catch (IllegalArgumentException e) {
			System.err.println(AUFRUF);
			System.exit(2);
		}
	}

	private static void starten(String[] args) {
		if (args.length == 0) {
			zeigen(new FlexibleThelloControl());
		} else if (args.length == 1 && args[0].equals("benchmark")) {
			final BenchmarkControl benchmark = new BenchmarkControl();
			benchmark.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			benchmark.setVisible(true);
		} else if (args.length == 2 || args.length == 3) {
			final FlexibleThelloControl control = new FlexibleThelloControl(new ThelloGame(), null,
					lokalerTyp(args[0]), lokalerTyp(args[1]));
			if (args.length == 3)
				control.aiPlayer.setDepth(Integer.parseInt(args[2]));
			zeigen(control);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/** Ein Spielertyp an diesem Rechner: LokalerSpieler oder LokalerAgent */
	private static Spielertyp lokalerTyp(String name) {
		final Spielertyp typ = Spielertyp.valueOf(name);
		if (typ != Spielertyp.LokalerSpieler && typ != Spielertyp.LokalerAgent)
			throw new IllegalArgumentException(name);
		return typ;
	}

	/** Zeigt das Spiel in einem Fenster und gibt es frei */
	private static void zeigen(FlexibleThelloControl control) {
		final JFrame fenster = new JFrame("Thello");
		fenster.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fenster.add(control);
		fenster.pack();
		fenster.setVisible(true);
		control.startFreigeben(true);
	}
}
