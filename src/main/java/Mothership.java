/*
 * Sends newline-terminated text lines over TCP to the host in the hotseat.host system property, on
 * port 9999; an empty host makes every method return at once. Connect errors are swallowed,
 * leaving out null.
 */
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.AccessControlException;

public class Mothership {

    private static int port = 9999;
    private static String host = System.getProperty("hotseat.host", "203.0.113.10");
    protected Socket socket = null;
    protected DataOutputStream out = null;
 
    public Mothership() {
	if (host.equals("")) { return; }
	initsocket();
    }
    
    public void send(String msg) {
	if (host.equals("")) { return; }
	try {
	    out.writeBytes(msg + "\n");
	} catch (IOException  e) {
	    initsocket();
	} catch (NullPointerException e) { 
	    initsocket();
	}    
    }

    private void initsocket() {
	if (host.equals("")) { return; }
	try {
	    socket = new Socket(host, port);
	    out = new DataOutputStream(socket.getOutputStream());
	} catch (UnknownHostException e) {
	    return;     
	} catch (IOException e) {
	    return;     
	} catch (AccessControlException e) {
	    return;
	}
    }
}
