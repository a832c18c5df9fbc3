package de.galvobex.jgamp001.thello;

/**
 * Ein Brettspiel auf einem rechteckigen Feld, dessen Felder Steine der Spieler tragen.
 * Das Feld wird als {@code b[spalte][reihe]} angesprochen.
 *
 * @param <M> Typ der Spielzuege
 */
public abstract class AbstractRegularGame<M> implements Game<M>, Cloneable {
	/** Das Spielfeld: 0 fuer ein leeres Feld, sonst der Spieler, dem der Stein gehoert */
	protected byte[][] b;
	/**
	 * Rows and columns are bytes, so a board has at most 127 of each.
	 */
	protected final byte rows;
	protected final byte columns;
	/** Der Spieler, der am Zug ist */
	protected byte player = getPlayerOne();
	/** Anzahl der gemachten Zuege */
	public Integer movesDone = 0;

	public AbstractRegularGame(byte rows, byte columns) {
		this.rows = rows;
		this.columns = columns;
		// The first index is the column, so b[c][r]; ThelloBoard and the tests read it the same
		// way.
		this.b = new byte[columns][rows];
	}

	public byte getPlayerOne() {
		return 1;
	}

	public byte getPlayerTwo() {
		return 2;
	}

	public byte getPlayerNone() {
		return 0;
	}

	@Override
	public byte currentPlayer() {
		return this.player;
	}

	@Override
	public byte otherPlayer(byte player) {
		// Any value other than player one, including player none (0), gives player one.
		return player == getPlayerOne() ? getPlayerTwo() : getPlayerOne();
	}

	/** Der Spieler, der nach dem aktuellen zieht */
	public byte nextPlayer() {
		return otherPlayer(this.player);
	}

	@Override
	public boolean ended() {
		return noMoreMove();
	}

	/**
	 * Erzeugt eine Kopie mit eigenem Spielfeld, so dass ein Zug auf der Kopie dieses Spiel nicht aendert.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public AbstractRegularGame<M> clone() {
		try {
			// super.clone() copies only the reference to b, so both games would share one board.
			final AbstractRegularGame<M> result = (AbstractRegularGame<M>) super.clone();
			// Each column array is copied on its own; one copy of b alone would still share the
			// columns.
			result.b = new byte[this.columns][];
			for (int c = 0; c < this.columns; c++)
				result.b[c] = this.b[c].clone();
			return result;
		} catch (CloneNotSupportedException e) {
			// This class implements Cloneable, so this cannot be reached.
			throw new AssertionError(e);
		}
	}

	/** Zieht auf das Feld in Spalte {@code column} und Reihe {@code row} */
	public abstract AbstractRegularGame<M> setAtPosition(byte column, byte row);

	/** Darf der aktuelle Spieler diesen Zug machen? */
	public abstract Boolean isLegalMove(M move);
}
