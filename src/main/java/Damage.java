/*
 * Keeps damage reports parsed from "type,x,y,description" strings and labels those whose radar
 * frame equals the radar's current frame. Each add also has parent.warnings verify the report and
 * adds the result to parent.score.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;

import javax.swing.JPanel;

public class Damage extends JPanel {

    static final long serialVersionUID = 242448;

    private Font f = new Font("Serif", Font.BOLD, 10);
    private float transp = 0.8F;
    
    private Scenario parent;

    private LinkedList damage;

    public Damage (Scenario parent, String home) {
	
	super(); 

	this.parent = parent;

	damage = new LinkedList();
    }


    public void add(String dmg, int time, int image) {

	if (dmg == null) { return; }

	String[] s = dmg.split(",");
	// Any other field count drops the report, so the description cannot contain commas;
	// non-numeric fields throw NumberFormatException.
	if (s.length == 4) {

	    DamageReport dmginfo = new DamageReport();

	    dmginfo.type = Integer.parseInt(s[0]);
	    dmginfo.time = time;
	    dmginfo.x = Integer.parseInt(s[1]);
	    dmginfo.y = Integer.parseInt(s[2]);
	    dmginfo.descr = s[3];

	    // Time 0 takes the radar's current frame instead of the one passed in.
	    if (time == 0) {
		dmginfo.radimg = parent.radar.getCurFrameNumber();
	    } else { 
		dmginfo.radimg = image;
	    }

	    damage.add(dmginfo);

	    parent.score.incr(parent.warnings.verify(dmginfo));
	}
    }

    
    public void clear() { damage.clear(); }


    public void paint (Graphics g) {

	Graphics2D g2 = (Graphics2D) g;

	int simimg = parent.radar.getCurFrameNumber();

	for (int i = 0; i < damage.size(); i++) {

	    DamageReport dmg = (DamageReport) damage.get(i);

	    if (dmg.radimg == simimg) {
		
	 	dspDamageText(g2, dmg); 

	    }
	}
    }
    

    private void dspDamageText (Graphics2D g2, DamageReport dmg) {

	g2.setFont(f);

	int strlen = g2.getFontMetrics().stringWidth(dmg.descr) + 2;
	int h = g2.getFontMetrics().getHeight();
	// The label's right edge is the damage x and its bottom sits 20 pixels above the damage y.
	int x = dmg.x - strlen;
	int y = dmg.y - h - 20;

        Rectangle2D.Float box = new Rectangle2D.Float(x, y, strlen, h);

	g2.setColor(new Color(1.0f, 1.0f, 1.0f, transp));
        g2.fill(box);
	
	int[] xPoints = new int[4];
	int[] yPoints = new int[4];

	// The wedge runs from the box's bottom-right corner down to y+h+20, which is exactly the
	// damage point.
	xPoints[0] = x + strlen;     yPoints[0] = y + h;
	xPoints[1] = x + strlen - 5; yPoints[1] = yPoints[0];
	xPoints[2] = xPoints[0];     yPoints[2] = y + h + 20;
	xPoints[3] = x + strlen;     yPoints[3] = y + h;
	g2.fillPolygon(xPoints, yPoints, 4);

	g2.setColor(Color.black);
	g2.drawString(dmg.descr, x + 1, y + h - 2);
    }
}
