/*
 * Checks ThelloGame's rules on the starting position and on hand-built positions. These cover
 * flipping enclosed stones, passing the turn, keeping the earlier state unchanged, returning the
 * same object for illegal moves, skipping a player without moves, and ending with a winner or a
 * draw. zug builds a move as (column, row). leeresSpiel swaps in an empty 8×8 board with Rot to
 * move.
 */
package de.galvobex.jgamp001.thello;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import name.panitz.ludens.util.Pair;

class ThelloGameTest {

	private static Pair<Byte, Byte> zug(int spalte, int reihe) {
		return new Pair<Byte, Byte>((byte) spalte, (byte) reihe);
	}

	/** Ein Spiel mit leerem Brett; Rot (1) ist am Zug */
	private static ThelloGame leeresSpiel() {
		final ThelloGame spiel = new ThelloGame();
		spiel.b = new byte[8][8];
		return spiel;
	}

	@Test
	void zugDrehtEingeschlosseneSteineUndGibtDenZugWeiter() {
		final ThelloGame start = new ThelloGame();
		assertEquals(4, start.moves().size());

		// Placing Rot at (5,4) encloses Blau's stone at (4,4), so the count goes from 2:2 to 4:1.
		final ThelloGame danach = start.doMove(zug(5, 4));
		assertEquals(1, danach.b[5][4]);
		assertEquals(1, danach.b[4][4]);
		assertEquals(2, danach.currentPlayer());
		assertEquals(1, danach.getMovesDone());
		assertEquals(4, danach.getSteineEins());
		assertEquals(1, danach.getSteineZwei());
		// die Zuege des Gegners sind nach dem Wechsel die von Rot
		assertEquals(3, danach.getMovesOpponent().size());
		for (Pair<Byte, Byte> z : danach.getMovesOpponent())
			assertFalse(danach.feldSchliesstGegnerEin(z.fst, z.snd, danach.getPlayerOne()).isEmpty());
		// das Spiel vor dem Zug bleibt, wie es war
		assertEquals(2, start.b[4][4]);
		// doMove works on a copy, so the starting game keeps its board and its player.
		assertEquals(1, start.currentPlayer());
	}

	@Test
	void zugOhneEinschlussGibtDasselbeSpiel() {
		final ThelloGame start = new ThelloGame();
		assertFalse(start.isLegalMove(zug(0, 0)));
		assertFalse(start.isLegalMove(zug(3, 3)));
		// An illegal move returns the very same instance rather than a copy, and the move count
		// stays 0.
		assertSame(start, start.doMove(zug(0, 0)));
		assertSame(start, start.setAtPosition((byte) 3, (byte) 3));
		assertEquals(0, start.getMovesDone());
	}

	@Test
	void spielerOhneZugWirdUebergangen() {
		final ThelloGame spiel = leeresSpiel();
		spiel.b[0][0] = 1;
		spiel.b[1][0] = 2;
		spiel.b[0][2] = 1;
		spiel.b[1][2] = 2;

		// Rot at (2,0) flips (1,0). Blau's only stone, at (1,2), then encloses nothing, and Rot's
		// single move is (2,2).
		final ThelloGame danach = spiel.doMove(zug(2, 0));
		// Blau kann nichts einschliessen, Rot zieht noch einmal
		assertTrue(danach.moves(danach.getPlayerTwo()).isEmpty());
		assertEquals(1, danach.currentPlayer());
		assertFalse(danach.ended());
		assertEquals(1, danach.moves().size());
	}

	@Test
	void spielendeNenntDenSiegerOderNiemanden() {
		final ThelloGame spiel = leeresSpiel();
		spiel.b[0][0] = 1;
		spiel.b[1][0] = 2;
		// Rot at (2,0) flips the only blue stone, so Blau has no stones left. The game ends, no
		// player is to move, and the evaluation is ±999999.
		final ThelloGame sieg = spiel.doMove(zug(2, 0));
		assertTrue(sieg.ended());
		assertEquals(sieg.getPlayerNone(), sieg.currentPlayer());
		assertTrue(sieg.wins(sieg.getPlayerOne()));
		assertFalse(sieg.wins(sieg.getPlayerTwo()));
		assertEquals(999999, sieg.evalState(sieg.getPlayerOne()));
		assertEquals(-999999, sieg.evalState(sieg.getPlayerTwo()));

		// drei blaue Steine, die niemand einschliessen kann: nach dem Zug 3 zu 3
		spiel.b[7][7] = 2;
		spiel.b[7][6] = 2;
		spiel.b[6][7] = 2;
		// The first doMove left spiel unchanged, so the same move is replayed here with the three
		// extra blue stones, ending 3 to 3.
		final ThelloGame unentschieden = spiel.doMove(zug(2, 0));
		assertTrue(unentschieden.ended());
		assertFalse(unentschieden.wins(unentschieden.getPlayerOne()));
		assertFalse(unentschieden.wins(unentschieden.getPlayerTwo()));
	}
}
