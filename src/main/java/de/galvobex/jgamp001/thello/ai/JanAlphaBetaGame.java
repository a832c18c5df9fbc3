package de.galvobex.jgamp001.thello.ai;

import de.galvobex.jgamp001.thello.Game;

/**
 * Diese Klasse erbt von MinMaxGame und beinhaltet die eigentliche Spiel-KI (MinMaxFunktionen)
 */
public class JanAlphaBetaGame<M> extends MinMaxGame<M> {

	private Integer depth;
	/**
	 * volatile, so a forceQuit from another thread is seen by the running search loop.
	 */
	private volatile Boolean goOn = true;

	public JanAlphaBetaGame(int depth) {
		this.depth = depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	@Override
	public int getDepth() {
		return this.depth;
	}

	private Integer leafZaehler = 0;
	private Integer nodeZaehler = 0;

	/**
	 * Diese Methode bestimmt den Wert einer Spielsituation. Sie versucht dabei
	 * die Variante der schnellstmoeglichen Gewaeltigung.
	 */
	int negaMax(Game<M> g, int tiefe, int alpha, int beta) {
		// Endbedingung
		if (tiefe <= 0 || g.ended()) {

			this.leafZaehler++;
			return g.evalState(g.currentPlayer());
		}

		this.nodeZaehler++;

		// Rekursion
		for (M i : g.moves()) {
			if (!this.goOn)
				break;
			Game<M> s = g.doMove(i);
			int wert = 0;
			// If the same player moves again, the value and the window are used without negation.
			if (g.currentPlayer() != s.currentPlayer()) {
				wert = - negaMax(s, tiefe - 1, -beta, -alpha);
			} else {
				wert = negaMax(s, tiefe - 1, alpha, beta);
			}
			if (wert >= beta) {
				// Fail-hard: returned values always stay within [alpha, beta].
				return beta;
			}
			if (wert > alpha) {
				alpha = wert;
			}
		}
		return alpha;
	}

	/**
	 * bestimmt den Zug eines Spiels
	 */
	@Override
	public M bestMove(Game<M> g, int depth) {
		// Counters and the abort flag are reset for each search.
		this.nodeZaehler = 0;
		this.leafZaehler = 0;
		this.goOn = true;
		// -Integer.MAX_VALUE, so that -val is Integer.MAX_VALUE and does not overflow.
		int val = -Integer.MAX_VALUE;
		M result = null;

		for (M m : g.moves()) {
			Game<M> s = g.doMove(m);
			int eval = 0;
			if (g.currentPlayer() != s.currentPlayer()) {
				eval = -negaMax(s, depth - 1, - Integer.MAX_VALUE, -val);
			} else {
				// gleicher Spieler am Zug: Fenster nicht negieren
				eval = negaMax(s, depth - 1, val, Integer.MAX_VALUE);
			}
			if (eval > val) {
				val = eval;
				result = m;
			}
			// An aborted search returns null, so a result from a partial search is not used.
			if (!goOn)
				return null;
		}
		return result;
	}

	public Integer getNodeCount() {
		return this.nodeZaehler;
	}

	public Integer getLeafCount() {
		return this.leafZaehler;
	}

	public void forceQuit() {
		this.goOn = false;
	}
}
