package de.galvobex.jgamp001.thello.ai;

import de.galvobex.jgamp001.thello.Game;

/**
 * Grundlage der Spiel-KI: sucht den besten Zug bis zu einer Suchtiefe.
 *
 * @param <M> Typ der Spielzuege
 */
public abstract class MinMaxGame<M> implements GameAI<M> {

	/** bestimmt den besten Zug bei gegebener Suchtiefe */
	public abstract M bestMove(Game<M> g, int depth);

	/** die voreingestellte Suchtiefe */
	public int getDepth() {
		// Subclasses override this to search deeper or shallower.
		return 3;
	}

	@Override
	public M bestMove(Game<M> g) {
		return bestMove(g, getDepth());
	}

	@Override
	public Game<M> doBestMove(Game<M> g) {
		// Applies the move found at getDepth() and returns the game that doMove gives.
		return g.doMove(bestMove(g));
	}
}
