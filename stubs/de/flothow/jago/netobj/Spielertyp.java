/*
 * Platzhalter (stand-in) fuer die Netzwerkobjekte der Bibliothek jago (de.flothow.jago.netobj),
 * die kein Repository anbietet: nur was Thello davon benutzt.
 */
package de.flothow.jago.netobj;

/** Wer einen Spieler fuehrt: ein Mensch oder die KI, hier oder im anderen Programm */
public enum Spielertyp {
	LokalerSpieler, LokalerAgent, FernerSpieler, FernerAgent
}
