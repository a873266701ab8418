import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

public class ReadFile extends Applet {
	static final long serialVersionUID = 242451;
	private LinkedList lines = new LinkedList();
	private int curLine;


	/**
	 * Loads every line into memory at once. An IOException, or a missing file, is printed, and any
	 * lines read before it are kept.
	 */
	ReadFile(String fname) {
		String line;
		try {
			InputStream is = getClass().getResourceAsStream(fname);
			if (is == null) throw new IOException(fname+" not found");
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
	        while ((line = br.readLine()) != null)
	          lines.add(line);
	        is.close();
	    } catch (IOException e) {
	        System.out.println("IOException: "+e);
	    }
	    this.curLine = 0;
	}

	/**
	 * Returns the next line, or null when the lines are used up, until rewind is called.
	 */
	public synchronized String get() {
		if(curLine >= lines.size()) return null;
		return (String)lines.get(curLine++);
	}

	public synchronized void rewind() {
		curLine = 0;
	}
}
