package de.galvobex.jgamp001.thello;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Listet die bisher gemachten Zuege der Reihe nach, jeden mit der Seite, die ihn gemacht hat.
 */
public class NotationsPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private so the tests can read the entries.
	 */
	final DefaultListModel<String> zuege = new DefaultListModel<String>();

	public NotationsPanel() {
		super(new BorderLayout());
		setPreferredSize(new Dimension(120, 400));
		add(new JScrollPane(new JList<String>(this.zuege)));
	}

	/** Schreibt einen Zug auf: Rot fuer den ersten Spieler, Blau fuer den zweiten */
	public void aufschreiben(String zug, boolean ersterSpieler) {
		// Entries are numbered from 1 in the order they are added, e.g. the third entry reads "3.
		// Blau: d6".
		this.zuege.addElement((this.zuege.size() + 1) + ". " + (ersterSpieler ? "Rot" : "Blau") + ": " + zug);
	}
}
