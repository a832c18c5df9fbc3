/*
 * Builds a window where the user picks a search depth from a fixed list, runs a benchmark at that
 * depth, and shows the three numbers it returns. OK closes the window. The constructor lays out
 * the components, then wires the two buttons, then packs the frame so it sizes itself to the
 * laid-out grid. Every grid cell is set through one helper that reuses a single GridBagConstraints
 * object.
 */
package de.galvobex.jgamp001.thello;

import de.galvobex.jgamp001.thello.ai.JanAlphaBetaBench;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import name.panitz.ludens.util.Pair;

public class BenchmarkControl extends JFrame {
	private static final long serialVersionUID = 1L;
	
	// GUI Elemente
	private final JButton buttonOkay = new JButton("OK");
	/**
	 * Depths offered in the combo box. The box is built from this same array, so a selected index
	 * maps straight back into it: the third entry is index 2, which gives depth 5.
	 */
	final Integer[] auswahl = new Integer[]{1,3,5,7,9,11};
	private final JComboBox<Integer> comboTiefe = new JComboBox<Integer>(this.auswahl);
	private final JLabel labelTiefe = new JLabel("Suchtiefe");
	private final JButton buttonBenchmark = new JButton("Leistung ermitteln");
	private final JLabel labelNotice = new JLabel("Benchmark: Bewertung einer Mittelspielsituation");
	private final JLabel labelNodes = new JLabel("Beispielknoten:");
	private final JLabel labelLeafs = new JLabel("Beispielevaluationen:");
	private final JLabel labelTime = new JLabel("Ben\u00f6tigte Zeit in ms:");
	private final JTextArea areaNodes = new JTextArea("0");
	private final JTextArea areaLeafs = new JTextArea("0");
	private final JTextArea areaTime = new JTextArea("");
	

	/**
	 * Layout must come before pack, because pack computes the frame size from the components
	 * already added.
	 */
	public BenchmarkControl() throws HeadlessException {
		super("Schwierigkeitsgrad einstellen");
		initLayout();
		initActions();
		pack();
	}

	private void initLayout() {
		final GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		final GridBagConstraints constr = new GridBagConstraints();
		// Every cell fills its area, and all cells share extra space equally.
		constr.fill = GridBagConstraints.BOTH;
		constr.weightx = 50;
		constr.weighty = 50;
		
		// Only the two count areas get a fixed preferred size; the time area sizes to its text.
		this.areaLeafs.setPreferredSize(new Dimension(100,30));
		this.areaNodes.setPreferredSize(new Dimension(100,30));
		// The notice spans four columns in row 0; no component uses row 1.
		insLayoutEinsetzen(0, 0, 4, 1, layout, constr, this.labelNotice);
		add(this.labelNotice);

		insLayoutEinsetzen(0,2,1,1,layout, constr, this.labelTiefe);
		add(this.labelTiefe);

		insLayoutEinsetzen(1,2,1,1,layout, constr, this.comboTiefe);
		add(this.comboTiefe);

		insLayoutEinsetzen(2,2,1,1,layout, constr, this.buttonBenchmark);
		add(this.buttonBenchmark);

		insLayoutEinsetzen(0,3,1,1,layout, constr, this.labelNodes);
		add(this.labelNodes);

		insLayoutEinsetzen(1,3,1,1,layout, constr, this.areaNodes);
		add(this.areaNodes);

		insLayoutEinsetzen(0,4,1,1,layout, constr, this.labelLeafs);
		add(this.labelLeafs);

		insLayoutEinsetzen(1,4,1,1,layout, constr, this.areaLeafs);
		add(this.areaLeafs);

		insLayoutEinsetzen(0,5,1,1,layout, constr, this.labelTime);
		add(this.labelTime);

		insLayoutEinsetzen(1,5,1,1,layout, constr, this.areaTime);
		add(this.areaTime);

		insLayoutEinsetzen(2,4,1,1,layout, constr, this.buttonOkay);
		add(this.buttonOkay);

	}

	/**
	 * Overwrites position and span on the shared constraints and registers them for c.
	 * GridBagLayout keeps its own copy, so the next call can reuse the same object.
	 */
	private void insLayoutEinsetzen(final int x, final int y, final int wid, final int hig,
			final GridBagLayout layout, final GridBagConstraints constr,
			final Component c) {
		constr.gridx = x;constr.gridy = y;constr.gridwidth = wid;constr.gridheight = hig;
		layout.setConstraints(c, constr);
	}

	private void initActions() {
		this.buttonOkay.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				pressedOkay();
			}
		});
		this.buttonBenchmark.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				pressedBenchmark();
			}
		});
	}

	private void pressedOkay() {
		this.dispose();
	}
	
	private void pressedBenchmark() {
		this.doBenchmark();
	}
	
	private void doBenchmark() {
		// Runs inside the button listener on the Swing event thread, so the window stays
		// unresponsive until doBench returns.
		JanAlphaBetaBench bench = new JanAlphaBetaBench(this.auswahl[this.comboTiefe.getSelectedIndex()]);
		// fst.fst goes to the node area, fst.snd to the evaluation area and snd to the time area.
		final Pair <Pair<Integer, Integer>,Integer> benchresult = bench.doBench();
		// Concatenating with "" turns each Integer into its decimal text.
		this.areaNodes.setText(""+benchresult.fst.fst);
		this.areaLeafs.setText(""+benchresult.fst.snd);
		this.areaTime.setText(""+benchresult.snd);
	}

}
