/*
 * Platzhalter (stand-in) fuer die Klasse Pair der Bibliothek ludens (name.panitz.ludens.util),
 * die kein Repository anbietet: nur was Thello davon benutzt.
 */
package name.panitz.ludens.util;

/** Ein Paar zweier Werte */
public class Pair<A, B> {
	public A fst;
	public B snd;

	public Pair(A fst, B snd) {
		this.fst = fst;
		this.snd = snd;
	}
}
