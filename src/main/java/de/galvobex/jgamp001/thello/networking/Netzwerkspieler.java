/*
 * Exchanges serialized game objects with one peer over a socket and passes each received
 * NetworkMove, SpielInformation or Boolean to its observers. The single instance from
 * getNetzwerkspieler needs, in order, setSocket (an accepted socket or a new connection),
 * setStreams and initListener. The listener thread reads objects until the stream ends or fails,
 * then announces "EndOfListening". send writes on the calling thread, independent of the listener.
 * reset closes everything and drops the observers, so the instance can serve a new connection.
 */
package de.galvobex.jgamp001.thello.networking;

import de.flothow.jago.netobj.NetworkMove;
import de.flothow.jago.netobj.SpielInformation;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Observable;

/** Dies ist der Threadding-Netzwerkspieler, welcher ueber Socket kommuniziert.
 * Das ist die "KI der anderen Seite"; empfangene Objekte werden an die Observer weitergereicht.
 *
 */
public class Netzwerkspieler extends Observable implements Runnable {

	// Datenraeume initialisieren
	public Socket socke = null;
	private ObjectOutputStream ausgabe = null;
	private ObjectInputStream eingabe = null;

	/**
	 * Loop condition for run; setStreams sets it, and deinitListener, reset and a read failure
	 * clear it.
	 */
	private boolean erwarteEmpfang = false;

	/**
	 * Holds the latest object of each type, replaced on every arrival; sendObject also clears
	 * lastReceivedMove.
	 */
	private NetworkMove lastReceivedMove = null;
	private SpielInformation lastReceivedInfo = null;
	private Boolean lastReceivedBoolean = null;

	public NetworkMove getLastReceivedMove() {
		return this.lastReceivedMove;
	}

	public SpielInformation getLastReceivedInfo() {
		return this.lastReceivedInfo;
	}

	public Boolean getLastReceivedBoolean() {
		return this.lastReceivedBoolean;
	}

	public Thread t = null;

	private boolean listening = false;
	private boolean socketSet = false;
	private boolean streamsSet = false;
	private static Netzwerkspieler instanz = null;
	private Netzwerkspieler() {
	}
	public static Netzwerkspieler getNetzwerkspieler(){
		if (Netzwerkspieler.instanz == null) Netzwerkspieler.instanz = new Netzwerkspieler();
		return Netzwerkspieler.instanz;
	}
	

	public void setSocket(Socket socke) {
		this.socke = socke;
		socketSetzen();

	}

	public void setSocket(String ipAdress, Integer port)
			throws UnknownHostException, IOException {
		this.socke = new Socket();
		// Throws if the connection is not made within 10000 ms.
		this.socke.connect(new InetSocketAddress(ipAdress, port), 10000);
		socketSetzen();
	}

