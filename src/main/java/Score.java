/*
 * Draws the score and game clock strip for Scenario, which resets points to 250000 through clear
 * on each new station, subtracts the per-minute charge via decr and reads the total back with
 * incr(0). The clock text comes from the parent's fmtGameTime.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class Score extends JPanel {
	static final long serialVersionUID = 242452;
	private Scenario parent = null;
	private String Home = null;
	private Font f = new Font("Serif",Font.BOLD,20);
	private int points;
	private int curtime;
	
	public Score (Scenario parent, String Home) {
		this.parent = parent;
		this.Home = Home;
		clear();
    }
	
	public synchronized void clear() {
		points = 250000;
	}
	
	public synchronized int decr(int pts) {
		points -= pts;
		return points;
	}
	
	public synchronized int incr(int pts) {
		points += pts;
		return points;
	}
	
	public synchronized void settime(int ctime) {
		curtime = ctime;
	}
	
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		g2.setColor(Color.black);
		// Blacks out the text band first so the previous score and time don't show through.
		g2.fill(new Rectangle2D.Float(0,15,515,25));
		g2.setColor(Color.white);
		g2.setFont(f);
		g2.drawString("Score: "+points, 10, 36);
		String time = parent.fmtGameTime();
		g2.drawString("Time: "+time, 170, 36);
	}

}
