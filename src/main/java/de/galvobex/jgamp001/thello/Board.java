package de.galvobex.jgamp001.thello;

/**
 * A {@link Board} is used to represent graphical view of board games.
 * 
 * @param <M> is the generic argument for {@link Game}.
 */
public interface Board<M> {

	/** Das gezeigte Spiel */
	AbstractRegularGame<M> getGame();

	/** Zeigt ein neues Spiel */
	void setGame(AbstractRegularGame<M> game);
}
