/*
 * Runs a two-player board game in a Swing window, where each side is a local human, a local
 * computer player or a remote player. Board clicks, moves from the computer player and moves from
 * the network all end in the byte overload of macheSpielzug. It checks legality, records the move,
 * replaces the board's game with the state after the move and, if asked, sends the move to the
 * network peer. A one-second Swing timer runs only while startFreigeben(true) is in force; it ends
 * a finished game, starts the computer player or updates the status text. update, called as
 * Observer, receives results from the computer and network players, and spielAbbrechen stops the
 * timer, ends the computer player and drops the network link.
 */
package de.galvobex.jgamp001.thello;

import de.galvobex.jgamp001.thello.ai.Computerspieler;
import de.galvobex.jgamp001.thello.ai.JanAlphaBetaGame;
import de.galvobex.jgamp001.thello.networking.Netzwerkspieler;
import de.flothow.jago.netobj.NetworkMove;
import de.flothow.jago.netobj.Spielertyp;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

import name.panitz.ludens.util.Pair;

/**
 * GUI Klasse, vererbt von ThelloControl. Typisiert auf Pair<Byte,Byte>.
 *
 */
public class FlexibleThelloControl extends ThelloControl<Pair<Byte,Byte>>
		implements Observer {

	private static final long serialVersionUID = 1L;

	/** der KI Spieler */
	public Computerspieler aiPlayer;
	/** der Netzwerk Spieler */
	Netzwerkspieler netPlayer = null;

	// GUI Elemente
	final JLabel status = new JLabel("Status:");
	final JTextArea statusWert = new JTextArea("");
	public final NotationsPanel notation = new NotationsPanel();
	final JLabel labelLastMove = new JLabel("Letzter Zug:");
	final JTextArea areaLastMove = new JTextArea("---");

	// Angaben zu den Spielern
	Spielertyp ersterSpieler = Spielertyp.LokalerSpieler;
	/**
	 * Default sides: player one is the local human and player two the local computer player.
	 */
	Spielertyp zweiterSpieler = Spielertyp.LokalerAgent;

	/**
	 * Bei true wird das Spiel freigegeben. Bei false wird es angehalten.
	 */
	private boolean startfreigabe = false;
	/** Timer, der den Spielverlauf jede Sekunde prueft */
	private Timer t;
	/** default Suchtiefe der KI */
	static int preferredKITiefe = 7;


	public FlexibleThelloControl() {
		// Fresh game with no network player.
		this(new ThelloGame(),null, Spielertyp.LokalerSpieler, Spielertyp.LokalerAgent);
	}

	/**
	 * Ein neues Objekt mittels ThelloGame ob, einem Netzwerkspieler, und zwei
	 * Spielertypen.
	 * 
	 * @param thello
	 * @param netPlayer
	 * @param erster
	 * @param zweiter
	 */
	public FlexibleThelloControl(final ThelloGame thello, final Netzwerkspieler netPlayer,
			final Spielertyp erster, final Spielertyp zweiter) {
		super(thello);
		this.netPlayer = netPlayer;
		this.ersterSpieler = erster;
		this.zweiterSpieler = zweiter;
		// Removes the board component from the frame before initLayout adds it again with grid
		// constraints.
		remove((Component) this.board);
		initLayout();
		repaint();
		// The search depth is read from the static field at construction, so changing it affects
		// only later instances.
		this.aiPlayer = new Computerspieler(this, new JanAlphaBetaGame<>(preferredKITiefe));
		// update tells the sources apart by identity, so both observers must be registered on this
		// instance.
		if(netPlayer!=null)
			this.netPlayer.addObserver(this);
		this.aiPlayer.addObserver(this);
		// The timer is created but not started; nothing moves until startFreigeben(true).
		initTimer();
	}
	
	@Override
	public void startFreigeben(boolean freigabe) {
		// The flag also gates human clicks in whenMousePressed, so pausing stops both the timer
		// and local input.
		this.startfreigabe = freigabe;
		if(freigabe) {
			this.t.start();
		} else {
			this.t.stop();
		}
	}

	/** Timer fuer die regelmaessige Spielpruefung */
	private void initTimer() {
		// A Swing Timer fires on the event thread, so timerLookup can touch components directly.
		this.t = new Timer(1000, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				timerLookup();
			}
		});
	}

	/** Layout initialisieren */
	private void initLayout() {
		final GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		final GridBagConstraints constr = new GridBagConstraints();
		constr.fill = GridBagConstraints.BOTH;
		constr.weightx = 10;
		constr.weighty = 10;

		this.areaLastMove.setEditable(false);
		this.statusWert.setEditable(false);
		this.statusWert.setPreferredSize(new Dimension(220,10));

		// The board takes a 5x5 block at the top left, the status and last-move rows sit at grid
		// rows 7 and 9, and the notation panel sits at column 7 spanning 2x5.
		insLayoutEinsetzen(0, 0, 5, 5, layout, constr, (Component) this.board);
		add((Component) this.board);
		insLayoutEinsetzen(0,7,1,1,layout, constr, this.status);
		add(this.status);
		insLayoutEinsetzen(1,7,1,1,layout, constr, this.statusWert);
		add(this.statusWert);
		insLayoutEinsetzen(0,9,1,1,layout, constr, this.labelLastMove);
		add(this.labelLastMove);
		insLayoutEinsetzen(1,9,1,1,layout, constr, this.areaLastMove);
		add(this.areaLastMove);
		insLayoutEinsetzen(7, 0, 2, 5, layout, constr, this.notation);
		add(this.notation);

	}

	private void insLayoutEinsetzen(final int x, final int y, final int wid, final int hig,
			final GridBagLayout layout, final GridBagConstraints constr,
			final Component c) {
		constr.gridx = x;constr.gridy = y;constr.gridwidth = wid;constr.gridheight = hig;
		layout.setConstraints(c, constr);
	}


	/** 
	 * Ruft spezifische Methoden auf, um ein Spiel voran zu treiben. Mache Zuege,
	 * gebe wartende Nachrichten bekannt, beende das Spiel
	 */
	private void timerLookup() {
		// The checks run in order: game over first, then the local computer player, then a remote
		// player, then a local human. Winner text: "Eins" if player one wins, otherwise "Zwei" if
		// player two wins, otherwise "niemand".
		if (this.board.getGame().noMoreMove()) {
			spielAbbrechen("Spielende. Spieler "+
					(this.board.getGame().wins(this.board.getGame().getPlayerOne())?"Eins":
						(this.board.getGame().wins(this.board.getGame().getPlayerTwo())?"Zwei":"niemand")) + " gewinnt");
		}
		else if (istSpielerTypAmZug(Spielertyp.LokalerAgent)) {
			// While the computer player is busy, each tick only refreshes the status; otherwise it
			// calls kiAnschubsen, and the move is expected back through update.
			if (this.aiPlayer.denktGerade()) {
				statusWert.setText("Warte auf Computerspieler...");
			}
			else {
				this.aiPlayer.kiAnschubsen();
			}
		}
		else if (istEinFernerSpielerAmZug()) {
			// Remote moves arrive only through update, so the timer just reports waiting.
			statusWert.setText("Warte auf Netzwerkspieler...");
		}
		else if (istSpielerTypAmZug(Spielertyp.LokalerSpieler)) {
				// Player one is shown as Rot, the other player as Blau.
				statusWert.setText("Warte auf lokalen Spieler" +
						" (" + (this.board.getGame().currentPlayer()== this.board.getGame().getPlayerOne()? "Rot" : "Blau")
						+ ")"
						);
		}
	}

	@Override
	public void whenMousePressed(byte c, byte r) {
		// After the game has ended, a click only shows the winner dialog.
		if (this.board.getGame().ended()) {
			JOptionPane.showMessageDialog(
					FlexibleThelloControl.this, 
					"Spielende \n"+
							(this.board.getGame().wins(this.board.getGame().getPlayerOne())?"Rot":
								(this.board.getGame().wins(this.board.getGame().getPlayerTwo())?"Blau":"Niemand")) +
								" hat gewonnen!"
					);
		}
		else if (
				istSpielerTypAmZug(Spielertyp.LokalerSpieler) && 
				this.startfreigabe
				) {
			// Passing true forwards the move to the network peer if there is one.
			macheSpielzug(c, r, true);
		}
	}

	/**
	 * Versucht, einen Zug auf dem Feld auszufuehren. Sagt allerdings nicht
	 * weiter. 
	 */
	private void macheSpielzug(NetworkMove nmove) {
		// The sequence number must be exactly one past the local count: after 12 moves, only 13 is
		// accepted. The move is applied with false so it is not echoed back, and then the sender's
		// next player must match the local current player after the move.
		if (nmove.getMove().getSeqNr() == this.board.getGame().movesDone+1) {
			macheSpielzug(nmove.getMove().getCol(), nmove.getMove().getRow(), false);
			if (nmove.getNextPlayer() != this.board.getGame().currentPlayer())
				spielAbbrechen("Illegalen Zug empfangen. " +
						"nextPlayer() stimmen nicht ueberein " +
						"\nMove meint: "+nmove.getNextPlayer() +
						" Ich meine: "+this.board.getGame().currentPlayer());
		} else
			spielAbbrechen("Illegalen Zug empfangen. Zugnummer inkorrekt");
	}

	/**
	 * Gibt den globalen Spielstatus bekannt. Macht den Zug.
	 * @param c
	 * @param r
	 * @param weitersagen
	 */
	private void macheSpielzug(byte c, byte r,boolean weitersagen) {
		// The move is recorded before setGame, while currentPlayer is still the mover. The send
		// happens after setGame, so it carries the new movesDone, which is the number the receiver
		// checks as its own movesDone+1.
		if (this.board.getGame().isLegalMove(new Pair<Byte,Byte>(c, r))) {
			zugAufschreiben(c, r);
			this.board.setGame(this.board.getGame().setAtPosition(c, r));
			if (this.netPlayer != null && weitersagen)
				zugWeitersagen(c, r);
		} else {
			// An illegal move from a local human only updates the status; from any other player
			// type it ends the game.
			final Spielertyp werwars = getCurrentPlayersSpielertyp();
			if (werwars.equals(Spielertyp.LokalerSpieler))
				statusWert.setText("Illegaler Zug");
			else if (werwars.equals(Spielertyp.LokalerAgent))
				spielAbbrechen("Illegalen Zug von der lokalen KI empfangen. " +
						"Bitte den Programmierer erschlagen");
			else if (werwars.equals(Spielertyp.FernerSpieler))
				spielAbbrechen("Illegalen Zug vom fernen Spieler empfangen. Spielende");
			else if (werwars.equals(Spielertyp.FernerAgent))
				spielAbbrechen("Illegalen Zug von ferner KI empfangen. " +
						"Bitte den Programmierer erschlagen");
		}
	}

	/** Sagt Zugdaten weiter */
	private void zugWeitersagen(final Byte c, final Byte r) {
		// A failed send ends the game instead of leaving the two sides out of step.
		try {this.netPlayer.send
			(new NetworkMove(
					c, r, 
					this.board.getGame().movesDone.byteValue(), 
					this.board.getGame().currentPlayer()
					)
					);
		} catch(final IOException e) {spielAbbrechen("Verbindungsfehler, Spielabbruch: " 
				+e.toString());}
	}

	/** Schreibt Zugdaten auf */
	private void zugAufschreiben(final Byte c, final Byte r) {
		// forDigit(c+10,36) maps columns 0 to 7 onto 'a' to 'h', and rows are shown from 1, so
		// (2,3) becomes "c4".
		final String spielzug	= Character.forDigit(c+10,36)+
		Integer.toString(r+1);
		this.areaLastMove.setText(spielzug);
		// true marks the move as player one's; this is only correct before setGame switches the
		// current player.
		this.notation.aufschreiben(spielzug, this.board.getGame().currentPlayer()==
			this.board.getGame().getPlayerOne());
	}

	/** ist ein Spielertyp am Zug, der nicht lokal ist? */
	private boolean istEinFernerSpielerAmZug() {
		if (istSpielerTypAmZug(Spielertyp.FernerAgent) ||
		istSpielerTypAmZug(Spielertyp.FernerSpieler) )
			return true;
		else return false;
	}

	/** ist ein Spielertyp am Zug, der lokal ist? */
	private boolean istEinLokalerSpielerAmZug() {
		if (istSpielerTypAmZug(Spielertyp.LokalerAgent) ||
		istSpielerTypAmZug(Spielertyp.LokalerSpieler) )
			return true;
		else return false;
	}

	/** Ist der uebergebene Spielertyp an der Reihe?*/
	private boolean istSpielerTypAmZug(final Spielertyp typ) {
		if (getCurrentPlayersSpielertyp().equals(typ))
			return true;
		else return false;
	}

	/** Gibt den gerade am Zug befindlichen Spielertyp aus */
	private Spielertyp getCurrentPlayersSpielertyp() {
		// Player one maps to ersterSpieler, and any other player to zweiterSpieler.
		return (this.board.getGame().currentPlayer() == 
			this.board.getGame().getPlayerOne())?this.ersterSpieler:this.zweiterSpieler;
	}

	/** Bei Datenempfang */
	@Override
	public void update(final Observable o, final Object arg) {
		// The status is overwritten by the branch taken. A message that arrives when its sender is
		// not the one to move falls through to the last branch and is ignored.
		this.statusWert.setText("Datenempfang");
		if (o == this.netPlayer && arg instanceof NetworkMove && istEinFernerSpielerAmZug()){
			macheSpielzug((NetworkMove)arg);
			this.statusWert.setText("Netzwerkspieler hat gezogen");
		} else if (o == this.aiPlayer && arg instanceof Pair<?,?> && istSpielerTypAmZug(Spielertyp.LokalerAgent)){
			// Unchecked cast that relies on the computer player sending a Pair of column and row
			// bytes.
			final Pair<Byte,Byte> move = (Pair<Byte,Byte>) arg;
			macheSpielzug(move.fst, move.snd, true);
			this.statusWert.setText("Computerspieler hat gezogen");
		} else if (o == this.netPlayer && arg.toString().equals("EndOfListening")){
			spielAbbrechen("Verbindungsabbruch");
		} else this.statusWert.setText("Unvorhergesehener Datenempfang");
	}


	private void trenneNetzwerkverbindung() {
		// Resetting and dropping all observers stops further network messages from reaching
		// update.
		if(this.netPlayer != null) {
			this.netPlayer.reset();
			this.netPlayer.deleteObservers();
		}
	}

	@Override
	public void spielAbbrechen(final String string) {
		// The modal dialog is shown before the teardown runs.
		JOptionPane.showMessageDialog(this, "Spielende \n" + string);
		spielAbbrechen();
	}

	public void spielAbbrechen() {
		// Stops the timer first so no new tick restarts the computer player during the teardown.
		startFreigeben(false);
		this.aiPlayer.kiBeenden();
		trenneNetzwerkverbindung();
	}


}
