/*
 * Plays whole games from the start position with two AI searches until the game ends. Each step
 * must return a new game object, and every game must run past 40 moves. Also runs the benchmark at
 * depths 3 and 5 and compares the counts it returns.
 */
package de.galvobex.jgamp001.thello.ai;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import de.galvobex.jgamp001.thello.Game;
import de.galvobex.jgamp001.thello.ThelloGame;
import name.panitz.ludens.util.Pair;

class SpielKITest {

	@Test
	void janAlphaBetaSpieltNurErlaubteZuegeBisZumEnde() {
		final JanAlphaBetaGame<Pair<Byte, Byte>> ki = new JanAlphaBetaGame<>(3);
		Game<Pair<Byte, Byte>> spiel = new ThelloGame();
		while (!spiel.ended()) {
			// The depth passed to the constructor is read back through getDepth and handed to
			// bestMove explicitly.
			final Game<Pair<Byte, Byte>> danach = spiel.doMove(ki.bestMove(spiel, ki.getDepth()));
			// ein unerlaubter Zug gibt dasselbe Spiel zurueck
			assertNotSame(spiel, danach);
			spiel = danach;
		}
		assertTrue(spiel.getMovesDone() > 40);
	}

	@Test
	void alphaBetaSpieltNurErlaubteZuegeBisZumEnde() {
		final AlphaBetaGame<Pair<Byte, Byte>> ki = new AlphaBetaGame<>();
		Game<Pair<Byte, Byte>> spiel = new ThelloGame();
		while (!spiel.ended()) {
			final Game<Pair<Byte, Byte>> danach = ki.doBestMove(spiel);
			assertNotSame(spiel, danach);
			spiel = danach;
		}
		assertTrue(spiel.getMovesDone() > 40);
	}

	@Test
	void benchmarkZaehltKnotenUndBlaetter() {
		final Pair<Pair<Integer, Integer>, Integer> flach = new JanAlphaBetaBench(3).doBench();
		final Pair<Pair<Integer, Integer>, Integer> tief = new JanAlphaBetaBench(5).doBench();
		// The test expects both counts to grow from depth 3 to depth 5, and the second count to
		// exceed the first at depth 3. The third value must not be negative.
		assertTrue(flach.fst.fst > 0);
		assertTrue(flach.fst.snd > flach.fst.fst);
		assertTrue(tief.fst.fst > flach.fst.fst);
		assertTrue(tief.fst.snd > flach.fst.snd);
		assertTrue(tief.snd >= 0);
	}
}
