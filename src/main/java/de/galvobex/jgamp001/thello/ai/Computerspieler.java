/*
 * Runs the move search of a JanAlphaBetaGame on its own thread and hands the found move to its
 * observers. kiAnschubsen starts run, which holds the single semaphore permit for the whole
 * search. setDepth waits for that same permit, so the depth never changes mid-search, and
 * denktGerade reports whether the permit is taken.
 */
package de.galvobex.jgamp001.thello.ai;

import de.galvobex.jgamp001.thello.FlexibleThelloControl;
import de.galvobex.jgamp001.thello.Game;

import java.util.Observable;
import java.util.concurrent.Semaphore;

import name.panitz.ludens.util.Pair;

/**
 * dies ist der Threadding-KI Wrapper (welcher an die KI uebergeben werden muss)
 *
 */
public class Computerspieler extends Observable implements Runnable {
	private FlexibleThelloControl control = null;
	public JanAlphaBetaGame<Pair<Byte, Byte>> ai = null;
	private Semaphore sema = new Semaphore(1);

	public Computerspieler(FlexibleThelloControl control,
			JanAlphaBetaGame<Pair<Byte, Byte>> ai) {
		this.control = control;
		this.ai = ai;

	}

	public Boolean denktGerade() {
		if (sema.availablePermits() == 0)
			return true;
		return false;

	}

	public void kiAnschubsen() {
		Thread t = new Thread(this);
		t.start();
	}

	public void kiBeenden() {
		if (ai != null) {
			ai.forceQuit();
			ai = null;
		}
		if (control != null)
			control = null;
	}

	public Integer getDepth() {
		if (ai == null)
			return 6;
		return ai.getDepth();
	}

	public void setDepth(Integer depth) {

		try {
			this.sema.acquire(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
			return;

		}

		if (ai != null) {
			this.ai.setDepth(depth);
		}
		this.sema.release(1);
	}

	@Override
	public void run() {
			// tryAcquire instead of acquire: a start while a search is running returns at once
			// without searching.
			if (sema.tryAcquire(1)) {
				Pair<Byte, Byte> move = ai
						.bestMove(control.board.getGame(), ai.getDepth());
				// After forceQuit, or when the game has no moves, bestMove returns null, so no
				// observer is notified.
				if (move != null) {
					setChanged();
					notifyObservers(move);
				}
				sema.release(1);
			}
	}
}
