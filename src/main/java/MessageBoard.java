/*
 * Keeps timed text messages and draws every line horizontally centred on a point that drifts by
 * dx,dy each tick. Messages come from the two direct add overloads or from parse, which reads
 * %message blocks from a ReadFile and hands the collected strings to the string-based add. update
 * ages every message by one tick, removes those past their count and reports whether any were
 * removed.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.LinkedList;

import javax.swing.JPanel;

public class MessageBoard extends JPanel {

	static final long serialVersionUID = 242449;

	private Scenario parent;
	private String Home;

	private LinkedList messages;
	private Font defFont;

	public MessageBoard(Scenario parent, String home) {
		super();

		this.parent = parent;
		this.Home = home;

		defFont = new Font("Serif", Font.BOLD, 12);
		messages = new LinkedList();

	}

	synchronized public void add(String text, int x, int y, int count, Font font, int dx,
			int dy) {
		if (text == null) {
			return;
		}
		Message msg = new Message();
		msg.text = text.split("\n");
		msg.font = font;
		msg.count = count;
		msg.x = x;
		msg.y = y;
		msg.dx = dx;
		msg.dy = dy;

		messages.add(msg);
	}

	synchronized public void add(String text, int x, int y, int count) {
		if (text == null) {
			return;
		}
		Message msg = new Message();
		msg.text = text.split("\n");
		msg.x = x;
		msg.y = y;
		msg.count = count;
		msg.font = defFont;
		msg.dx = 0;
		msg.dy = 0;
		messages.add(msg);
	}

	public void add(String text, String font, String loc, String count) {
		Message msg = new Message();

		if (text == null) {
			return;
		}
		msg.text = text.split("\n");

		msg.font = defFont;
		// The font needs "name,size" and is always bold; any other shape keeps the 12 point
		// default.
		if (font != null) {
			String[] txt = font.split(",");
			if (txt.length == 2) {
				msg.font = new Font(txt[0],

				Font.BOLD, Integer.parseInt(txt[1]));
			}
		}

		msg.dx = msg.dy = msg.x = msg.y = 0;
		if (loc != null) {
			String[] l = loc.split(",");

			// Cases fall through: "400,100,0,-2" sets dy -2, dx 0, y 100 and x 400, a message
			// rising 2 pixels a tick. One field sets only x.
			switch (l.length) {
			case 4:
				msg.dy = Integer.parseInt(l[3]);
			case 3:
				msg.dx = Integer.parseInt(l[2]);
			case 2:
				msg.y = Integer.parseInt(l[1]);
				msg.x = Integer.parseInt(l[0]);
				break;
			case 1:
				msg.x = Integer.parseInt(l[0]);
				break;
			}
		}
		// The lifetime defaults to 50 ticks; a non-numeric count throws NumberFormatException.
		msg.count = 50;
		if (count != null) {
			msg.count = Integer.parseInt(count);
		}
		messages.add(msg);
	}

	private int strLength(Graphics2D g, String s) {
		return g.getFontMetrics().stringWidth(s);
	}

	synchronized public void clear() {
		messages.clear();
	}

	synchronized public void parse(ReadFile myfile) {

		String line;

		String count = null;
		String text = null;
		String loc = null;
		String font = null;

		int state = 0;

		while ((line = myfile.get()) != null) {

			if (line.equals("%message")) {

				text = loc = font = count = null;
				state = 1;

			} else if (line.equals("%text")) {

				state = 2;

			} else if (line.equals("%font")) {

				state = 3;

			} else if (line.equals("%location")) {

				state = 4;

			} else if (line.equals("%count")) {

				state = 5;

			} else if (line.equals("%end")) {

				state = 0;
				this.add(text, font, loc, count);

			}

			// A marker line falls in here and turns null into an empty string, so it is not
			// stored; text then appends each line with a newline, while font, location and count
			// keep only their last line.
			switch (state) {
			case 2:
				if (text == null)
					text = "";
				else {
					text = text + line + "\n";
				}
				break;

			case 3:
				if (font == null)
					font = "";
				else {
					font = line;
				}
				break;

			case 4:
				if (loc == null)
					loc = "";
				else {
					loc = line;
				}
				break;

			case 5:
				if (count == null)
					count = "";
				else {
					count = line;
				}
				break;
			}
		}
	}

	synchronized public boolean update() {
		boolean deleted = false;
		for (int i = 0; i < messages.size(); i++) {
			Message msg = (Message) messages.get(i);
			msg.ticks++;
			// A count of 50 survives 50 updates and is removed on the 51st.
			if (msg.ticks > msg.count) {
				deleted = true;
				messages.remove(i);
				// the next message has moved into slot i
				i--;
			}
		}
		return deleted;
	}

	synchronized public void paint(Graphics g) {

		Graphics2D g2 = (Graphics2D) g;
		for (int i = 0; i < messages.size(); i++) {
			Message msg = (Message) messages.get(i);

			g2.setFont(msg.font);
			g2.setColor(Color.white);

			// With dy -2, after 10 ticks the message is drawn 20 pixels above its start.
			int xx = msg.x + msg.ticks * msg.dx;
			int yy = msg.y + msg.ticks * msg.dy;

			int h = g2.getFontMetrics().getHeight();
			for (int j = 0; j < msg.text.length; j++) {
				String s = msg.text[j];
				g2.drawString(s, xx - strLength(g2, s) / 2, yy + j * h);
			}
		}
	}
}
