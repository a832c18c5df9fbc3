package de.galvobex.jgamp001.thello;

import java.util.List;

/**
 * A {@link Game} is state of board game.
 * 
 * The type parameter is used to declare the type of moves with which the game
 * is played.
 * 
 * @param <M> is the generic argument for {@link Game}.
 */
public interface Game<M> {

	/**
	 * Produce all possible next moves for current {@link #currentPlayer()}.
	 * 
	 * @return list of moves for current {@link #currentPlayer()}.
	 */
	List<M> moves();

	/**
	 * Create {@link Game} with given {@code move} applied.
	 * 
	 * @param move next move that will be applied to current board
	 * @return {@link Game} with applied {@code move}.
	 */
	Game<M> doMove(M move);

	/**
	 * Return current move count.
	 * 
	 * @return current move count.
	 */
	Integer getMovesDone();

	/**
	 * Return which player can make move next. Raw byte value is used as a
	 * type to represent players in the game.
	 * 
	 * @return current {@code player} that can make a move at this state.
	 */
	byte currentPlayer();

	/**
	 * from the player perspective
	 * 
	 * @param player
	 *            current player
	 * @return next/other player
	 */

	byte otherPlayer(byte player);

	/**
	 * Check if there are more moves on this game.
	 * 
	 * @return {@code true} if there is no more move left.
	 */
	boolean noMoreMove();

	/**
	 * Checks if game is ended.
	 * 
	 * @return {@code true} if game is ended.
	 */
	boolean ended();

	/**
	 * Checks if given byte is the winner.
	 *
	 * @param player checked player
	 * @return {@code true} if parameter {@code player} is winning.
	 *
	 */
	boolean wins(byte player);

	/**
	 * Shows the value of the game state for the player.
	 *
	 * @param player is a byte encoded player.
	 * @return a value to evaluate a specific game state.
	 */
	int evalState(byte player);

}
