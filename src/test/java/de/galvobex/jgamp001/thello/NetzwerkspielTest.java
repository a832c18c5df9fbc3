/*
 * Plays one round trip over a real loopback socket. The server side is set up as in server mode
 * with Rot local, and the test itself acts as the remote Blau partner using object streams. A red
 * click must be sent as a NetworkMove, and a partner's NetworkMove must show up on the board and
 * in the notation. An object of any other class must end the receiving thread.
 */
package de.galvobex.jgamp001.thello;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import de.flothow.jago.netobj.NetworkMove;
import de.flothow.jago.netobj.Spielertyp;
import de.galvobex.jgamp001.thello.networking.Netzwerkserver;
import de.galvobex.jgamp001.thello.networking.Netzwerkspieler;

class NetzwerkspielTest {

	@Test
	void zuegeGehenUeberDenSocketHinUndHer() throws Exception {
		// wie "server PORT": Rot spielt hier, Blau ist der Partner am anderen Ende
		final Netzwerkserver server = Netzwerkserver.getServer();
		// Port 0 lets the operating system choose a free port, which is read back through
		// getLocalPort.
		server.initServer(0, 10000);
		server.listenForClient();
		try (Socket partner = new Socket("127.0.0.1", server.getServerSocket().getLocalPort())) {
			// ObjectInputStream's constructor blocks until it reads the header that
			// ObjectOutputStream writes on construction. So the partner writes its header before
			// the control opens its streams.
			final ObjectOutputStream partnerSendet = new ObjectOutputStream(partner.getOutputStream());
			for (int i = 0; i < 100 && !server.isClientFound(); i++)
				Thread.sleep(50);
			final Netzwerkspieler netzwerkspieler = Netzwerkspieler.getNetzwerkspieler();
			netzwerkspieler.setSocket(server.getClientSocket());
			final FlexibleThelloControl control = Thello.netzwerkspielStarten(netzwerkspieler,
					Spielertyp.LokalerSpieler, Spielertyp.FernerSpieler);
			control.startFreigeben(true);
			// The partner opens its input stream only after the control's side exists and has
			// written its own header.
			final ObjectInputStream partnerEmpfaengt = new ObjectInputStream(partner.getInputStream());
			try {
				control.whenMousePressed((byte) 5, (byte) 4);
				final NetworkMove gesendet = (NetworkMove) partnerEmpfaengt.readObject();
				assertEquals(5, gesendet.getMove().getCol());
				assertEquals(4, gesendet.getMove().getRow());
				// The first move carries sequence number 1 and names player 2, Blau, as next.
				assertEquals(1, gesendet.getMove().getSeqNr());
				assertEquals(2, gesendet.getNextPlayer());

				// Blaus Antwort d6
				partnerSendet.writeObject(new NetworkMove((byte) 3, (byte) 5, (byte) 2, (byte) 1));
				partnerSendet.flush();
				for (int i = 0; i < 100 && control.board.getGame().getMovesDone() < 2; i++)
					Thread.sleep(50);
				assertEquals(2, control.board.getGame().getMovesDone());
				// The reply d6 is column 3, row 5, with sequence number 2 and player 1 next. It
				// flips Rot's stone at b[3][4] to Blau.
				assertEquals(2, control.board.getGame().b[3][4]);
				assertEquals(1, control.board.getGame().currentPlayer());
				assertEquals("2. Blau: d6", control.notation.zuege.get(1));

				// ein Objekt einer fremden Klasse beendet den Empfang (ohne den Dialog zum Abbruch)
				netzwerkspieler.deleteObserver(control);
				partnerSendet.writeObject(new java.util.Date());
				partnerSendet.flush();
				// This waits up to 5 s for the receiving thread to finish.
				netzwerkspieler.t.join(5000);
				assertFalse(netzwerkspieler.t.isAlive());
			} finally {
				control.spielAbbrechen();
			}
		} finally {
			// The server socket is closed even if the game setup or an assertion fails.
			server.closeServer();
		}
	}
}
