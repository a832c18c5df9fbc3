package de.galvobex.jgamp001.thello.ai;

import de.galvobex.jgamp001.thello.Game;

/**
 * Negamax search with alpha-beta pruning: each level scores the position for the player to move
 * and negates the child's value.
 */
public class AlphaBetaGame<M> extends MinMaxGame<M>{

	/**
	 * Diese Methode bestimmt den Wert einer Spielsituation.
	 * Sie versucht dabei die Variante der schnellstmoeglichen Gewaeltigung.
	 */
    int negaMax(Game<M> g,int tiefe,int alpha, int beta){
       //Endbedingung
    if (tiefe==0 || g.ended()) {
        // Scored for the player to move, so the caller only has to negate it.
        return g.evalState(g.currentPlayer());
    }

        //Rekursion
        for (M i : g.moves()) {
        // The opponent's window is this side's window negated and swapped: (-beta, -alpha).
        int wert= - negaMax(g.doMove(i),tiefe-1,-beta,-alpha);    
        if (wert >= beta) { 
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
        // -Integer.MAX_VALUE rather than MIN_VALUE, so that -val stays in int range.
        int val = - Integer.MAX_VALUE;
        M result = null;
        for (M m : g.moves()) {
            Game<M> s = g.doMove(m);
            int eval = - negaMax(s, depth, - Integer.MAX_VALUE, - val);
            if (eval>val) {
                val = eval;
                result = m;
            }
        }
        return result;
    }


}
