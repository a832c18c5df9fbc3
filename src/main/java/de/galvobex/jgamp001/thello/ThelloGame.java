package de.galvobex.jgamp001.thello;

import java.util.LinkedList;
import java.util.List;

import name.panitz.ludens.util.Pair;

/**
 * Thello Projekt (JGAMP).
 * Diese Klasse bildet ein Spiel von Thello ab. Hier werden die Ziehmöglichkeiten des aktuellen und des gegnerischen Spielers, die Bewertung des Spielzustands, 
 * ausführen eines Zugs, editieren des Spielstands, etc. bereits gestellt
 */
public class ThelloGame extends AbstractRegularGame<Pair<Byte, Byte>> {
	static Data werte = new Data();			//Diese Klasse enthält alle von uns definierten Felder und Richtungen.
	
	//Diese Variablen enthalten zwischen wie viele von uns gesetzte Steine auf dem Spielfeld liegen, damit wir einfach darauf zugreifen kennen
	Integer steineEins = 2;
	Integer steineZwei = 2;

	//Diese Listen werden zur Optimierung als Cache genutzt. Sie werden über die get Methoden abgerufen.
	List<Pair<Byte, Byte>> currentPlayersMoves = null;
	List<Pair<Byte, Byte>> opponentMoves = null;

	public Integer getSteineEins() {
		return steineEins;
	}

	public Integer getSteineZwei() {
		return steineZwei;
	}

	/**
	 * Erzeugt eine neue Instanz von ThelloGame
	 */
	public ThelloGame() {
		super((byte) 8, (byte) 8);
		b[3][3] = getPlayerTwo();
		b[4][4] = getPlayerTwo();
		b[3][4] = getPlayerOne();
		b[4][3] = getPlayerOne();
	}

	/**
	 * Erzeugt eine Kopie dieses Spiels
	 * 
	 * @return Kopie des Spiels
	 */
	@Override
	public ThelloGame clone() {
		return (ThelloGame) super.clone();
	}

	/**
	 * Diese Methode bildet einen Zug, der durch die Notation gegeben ist.
	 * 
	 * @param column spalte
	 * @param row Reihe
	 * @return Neuer Spielstand
	 */
	@Override
	public ThelloGame setAtPosition(byte column, byte row) {
		return doMove(new Pair<Byte, Byte>(column, row));
	}

	/**
	 * Diese Methode führt einen Zug aus
	 * 
	 * @param m der auszuführende Zug
	 * @return Spielstand nach dem Zug
	 */
	public ThelloGame doMove(Pair<Byte, Byte> m) {
		// Works on a copy so the original state stays unchanged for search; the move caches are
		// cleared because the board of the copy is about to change.
		ThelloGame result = this.clone();

		result.currentPlayersMoves = null;
		result.opponentMoves = null;

		// The player is switched only after the stones are placed, because nextPlayer reads the
		// move lists of the new board; they were filled for the player before the switch, so on a
		// switch the two lists change places.
		if (result.steineSetzen(m, result.player)) {
			result.player = result.nextPlayer();
			if (result.player != this.player) {
				final List<Pair<Byte, Byte>> zuegeDesNeuen = result.opponentMoves;
				result.opponentMoves = result.currentPlayersMoves;
				result.currentPlayersMoves = zuegeDesNeuen;
			}
			result.movesDone++;

			// Steine zählen
			result.steineEins = result.steineZaehlen(werte.alleFelder, this.getPlayerOne());
			// The counts for both players are taken from the whole board after the move, so
			// flipped stones are included.
			result.steineZwei = result.steineZaehlen(werte.alleFelder, this.getPlayerTwo());
		} else {
			// An illegal move gives back this same object, with no switch of player and no count
			// of moves.
			result = this;
		}
		return result;
	}

	/**
	 * Diese Methode setzt den Stein und dreht die eingeschlossenen gegnerischen Steine um.
	 * 
	 * @param m der Zug
	 * @param spieler von dem der Stein ist
	 * @return Wahrheitswert, ob Steine umgedreht wurden
	 */
	private boolean steineSetzen(Pair<Byte, Byte> m, byte spieler) {
		boolean result = false;
		Pair<Integer, Integer> ko = new Pair<>(m.fst.intValue(), m.snd.intValue());
		List<Pair<Pair<Integer, Integer>, Integer>> einschluesse = feldSchliesstGegnerEin(ko.fst, ko.snd, spieler);
		for (Pair<Pair<Integer, Integer>, Integer> elem : einschluesse) {
			steineDrehen(ko.fst, ko.snd, elem.fst, elem.snd);
			result = true;
		}
		return result;
	}

