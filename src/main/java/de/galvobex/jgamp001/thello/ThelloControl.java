package de.galvobex.jgamp001.thello;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Steuerung eines Spiels: zeigt das Spielbrett und nimmt die Mausklicks darauf entgegen.
 *
 * @param <M> Typ der Spielzuege
 */
public abstract class ThelloControl<M> extends JPanel {
	private static final long serialVersionUID = 1L;

	/** das Spielbrett */
	public Board<M> board;

	public ThelloControl(AbstractRegularGame<M> game) {
		// The board gets this panel while it is still being built. It only keeps it for the click
		// handler, so the subclass fields are set by the time a click arrives.
		this.board = new ThelloBoard<M>(game, this);
		// The cast requires the Board to be a Component; here it is always a ThelloBoard.
		add((Component) this.board);
	}

	/** Ein Klick auf das Feld in Spalte {@code column} und Reihe {@code row} */
	public abstract void whenMousePressed(byte column, byte row);

	/** Bei true wird das Spiel freigegeben, bei false angehalten */
	public abstract void startFreigeben(boolean freigabe);

	/** Beendet das Spiel und nennt den Grund */
	public abstract void spielAbbrechen(String grund);
}
