package de.galvobex.jgamp001.thello.ai;

import de.galvobex.jgamp001.thello.Game;
import de.galvobex.jgamp001.thello.ThelloGame;

import name.panitz.ludens.util.Pair;

/**
 * Benchmarkingklasse, baut eigenes Thello-Spiel (AI-Spiel), spielt eine feste Folge von Zuegen
 * vor und zaehlt beim Berechnen des besten Zuges alle Leaves und Nodes
 *
 */
public class JanAlphaBetaBench extends JanAlphaBetaGame<Pair<Byte, Byte>> {

	public JanAlphaBetaBench(int depth) {
		super(depth);
	}

	/**
	 * fuehrt den Benchmarkdurchlauf durch
	 * @return Pair:
	 * (Nodecount & Leafcount) & Zeit in Millisekunden
	 */
	public Pair<Pair<Integer, Integer>, Integer> doBench() {

		// A fixed opening of twelve moves, so every run searches the same position and the counts
		// are comparable.
		Game<Pair<Byte, Byte>> benchobj = new ThelloGame();

		byte x = 5, y = 4;
		Pair<Byte, Byte> benchzug = new Pair<Byte, Byte>(x, y);

		// Each doMove builds on the previous state, so the order of these moves matters.
		benchobj = benchobj.doMove(benchzug); // macht zug
		x = 5;
		y = 3;
		benchzug = new Pair<Byte, Byte>(x, y);
		benchobj = benchobj.doMove(benchzug); // macht zug
		x = 5;
		y = 2;
		benchzug = new Pair<Byte, Byte>(x, y);
		benchobj = benchobj.doMove(benchzug); // macht zug
		x = 5;
		y = 5;
		benchzug = new Pair<Byte, Byte>(x, y);
		benchobj = benchobj.doMove(benchzug); // macht zug
		x = 4;
		y = 5;
		benchzug = new Pair<Byte, Byte>(x, y);
		benchobj = benchobj.doMove(benchzug); // macht zug
		x = 3;
		y = 5;
		benchzug = new Pair<Byte, Byte>(x, y);
		benchobj = benchobj.doMove(benchzug); // macht zug
		x = 2;
		y = 5;
		benchzug = new Pair<Byte, Byte>(x, y);
		benchobj = benchobj.doMove(benchzug); // macht zug
		x = 4;
		y = 2;
		benchzug = new Pair<Byte, Byte>(x, y);
		benchobj = benchobj.doMove(benchzug); // macht zug
		x = 3;
		y = 2;
		benchzug = new Pair<Byte, Byte>(x, y);
		benchobj = benchobj.doMove(benchzug); // macht zug
		x = 2;
		y = 2;
		benchzug = new Pair<Byte, Byte>(x, y);
		benchobj = benchobj.doMove(benchzug); // macht zug
		x = 2;
		y = 3;
		benchzug = new Pair<Byte, Byte>(x, y);
		benchobj = benchobj.doMove(benchzug); // macht zug
		x = 2;
		y = 4;
		benchzug = new Pair<Byte, Byte>(x, y);
		benchobj = benchobj.doMove(benchzug); // macht zug

		// Only the search is timed; setting up the position is not.
		Long start = System.currentTimeMillis();
		// The counters are read right after this search; the two-argument bestMove resets them
		// when it starts.
		bestMove(benchobj);
		Long time = System.currentTimeMillis() - start;

		// Result shape is ((nodes, leaves), milliseconds); an int holds up to about 24.8 days of
		// milliseconds.
		Pair<Pair<Integer, Integer>, Integer> result = new Pair<Pair<Integer, Integer>, Integer>(
				new Pair<Integer, Integer>(this.getNodeCount(),
						this.getLeafCount()), time.intValue());

		return result;
	}

}
