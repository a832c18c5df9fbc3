package de.galvobex.jgamp001.thello.ai;

import de.galvobex.jgamp001.thello.Game;

/** Schnittstelle fuer eine Spiel-KI
 *
 * @param <M> Typ der Spielzuege
 */
public interface GameAI<M> {

	/**
	 * Picks a move for the player to move in game.
	 */
	M bestMove(Game<M> game);

	Game<M> doBestMove(Game<M> game);

}
