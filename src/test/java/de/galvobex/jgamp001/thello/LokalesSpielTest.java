/*
 * Drives a default control, with Rot clicking and Blau as the computer, through mouse clicks. An
 * illegal click must change only the status text. A legal click must update the board, the
 * last-move field and the notation. The computer's reply arrives asynchronously and is polled for.
 */
package de.galvobex.jgamp001.thello;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LokalesSpielTest {

	@Test
	void klickZeigtDenZugUndDerComputerAntwortet() throws InterruptedException {
		// wie der Start ohne Argumente: Rot klickt, Blau ist der Computer
		final FlexibleThelloControl control = new FlexibleThelloControl();
		control.aiPlayer.setDepth(2);
		control.startFreigeben(true);
		try {
			control.whenMousePressed((byte) 0, (byte) 0);
			assertEquals("Illegaler Zug", control.statusWert.getText());
			assertEquals(0, control.board.getGame().getMovesDone());
			assertEquals(0, control.notation.zuege.size());

			// Column 5 and row 4 are shown as "f5": the letters count columns from a, and rows are
			// shown one higher. The move encloses the blue stone at b[4][4].
			control.whenMousePressed((byte) 5, (byte) 4);
			assertEquals("f5", control.areaLastMove.getText());
			assertEquals(1, control.board.getGame().b[4][4]);
			assertEquals("1. Rot: f5", control.notation.zuege.get(0));

			// der Timer schubst den Computerspieler an
			for (int i = 0; i < 100 && control.board.getGame().getMovesDone() < 2; i++)
				Thread.sleep(100);
			// The poll above waits up to 100 × 100 ms, that is 10 s, for the second move.
			assertEquals(2, control.board.getGame().getMovesDone());
			assertEquals(1, control.board.getGame().currentPlayer());
			assertTrue(control.notation.zuege.get(1).startsWith("2. Blau: "));
			assertEquals(control.notation.zuege.get(1), "2. Blau: " + control.areaLastMove.getText());
		} finally {
			// This runs in finally, so the game is ended even when an assertion fails.
			control.spielAbbrechen();
		}
	}
}
