/*
 * Builds the Scenario panel, initializes it, places it in a window that exits the program on
 * close, then starts it.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class hotseat {
    public static void main (String args[]) {
	Scenario S = new Scenario();
	Frame F = new Frame("HotSeat v0.07");
	F.addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e) { System.exit(0); }});

	S.init();
	F.add(S, BorderLayout.CENTER);
	F.pack();
	F.setVisible(true);

	S.start();
    }
}
