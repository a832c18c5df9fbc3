/*
 * Paints the current game's board and turns mouse presses into column and row indices for the
 * control. Cell size is recomputed from the panel size on every paint and every press, so drawing
 * and clicks stay aligned after a resize. setGame swaps in a new game state and repaints it.
 */
package de.galvobex.jgamp001.thello;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Das Spielbrett: zeichnet das Feld auf seine Groesse, die Steine des ersten Spielers rot,
 * die des zweiten blau, Spalten nach rechts und Reihen nach unten.
 *
 * @param <M> Typ der Spielzuege
 */
public class ThelloBoard<M> extends JPanel implements Board<M> {
	private static final long serialVersionUID = 1L;

	private AbstractRegularGame<M> game;

	public ThelloBoard(AbstractRegularGame<M> game, final ThelloControl<M> control) {
		this.game = game;
		setPreferredSize(new Dimension(400, 400));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// Integer division maps pixels to cells. With a width of 400 and 8 columns a cell
				// is 50 px wide, so x = 275 gives column 5.
				control.whenMousePressed((byte) (e.getX() / feldBreite()), (byte) (e.getY() / feldHoehe()));
			}
		});
	}

	private int feldBreite() {
		return getWidth() / this.game.columns;
	}

	private int feldHoehe() {
		return getHeight() / this.game.rows;
	}

	@Override
	public AbstractRegularGame<M> getGame() {
		return this.game;
	}

	@Override
	public void setGame(AbstractRegularGame<M> game) {
		this.game = game;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The sizes are integer quotients, so any remainder pixels at the right and bottom edges
		// stay unpainted.
		final int w = feldBreite();
		final int h = feldHoehe();
		for (int c = 0; c < this.game.columns; c++) {
			for (int r = 0; r < this.game.rows; r++) {
				g.setColor(new Color(0, 130, 60));
				g.fillRect(c * w, r * h, w, h);
				g.setColor(Color.BLACK);
				g.drawRect(c * w, r * h, w, h);
				final byte stein = this.game.b[c][r];
				if (stein != this.game.getPlayerNone()) {
					g.setColor(stein == this.game.getPlayerOne() ? Color.RED : Color.BLUE);
					// The 3 px inset on every side keeps each stone inside the cell's grid lines.
					g.fillOval(c * w + 3, r * h + 3, w - 6, h - 6);
				}
			}
		}
	}
}