	private void socketSetzen() {
		// The flag is set even if setting the socket option fails; that error is only printed.
		this.socketSet = true;
		try {
			socke.setReuseAddress(true);// vorsichtshalber :)
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}

	public void unsetSocket() throws IOException {
		if (this.socke != null) {
			this.socke.close();
		}
		this.socketSet = false;
	}

	public void setStreams() throws IOException {
		// The output stream is built first because the ObjectInputStream constructor blocks until
		// it reads the peer's stream header. If both ends built their input stream first, each
		// would wait for the other forever.
		this.ausgabe = new ObjectOutputStream(this.socke.getOutputStream());
		this.eingabe = new ObjectInputStream(this.socke.getInputStream());
		// nur die Netzwerkobjekte und java.lang (Boolean, String, Enum) duerfen empfangen werden
		this.eingabe.setObjectInputFilter(ObjectInputFilter.Config.createFilter("de.flothow.jago.netobj.*;java.lang.*;!*"));
		this.streamsSet = true;
		this.erwarteEmpfang = true;
	}

	public void unsetStreams() throws IOException {
		if (this.ausgabe != null) {
			this.ausgabe.close();
		}
		if (this.eingabe != null) {
			this.eingabe.close();
		}
		this.streamsSet = false;
	}

	/**
	 * Clears only the loop flag; a read already blocked in run goes on until an object arrives or
	 * the stream is closed.
	 */
	public void deinitListener() {
		this.listening = false;
		this.erwarteEmpfang = false;
	}

	public void reset() {
		try {
			// Close errors are printed, not thrown, and the flags and fields below are cleared in
			// every case; lastReceivedBoolean is kept.
			if (this.streamsSet)
				this.ausgabe.close();
			if (this.streamsSet)
				this.eingabe.close();
			if (this.socketSet)
				this.socke.close();
		} catch (Exception e) {
			System.out.println("Fehler waehrend Reset: " + e.toString());
		}
		this.erwarteEmpfang = false;
		this.listening = false;
		this.socketSet = false;
		this.streamsSet = false;
		this.lastReceivedInfo = null;
		this.lastReceivedMove = null;

		this.ausgabe = null;
		this.eingabe = null;
		this.socke = null;

		deleteObservers();
	}

	public void initListener() throws Exception {
		if (!this.listening && this.socketSet && this.streamsSet) {
			this.t = new Thread(this); // Initialisiert den Thread
			this.listening = true;
			this.t.start(); // ab geht's
		} else if (this.listening) {
			throw new Exception("Already listening");
		} else if (!this.socketSet) {
			throw new Exception("Socket nicht initialisiert");
		} else if (!this.streamsSet) {
			throw new Exception("Streams nicht initialisiert");
		}

	}

	public void run() {
		Object eingang = null;
		while (this.erwarteEmpfang) {
			try {
				// Blocks until the peer sends an object. A class rejected by the input filter
				// makes this throw, which ends the loop like any other failure.
				eingang = this.eingabe.readObject();
			} catch (EOFException e) {
				this.listening = false;
				this.erwarteEmpfang = false;
				break;
			} catch (Exception e) {
				System.out.println("Ausnahme waehrend Empfang: " + e);
				this.listening = false;
				this.erwarteEmpfang = false;
				break;
			}
			dateneingangsBehandlung(eingang);
		}
		// Sent on every exit from the loop, including after reset or unsetStreams closed the
		// stream; the observers run on this listener thread.
		this.setChanged();
		this.notifyObservers("EndOfListening");
		System.out.println("Empfang beendet");
	}

	/**
	 * Any other object the filter lets through, such as a String, is dropped without notice.
	 */
	private void dateneingangsBehandlung(Object eingang) {

		if (eingang instanceof NetworkMove) {
			this.lastReceivedMove = (NetworkMove) eingang;
			this.setChanged();
			this.notifyObservers(eingang);

		}
		else if (eingang instanceof SpielInformation) {
			this.lastReceivedInfo = (SpielInformation) eingang;
			this.setChanged();
			this.notifyObservers(eingang);

		} else if (eingang instanceof Boolean) {
			this.lastReceivedBoolean = (Boolean) eingang;
			this.setChanged();
			this.notifyObservers(eingang);

		}

	}

	public boolean send(NetworkMove payload) throws IOException {
		return sendObject(payload);
	}

	public boolean send(SpielInformation payload) throws IOException {
		return sendObject(payload);
	}

	public boolean send(Boolean payload) throws IOException {
		return sendObject(payload);
	}

	private boolean sendObject(Object payload) throws IOException {
		// Both flags must have been set by setSocket and setStreams; otherwise nothing is written.
		if (this.streamsSet && this.socketSet) {
			this.ausgabe.writeObject(payload);
			this.ausgabe.flush();
			lastReceivedMove = null;
			return true;
		} else {
			throw new IOException("Socket/Streams nicht initialisiert.");
			}
	
	}

	@Override
	public String toString() {
		String result = "--------- Ueber Netzwerkspieler: ----------\n";
		if (this.socke != null) {
			result += "Socket ist nicht null \n";
			if (this.socke.isClosed()) {
				result += "Socket ist geschlossen \n";
			} else {
				result += "Socket ist offen \n";
			}
		} else {
			result += "Socket ist null \n";
		}
		if (this.ausgabe != null) {
			result += "OOS ist nicht null \n";
			result += this.ausgabe.toString();
		} else {
			result += "OOS ist null \n";
		}
		if (this.eingabe != null) {
			result += "OIS ist nicht null \n";
			result += this.eingabe.toString();
		} else {
			result += "OIS ist null \n";
		}

		result += "\n ------------------------- \n";
		return result;
	}
	
	public ObjectInputStream getOIS(){
		return this.eingabe;
	}
	public ObjectOutputStream getOOS(){
		return this.ausgabe;
	}
	public Socket getSocket(){
		return this.socke;
	}
}
