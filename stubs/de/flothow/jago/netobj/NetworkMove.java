/*
 * Platzhalter (stand-in) fuer die Netzwerkobjekte der Bibliothek jago (de.flothow.jago.netobj),
 * die kein Repository anbietet: nur was Thello davon benutzt.
 */
package de.flothow.jago.netobj;

import java.io.Serializable;

/** Ein Zug, den ein Programm dem anderen schickt, mit dem Spieler, der danach zieht */
public class NetworkMove implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Move move;
	private final byte nextPlayer;

	public NetworkMove(byte col, byte row, byte seqNr, byte nextPlayer) {
		this.move = new Move(col, row, seqNr);
		this.nextPlayer = nextPlayer;
	}

	public Move getMove() {
		return this.move;
	}

	public byte getNextPlayer() {
		return this.nextPlayer;
	}

	/** Spalte, Reihe und Nummer eines Zuges */
	public static class Move implements Serializable {
		private static final long serialVersionUID = 1L;

		private final byte col;
		private final byte row;
		private final byte seqNr;

		public Move(byte col, byte row, byte seqNr) {
			this.col = col;
			this.row = row;
			this.seqNr = seqNr;
		}

		public byte getCol() {
			return this.col;
		}

		public byte getRow() {
			return this.row;
		}

		public byte getSeqNr() {
			return this.seqNr;
		}
	}
}