	/**
	 * Colours fields 0..i along the direction, so the start field and the closing own stone are
	 * written too; i comes from feldSchliesstGegnerEin and always lands on the board.
	 */
	private void steineDrehen(int fst, int snd, Pair<Integer, Integer> richtung, int i) {
		for (int j = 0; j <= i; j++) {
			// Writes the field player, not a spieler argument, so steineSetzen is only correct
			// when called with the player whose turn it is, as doMove does.
			b[fst + richtung.fst * j][snd + richtung.snd * j] = player;
		}
	}

	/**
	 * Gibt an ob die Koordinaten im Spielfeld liegen.
	 * 
	 * @param xKoord
	 * @param yKoord
	 * @return Wahrheitswert
	 */
	private boolean istInnerhalbSpielfeld(int xKoord, int yKoord) {
		if (xKoord < this.rows && xKoord >= 0) {
			if (yKoord < this.columns && yKoord >= 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * setzt den nächsten Spieler. Wir es null wenn keine Züge mehr möglich sind
	 */
	@Override
	public byte nextPlayer() {
		
		// Both lists are read for the player still to move: if the opponent has no move, the same
		// player moves again; if neither can move, getPlayerNone is returned and the game is
		// stuck.
		if (this.getMovesOpponent().isEmpty() && this.getMovesCurrent().isEmpty())
			return this.getPlayerNone();
		else if (this.getMovesOpponent().isEmpty())
			return this.currentPlayer();
		else
			return this.otherPlayer(player);
	}

	//-----------------Evaluierung---------------- //
	
	/**
	 * Diese Methode evaluiert den Spielzusatand
	 * 
	 * @param player für den evaluiert werden soll
	 * @return Die Stärke in Punkten des Spielzustands
	 */
	public int evalState(byte player) {

		// Win / Defeat
		if (this.wins(player))
			return 999999;
		if (this.wins(this.otherPlayer(player)))
			return -999999;

		// Mobilität wie viele Züge hat der gegnerische und der ICH bekomme Punkte auf meine Schritte und er auf seine.
		int numPossibleMoves = this.moves().size();

		// Variablen erstellen, damit die nachfolgenden Zeilen überschaubarer. 
		// Beinhalten die Phase, die wir zum Case Switching verwenden.
		int spielphase = this.movesDone < 5 ? 0
				: this.movesDone < 20 ? 1 : this.movesDone < 40 ? 2 : this.movesDone < 50 ? 3 : 4;

		// diese drei Grundregeln tauchen in einzelnen Spielphasen auf.
		Integer currentMobility = this.evalCurrentMobility(numPossibleMoves, spielphase);
		Integer potentialMobility = this.evalPotentialMobility(spielphase);
		Integer patternEvaluation = this.evalByPattern(spielphase);

		// Diese zwei Werte gehen über den ganzen Verlauf des Spiels ein
		Integer schlechteZuege = 0;
		Integer guteZuege = 0;

		
		// als Optimierung wird das Evaluieren der i.d.R. schlechten Züge erst gestartet wenn eine der Ecken frei ist.
		// Da hier jeweils vier Züge in einer Riche betrachtet werden, ist es sinnvoll auf den Rand "Boni" zu verteilen und Schlechte Felder auf dem Mittelfeld.
		if (b[0][0] == this.getPlayerNone()) {
			schlechteZuege -= 100 * this.steineZaehlen(werte.schlechteFelderOL, this.currentPlayer());
			schlechteZuege -= 60 * this.steineZaehlen(werte.minderGuteFelderOL, this.currentPlayer());
		}
		if (b[0][7] == this.getPlayerNone()) {
			schlechteZuege -= 100 * this.steineZaehlen(werte.schlechteFelderUL, this.currentPlayer());
			schlechteZuege -= 60 * this.steineZaehlen(werte.minderGuteFelderUL, this.currentPlayer());
		}
		if (b[7][7] == this.getPlayerNone()) {
			schlechteZuege -= 100 * this.steineZaehlen(werte.schlechteFelderUR, this.currentPlayer());
			schlechteZuege -= 60 * this.steineZaehlen(werte.minderGuteFelderUR, this.currentPlayer());
		}
		if (b[7][0] == this.getPlayerNone()) {
			schlechteZuege -= 100 * this.steineZaehlen(werte.schlechteFelderOR, this.currentPlayer());
			schlechteZuege -= 60 * this.steineZaehlen(werte.minderGuteFelderOR, this.currentPlayer());
		}


		
		
		//Eckpunkte des Gegners werden bestraft, eigene Eckpunkte belohnt.
		schlechteZuege -= 400 * this.steineZaehlen(werte.eckpunkte, otherPlayer(currentPlayer()));
		guteZuege += 400 * this.steineZaehlen(werte.eckpunkte, currentPlayer());
		
		//Die automatischen Randfelder werden immer angestrebt.
		guteZuege += 30 * this.steineZaehlen(werte.restRandFelder, currentPlayer());
 
		
		// Example: current mobility 6, potential 10, pattern 4, corners +400, bad fields -100
		// gives -100+400+12+10+12 = 334.
		return schlechteZuege + guteZuege + currentMobility * 2 + potentialMobility + (patternEvaluation * 3);
	}

	/**
	 * Evaluiert die bestehende Mobilität des Spielstandes
	 * 
	 * @param possibleMoves mögliche ziehmöglichkeiten
	 * @param spielphase des Spielstands
	 * @return Punktewert der Mobilität
	 */
	private Integer evalCurrentMobility(int possibleMoves, int spielphase) {
		Integer result = 0;
		switch (spielphase) {
		case 0:
			// With 10 or more moves the modulo wraps the bonus, so 12 moves score 2 while 9 score
			// 9.
			result = possibleMoves < 1 ? -128 
					: possibleMoves < 4 ? -4 
								: possibleMoves < 5 ? 0
								: possibleMoves % 10;
			break;
		case 1:
			result = possibleMoves < 1 ? -128
					: possibleMoves < 4 ? -10 + possibleMoves * 2 
								: possibleMoves < 6 ? 0
								: possibleMoves % 10;
			break;
		case 2:
			result = possibleMoves < 1 ? -128 
					: possibleMoves < 4 ? -20 + possibleMoves * 2
								: possibleMoves < 6 ? 0
								: possibleMoves % 20;
			break;
		case 3:
			result = possibleMoves < 1 ? -128 
					: possibleMoves < 4 ? -10 + possibleMoves * 2
								: possibleMoves < 6 ? 0
								: possibleMoves % 10;
			break;
		case 4:
			// In the last phase the mobility simply counts the moves.
			result = possibleMoves;
			break;
		}
		return result;
	}

	/**
	 * Evaluiert ob potentielle Schritte gemacht werden können.
	 * 
	 * @param spielphase
	 * @return
	 */
	private int evalPotentialMobility(int spielphase) {
		int potMove = getPotentialMoves();
		int result = 0;
		switch (spielphase) {
		case 0:
			result = potMove < 2 ? -20 
					: potMove < 6 ? -20 + potMove * 3
									: potMove < 8 ? 5
									: potMove;
			break;
		case 1:
			result = potMove < 3 ? -30 
					: potMove < 7 ? -20 + potMove * 2
									: potMove < 10 ? potMove
									: potMove * 2;
			break;
		case 2:
			result = potMove < 4 ? -40 
					: potMove < 8 ? -30 + potMove
									: potMove < 10 ? potMove
									: potMove * 2;
			break;
		case 3:
			result = potMove < 3 ? -30 
					: potMove < 7 ? -20 + potMove * 2
									: potMove < 10 ? potMove
									: potMove * 2;
			break;
		case 4:
			result = 5;
			break;
		}
		return result;
	}

	/**
	 * Diese Methode gibt die Anzahl an möglichen Schritten an.
	 * 
	 * @return
	 */
	private int getPotentialMoves() {
		int result = 0;
		for (int x = 0; x < this.columns; x++) {
			for (int y = 0; y < this.rows; y++) {
				// Counts empty fields next to an opponent stone, an estimate of future moves for
				// the current player.
				if (b[x][y] == this.getPlayerNone() && istFeldNachbarVon(x, y, this.otherPlayer(this.currentPlayer())))
					result++;
			}
		}
		return result;
	}

	/**
	 * Diese Funktion bildet die Phasenweise Berechnung der Stabilitätspunkte da
	 * 
	 * @param spielphase
	 * @return
	 */
	private int evalByPattern(int spielphase) {
		int result = 0;
		result += countStabileSteine();
		if (spielphase == 4) {
			// In the last phase the stable stone score is replaced by 15 times the stone
			// difference.
			result = 15 *(this.getCurrentPlayersNumberOfStones() - this.getOpponentsNumberOfStones());
		}
		return result;
	}

	/**
	 * Diese Methode zählt die stabilen Steine des aktuellen Spielers
	 * @return Anzahl
	 */
	private int countStabileSteine() {
		int result = 0;
		result += countStabileEcksteine();
		result += countStabileRandsteine();
		return result;
	}

	/**
	 * Diese Methode zählt die stabilen Randsteine
	 * @return Anzahl
	 */
	private int countStabileRandsteine() {
		int result = 0;
		result += horizontalundvertikalPruefen(new Pair<Integer, Integer>(0, 0), new Pair<Integer, Integer>(1, 1));
		result += horizontalundvertikalPruefen(new Pair<Integer, Integer>(7, 7), new Pair<Integer, Integer>(-1, -1));
		result += horizontalundvertikalPruefen(new Pair<Integer, Integer>(0, 7), new Pair<Integer, Integer>(1, -1));
		result += horizontalundvertikalPruefen(new Pair<Integer, Integer>(7, 0), new Pair<Integer, Integer>(-1, 1));
		return result;
	}

	/**
	 * Diese Methode sorgt in der Methode countStabileRandsteine dafür dass alle Basislinien geprüft werden.
	 * @param ecke eckpunkt welche?
	 * @param vektor Richtung?
	 * @return Punktewert
	 */
	private int horizontalundvertikalPruefen(Pair<Integer, Integer> ecke, Pair<Integer, Integer> vektor) {
		// Walks from the corner along one edge, then along the other, while the fields belong to
		// the current player; each run of length i adds i-1, so an empty corner gives -1 per edge.
		int result = 0;
		for (int i = 0; i <= 8; i++) {
			if (i < 8 && b[ecke.fst + i * vektor.fst][ecke.snd] == this.currentPlayer()) {

			}else {
				// A run that reaches all 8 fields hits else at i = 8 and adds 7.
				result +=(i-1);
				break;
			}
		}
		for (int i = 0; i <= 8; i++) {
			if (i < 8 && b[ecke.fst][ecke.snd + i * vektor.snd] == this.currentPlayer()) {
				
			}else {
				result += (i - 1);
				break;
			}
		}
		return result;
	}

	/**
	 * Diese Funktion zählt die stabilen Eckpunkte des aktuellen Spielers.
	 * 
	 * @return Anzahl in Punkten
	 */
	private int countStabileEcksteine() {
		int result = 0;
		result += diagonalePruefen(new Pair<Integer, Integer>(0, 0), new Pair<Integer, Integer>(1, 1));
		result += diagonalePruefen(new Pair<Integer, Integer>(7, 7), new Pair<Integer, Integer>(-1, -1));
		result += diagonalePruefen(new Pair<Integer, Integer>(0, 7), new Pair<Integer, Integer>(1, -1));
		result += diagonalePruefen(new Pair<Integer, Integer>(7, 0), new Pair<Integer, Integer>(-1, 1));
		return result;
	}

	/**
	 * Die Eckpunkte werden eine Diagonale je Ecke auf Stabilität geprüft.
	 * 
	 * @param ecke
	 * @param vektor
	 * @return
	 */
	private Integer diagonalePruefen(Pair<Integer, Integer> ecke, Pair<Integer, Integer> vektor) {
		// Each diagonal i from the corner that is fully owned adds i-1; the first diagonal not
		// fully owned stops the count.
		Integer result = 0;
		for (int i = 0; i < 8; i++) {// sind noch alle stabil?
			if (diagonalePruefen(ecke, vektor, i))
				result += (i - 1);
			else
				return result;
		}
		return result;
	}

	private boolean diagonalePruefen(Pair<Integer, Integer> ecke, Pair<Integer, Integer> vektor, Integer laenge) {
		for (int i = 0; i <= laenge; i++) {
			// Fields on anti-diagonal i are (fst+vx*(i-k), snd+vy*k) for k=0..i, e.g. i=1 from
			// corner 0,0 checks (1,0) and (0,1).
			if (b[ecke.fst + vektor.fst * (laenge - i)][ecke.snd + vektor.snd * i] != currentPlayer()) {
				return false;
			}
		}
		return true;
	}

	private Boolean istFeldNachbarVon(int x, int y, byte player) {
		for (Pair<Integer, Integer> richt : werte.richtungen) {
			if (istInnerhalbSpielfeld(x + richt.fst, y + richt.snd)
					&& b[x + richt.fst][y + richt.snd] == player)
				return true;
		}
		return false;
	}

	/**
	 * Diese Funktion zählt die Steine in einer Liste
	 * @param liste Die Liste die geprüft werden soll
	 * @param player der Spieler, dessen Steine gezählt werden sollen
	 * @return Anzahl als Wert
	 */
	public int steineZaehlen(List<Pair<Integer, Integer>> liste, byte player) {
		int result = 0;

		for (Pair<Integer, Integer> element : liste) {
			if (b[element.fst][element.snd] == player)
				result++;
		}
		return result;
	}

	// ---------liste der Ziehmöglichkeiten
	/**
	 * listet die Ziehmönlichkeiten des aktuellen Spieler.
	 */
	public List<Pair<Byte, Byte>> moves() {
		return this.getMovesCurrent();
	}

	/**
	 * Returniert die Liste mit den Zürgen des aktuellen Spielers
	 * @return Liste
	 */
	public List<Pair<Byte, Byte>> getMovesCurrent() {
		// The lists are computed lazily and kept until the board changes; doMove resets them on
		// the copy, so any other code that writes b must reset them as well.
		if (currentPlayersMoves == null) {
			currentPlayersMoves = this.moves(this.currentPlayer());
		}
		return currentPlayersMoves;
	}

	/**
	 * Liste mit den Zügen des Gegners.
	 * @return Liste der möglichen gegnerischen Züge
	 */
	public List<Pair<Byte, Byte>> getMovesOpponent() {
		if (opponentMoves == null) {
			opponentMoves = this.moves(this.otherPlayer(this.currentPlayer()));
		}
		return opponentMoves;
	}

	// x ist Row
	// y ist Column
	public List<Pair<Byte, Byte>> moves(byte spieler) {
		List<Pair<Byte, Byte>> result = new LinkedList<>();
		for (Integer x = 0; x < this.rows; x++) {
			for (Integer y = 0; y < this.columns; y++) {
				if (!this.feldSchliesstGegnerEin(x, y, spieler).isEmpty()) {
					result.add(new Pair<>(x.byteValue(), y.byteValue()));
				}
			}
		}
		return result;
	}

	/**
	 * Returns one entry per direction from (x,y) that encloses opponent stones: the direction and
	 * the distance i to the closing own stone, which is at least 2. Empty if the field is outside
	 * the board, occupied, or encloses nothing, so an empty list means the move is illegal.
	 */
	public List<Pair<Pair<Integer, Integer>, Integer>> feldSchliesstGegnerEin(int x, int y, byte spieler) {
		List<Pair<Pair<Integer, Integer>, Integer>> result = new LinkedList<>();

		if (this.istInnerhalbSpielfeld(x, y) && b[x][y] == this.getPlayerNone()) {
			for (Pair<Integer, Integer> richt : werte.richtungen) {
				if (istInnerhalbSpielfeld(x + richt.fst, y + richt.snd)
						&& b[x + richt.fst][y + richt.snd] == otherPlayer(spieler)) {
					// The scan starts at distance 2 because distance 1 was just checked to be an
					// opponent stone; it stops at the board edge or the first empty field, so a
					// gap breaks the enclosure.
					for (int i = 2; istInnerhalbSpielfeld(x + richt.fst * i, y + richt.snd * i)
							&& b[x + richt.fst * i][y + richt.snd * i] != this.getPlayerNone(); i++) {
						if (b[x + richt.fst * i][y + richt.snd * i] == spieler) {
							result.add(new Pair<>(richt, i));
							break;
						}
					}
				}
			}
		}
		return result;
	}

	// Die beiden Spieler können keinen Stein mehr setzen.
	
	/**
	 * Ist kein weiterer Zug mehr möglich
	 * @return Wahrheitswert
	 */
	public boolean noMoreMove() {
		// The game goes on only while fewer than 64 moves are done, someone has a move and stones
		// of both players exist.
		if (movesDone < 64 && (!this.getMovesOpponent().isEmpty() || !this.getMovesCurrent().isEmpty())
				&& zaehleSteine(this.getPlayerOne()) != 0 && zaehleSteine(this.getPlayerTwo()) != 0) {
			return false;
		}
		return true;
	}

	/**
	 * Prüft ob der angegebene Spieler gewonnen hat.
	 * @param player der Spieler
	 * @return Wahrheitswert
	 */
	public boolean wins(byte player) {
		// A draw on stones counts as a win for neither player.
		return noMoreMove() && zaehleSteine(player) > zaehleSteine(otherPlayer(player));
	}

	/**
	 * Diese Methode zählt die Steine des spielers
	 * @param player
	 * @return
	 */
	private int zaehleSteine(byte player) {
		int result = 0;
		for (Integer x = 0; x < this.rows; x++) {
			for (Integer y = 0; y < this.columns; y++) {
				if (b[x][y] == player)
					result++;
			}
		}
		return result;
	}

	/**
	 * Prüft, ob der Zug für den aktuellen Spieler erlaubt ist
	 */
	@Override
	public Boolean isLegalMove(Pair<Byte, Byte> move) {
		List<Pair<Pair<Integer, Integer>, Integer>> einschluesse = this.feldSchliesstGegnerEin(move.fst, move.snd,
				this.currentPlayer());
		return !einschluesse.isEmpty(); // Reihe, Spalte

	}

	/**
	 * Das aktuelle Spielfeld als String drucken
	 */
	@Override
	public String toString() {
		// Every stone value other than 0 and 1 is printed as 2, the value of the second player.
		String result = "";
		result += "Zu ziehender Spieler:" + player + "\n";
		for (int y = 0; y < 8; y++) {
			result += "I----" + (b[0][y] == 0 ? 0 : (b[0][y] == 1 ? 1 : 2)) + "----I----"
					+ (b[1][y] == 0 ? 0 : (b[1][y] == 1 ? 1 : 2)) + "----I----"
					+ (b[2][y] == 0 ? 0 : (b[2][y] == 1 ? 1 : 2)) + "----I----"
					+ (b[3][y] == 0 ? 0 : (b[3][y] == 1 ? 1 : 2)) + "----I----"
					+ (b[4][y] == 0 ? 0 : (b[4][y] == 1 ? 1 : 2)) + "----I----"
					+ (b[5][y] == 0 ? 0 : (b[5][y] == 1 ? 1 : 2)) + "----I----"
					+ (b[6][y] == 0 ? 0 : (b[6][y] == 1 ? 1 : 2)) + "----I----"
					+ (b[7][y] == 0 ? 0 : (b[7][y] == 1 ? 1 : 2)) + "----I" + "\n";

		}
		return result;
	}

	public Integer getMovesDone() {
		return movesDone;
	}

	//Diese Methoden ermöglichen den Zugriff auf die Anzahl der Steine des aktuellen und des gegnerischen Spielers.
	public Integer getCurrentPlayersNumberOfStones() {
		// Any current player other than 1, including the none player, gets the count of player
		// two.
		if (this.currentPlayer() == this.getPlayerOne())
			return steineEins;
		else
			return steineZwei;
	}

	public Integer getOpponentsNumberOfStones() {
		if (this.otherPlayer(this.currentPlayer()) == this.getPlayerOne())
			return steineEins;
		else
			return steineZwei;
	}
}
