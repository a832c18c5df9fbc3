/*
 * Platzhalter (stand-in) fuer die Netzwerkobjekte der Bibliothek jago (de.flothow.jago.netobj),
 * die kein Repository anbietet: nur was Thello davon benutzt.
 */
package de.flothow.jago.netobj;

import java.io.Serializable;

/** Eine Information zum Spiel, die zwei Programme einander schicken */
public class SpielInformation implements Serializable {
	private static final long serialVersionUID = 1L;
}
