/*
 * Builds fixed lists of coordinate pairs for an 8x8 board: eight step directions, the four
 * corners, the squares around each corner, the remaining edge squares and all 64 squares. The
 * constructor fills every list once. The fields are public final, but the lists stay mutable, so
 * callers share whatever one instance holds. Lists with the suffixes OL, OR, UL and UR each belong
 * to one corner: OL to (0,0), OR to (7,0), UL to (0,7) and UR to (7,7).
 */
package de.galvobex.jgamp001.thello;

import java.util.LinkedList;
import java.util.List;

import name.panitz.ludens.util.Pair;

public class Data {
	/**
	 * Eight unit steps: four orthogonal, then four diagonal. Each step's negation is also in the
	 * list, so adding one step to a coordinate again and again walks a line in any of the eight
	 * directions.
	 */
	public final List<Pair<Integer, Integer>> richtungen = new LinkedList<Pair<Integer,Integer>>();
	/**
	 * One diagonal neighbour per corner, for example (1,1) for corner (0,0).
	 */
	public final List<Pair<Integer, Integer>> schlechteFelderOL  = new LinkedList<Pair<Integer,Integer>>();	
	public final List<Pair<Integer, Integer>> schlechteFelderOR  = new LinkedList<Pair<Integer,Integer>>();
	public final List<Pair<Integer, Integer>> schlechteFelderUL  = new LinkedList<Pair<Integer,Integer>>();
	public final List<Pair<Integer, Integer>> schlechteFelderUR  = new LinkedList<Pair<Integer,Integer>>();	
	/**
	 * The two edge squares touching each corner, for example (0,1) and (1,0) for corner (0,0).
	 */
	public final List<Pair<Integer, Integer>> minderGuteFelderOL  = new LinkedList<Pair<Integer,Integer>>();	
	public final List<Pair<Integer, Integer>> minderGuteFelderOR  = new LinkedList<Pair<Integer,Integer>>();
	public final List<Pair<Integer, Integer>> minderGuteFelderUL  = new LinkedList<Pair<Integer,Integer>>();
	public final List<Pair<Integer, Integer>> minderGuteFelderUR  = new LinkedList<Pair<Integer,Integer>>();
	public final List<Pair<Integer, Integer>> eckpunkte  = new LinkedList<Pair<Integer,Integer>>();
	/**
	 * Edge squares at index 2 to 5 on each of the four edges, 16 pairs in all. Together with the 4
	 * corners and the 8 corner-adjacent edge squares, they cover all 28 edge squares.
	 */
	public final List<Pair<Integer, Integer>> restRandFelder  = new LinkedList<Pair<Integer,Integer>>();
	public final List<Pair<Integer, Integer>> alleFelder  = new LinkedList<Pair<Integer,Integer>>();
	
	
	/**
	 * The init calls fill separate lists, so their order has no effect on the result.
	 */
	public Data() {
		initRichtungen();
		initSchlechteFelder();
		initMinderGuteFelder();
		initEckpunkte();
		initRestRandfelder();
		initAlleFelder();
	} 
	
	private void initAlleFelder() {
		// Adds pairs with the first component outer: (0,0), (0,1), and so on to (0,7), then (1,0),
		// giving 64 pairs.
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++) 
				this.alleFelder.add(new Pair<Integer, Integer>(i,j));
	}

	private void initRestRandfelder()  {
		this.restRandFelder.add(new Pair<Integer, Integer>(0,2));
		this.restRandFelder.add(new Pair<Integer, Integer>(0,3));
		this.restRandFelder.add(new Pair<Integer, Integer>(0,4));
		this.restRandFelder.add(new Pair<Integer, Integer>(0,5));
		this.restRandFelder.add(new Pair<Integer, Integer>(7,2));
		this.restRandFelder.add(new Pair<Integer, Integer>(7,3));
		this.restRandFelder.add(new Pair<Integer, Integer>(7,4));
		this.restRandFelder.add(new Pair<Integer, Integer>(7,5));
		this.restRandFelder.add(new Pair<Integer, Integer>(2,0));
		this.restRandFelder.add(new Pair<Integer, Integer>(3,0));
		this.restRandFelder.add(new Pair<Integer, Integer>(4,0));
		this.restRandFelder.add(new Pair<Integer, Integer>(5,0));
		this.restRandFelder.add(new Pair<Integer, Integer>(2,7));
		this.restRandFelder.add(new Pair<Integer, Integer>(3,7));
		this.restRandFelder.add(new Pair<Integer, Integer>(4,7));
		this.restRandFelder.add(new Pair<Integer, Integer>(5,7));
	}

	private void initMinderGuteFelder() {
		this.minderGuteFelderOL.add(new Pair<Integer, Integer>(0,1));
		this.minderGuteFelderOL.add(new Pair<Integer, Integer>(1,0));
		
		// UR gets the two neighbours of (7,7) along the edges.
		this.minderGuteFelderUR.add(new Pair<Integer, Integer>(6,7));
		this.minderGuteFelderUR.add(new Pair<Integer, Integer>(7,6));
		
		// UL gets the two squares beside corner (0,7): (0,6) on one edge and (1,7) on the other.
		this.minderGuteFelderUL.add(new Pair<Integer, Integer>(0,6));
		this.minderGuteFelderUL.add(new Pair<Integer, Integer>(1,7));
		
		// OR gets the two squares beside corner (7,0).
		this.minderGuteFelderOR.add(new Pair<Integer, Integer>(6,0));
		this.minderGuteFelderOR.add(new Pair<Integer, Integer>(7,1));
	}

	private void initEckpunkte() {
		this.eckpunkte.add(new Pair<Integer, Integer>(0,0));
		this.eckpunkte.add(new Pair<Integer, Integer>(7,7));
		this.eckpunkte.add(new Pair<Integer, Integer>(0,7));
		this.eckpunkte.add(new Pair<Integer, Integer>(7,0));
	}

	private void initSchlechteFelder() {
		// Each list holds the single diagonal neighbour of its corner: (1,1), (6,1), (1,6) and
		// (6,6).
		this.schlechteFelderOL.add(new Pair<Integer, Integer>(1,1));
		this.schlechteFelderOR.add(new Pair<Integer, Integer>(6,1));
		this.schlechteFelderUL.add(new Pair<Integer, Integer>(1,6));
		this.schlechteFelderUR.add(new Pair<Integer, Integer>(6,6));
	}


	private void initRichtungen() {
		this.richtungen.add(new Pair<Integer, Integer>( 0, 1));
		this.richtungen.add(new Pair<Integer, Integer>( 1, 0));	
		this.richtungen.add(new Pair<Integer, Integer>(-1, 0));
		this.richtungen.add(new Pair<Integer, Integer>( 0,-1));
		this.richtungen.add(new Pair<Integer, Integer>( 1, 1));	
		this.richtungen.add(new Pair<Integer, Integer>(-1,-1));
		this.richtungen.add(new Pair<Integer, Integer>( 1,-1));	
		this.richtungen.add(new Pair<Integer, Integer>(-1, 1));
	}

}
