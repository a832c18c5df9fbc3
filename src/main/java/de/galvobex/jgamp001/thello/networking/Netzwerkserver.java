/*
 * Waits on a server socket for one incoming connection and reports the result through Observable.
 * The single instance from getServer first needs initServer, which opens the port and sets the
 * accept timeout. listenForClient then runs accept on a new thread, and observers receive either
 * the client Socket or the exception that ended the wait. closeServer drops the observers and
 * clears the flags, so initServer can open a port again.
 */
package de.galvobex.jgamp001.thello.networking;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Observable;

public class Netzwerkserver extends Observable implements Runnable {
	private ServerSocket server = null;
	private Socket clientSocket = null;
	private Thread t;// auf geht's kleiner Thread

	private boolean serverInitialized = false;
	private boolean clientFound = false;

	public boolean isServerInitialized() {
		return this.serverInitialized;
	}

	public boolean isClientFound() {
		return this.clientFound;
	}

	public Socket getClientSocket() {
		return this.clientSocket;
	}

	public ServerSocket getServerSocket() {
		return this.server;
	}

	private static Netzwerkserver instanz = null;
	private Netzwerkserver() {
	}
	public static Netzwerkserver getServer(){
		if (Netzwerkserver.instanz == null) Netzwerkserver.instanz = new Netzwerkserver();
		return Netzwerkserver.instanz;
	}
	public static boolean serverExists() {
		if (Netzwerkserver.instanz != null) return true;
		return false;
	}

	public void initServer(Integer portnummer, Integer timeout)
			throws IOException, Exception {
		if (!this.serverInitialized) {
			this.server = new ServerSocket(portnummer);
			// The timeout is in milliseconds; accept throws SocketTimeoutException when it runs
			// out, and 0 waits without limit.
			this.server.setSoTimeout(timeout);
			this.serverInitialized = true;
		} else
			throw new IOException("Server bereits gestartet");
	}

	public void listenForClient() throws Exception {
		if (this.serverInitialized) {
			this.t = new Thread(this);
			t.start();// ab geht's
		} else {
			throw new Exception("Already Listening");
		}
	}

	public void run() {
		try {
			// Blocks this thread until a client connects; closing the server socket in closeServer
			// makes it throw.
			this.clientSocket = server.accept();
			this.clientFound = true;
			// notifyObservers does nothing unless setChanged ran first; the observers run on this
			// accept thread.
			this.setChanged();
			this.notifyObservers(clientSocket);
		} catch (Exception e) {
			// Timeout oder Server geschlossen
			this.setChanged();
			this.notifyObservers(e);
		}
	}

	public void closeServer() throws IOException {
		if (this.server != null) {
			this.server.close();
		}
		// Removes all observers, so a later listen starts with an empty observer list.
		deleteObservers();
		this.clientSocket = null;
		this.clientFound = false;
		this.serverInitialized = false;
	}

	@Override
	public String toString() {
		String result = "Serverstatus: \n";
		if (this.server != null) {
			result += "Server ist nicht mehr null \n";
			if (server.isClosed()) {
				result += "Server ist geschlossen \n";
			} else {
				result += "Server ist offen \n";
			}
		} else {
			result += "Server ist genullt";
		}
		if (this.clientSocket != null) {
			result += "Gensocket ist nicht mehr null \n";
		} else {
			result += "Gensocket ist null \n";
		}
		return result;
	}
}
