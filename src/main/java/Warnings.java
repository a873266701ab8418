/*
 * Manages storm warnings that a player drops on a map panel, covering placement, pick-up, expiry,
 * scoring against damage reports and summary statistics. A reusable cursor Warning tracks the one
 * being placed while placingwarning is set; placed, missed and removed warnings share one list and
 * encode their state in flag bits. verify and refund turn reports into score deltas, maint charges
 * upkeep and advances expiry, and paint draws palette icons, the cursor and live warning boxes
 * with a countdown.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;

import javax.swing.JPanel;

public class Warnings extends JPanel {
    
    static final long serialVersionUID = 242441L;

    private Scenario parent;
    
    /**
     * Lifetime of a placed warning in curTime ticks; paint shows time left in units of 100 ticks.
     */
    private int ExpTime = 3000;
    private String Home  ;
    private Image icons[] = { null, null };
    private LinkedList warnings;

    private boolean placingwarning = false;
    private Warning cursor = null;
    
    /**
     * Each table below is indexed by warning type, 0 or 1, matching the icon order loaded into
     * icons.
     */
    private int cost[]        = {  2000,  4000 };
    private int points[]      = { 10000, 20000 };
    private int leadtime[]    = {   100,   200 };
    private int maint[]       = {    50,    50 };
    private int partpoints[]  = {  2000, 10000 };
    private int partldtm[]    = {    50,   100 };


    public Warnings (Scenario P, String H) {
	parent = P;
	Home = H;
	icons[0] = P.loadImage(H+"/images/lightning.gif");
	icons[1] = P.loadImage(H+"/images/tornado.gif");
	warnings = new LinkedList();
	cursor = new Warning();
    }

    public synchronized void newWarning (int type, int x, int y) {
	placingwarning = true;
	cursor.x = x;
	cursor.y = y;
	cursor.flag = 0;
	cursor.type = type;
    }
    public boolean moveNew (int x, int y) {
	cursor.x = x;
	cursor.y = y;
	return placingwarning;
    }

    public synchronized void placeWarning (int x, int y) {
	if (placingwarning) {
	    // A warning whose top edge is at 570 or lower is discarded, since the palette icons are
	    // drawn from y 620; placement mode ends either way.
	    if (y < 620 - 50) {
		Warning W = new Warning();
		W.type = cursor.type;
		W.flag = 2; // displaying
		W.x = cursor.x;
		W.y = cursor.y;
		// A warning with issued 1000 expires at 4000, and its cost is taken from the score at
		// once.
		W.issued = Scenario.curTime+1;
		W.expires = W.issued+ExpTime;
		
		warnings.add(W);
		Scenario.score.decr(cost[W.type]);

		done();
	    }
	    else
		done();
	}
    }

    public synchronized void pickUpWarning (int x, int y) {
	if (!placingwarning) {
	    int W;
	    if ((W = findWarning(x,y, 2)) >= 0) {
		// picked up warning
		Warning wrg = (Warning)warnings.get(W);
		// Only a warning under 100 ticks old and with neither verified bit set can be picked up;
		// its cost is refunded and placement mode resumes from its old position.
		if (parent.curTime-wrg.issued<100 && (wrg.flag&0x30)==0) {
		    warnings.remove(W);
		    cursor.x = wrg.x;
		    cursor.y = wrg.y;
		    cursor.type = wrg.type;
		    Scenario.score.incr(cost[wrg.type]);
		    undone();
		}
	    }
	}
    }

    public synchronized void removeWarning (int x, int y) {
	int W;
	if ((W = findWarning(x,y, 2)) >= 0) {
	    Warning wrg = (Warning)warnings.get(W);
	    // Older warnings stay listed for statistics, and only have their low state bits swapped
	    // for the removed bit; young unverified ones are deleted and refunded, and placement mode
	    // is left as it was.
	    if (parent.curTime-wrg.issued>=100) {
		// clear the two low state bits and mark as removed
		wrg.flag = (wrg.flag&0xfffc) | 4;
		wrg.expires = parent.curTime;
	    }
	    else if ((wrg.flag&0x30)==0) {
		warnings.remove(W);
		cursor.type = wrg.type;
		Scenario.score.incr(cost[wrg.type]);
	    }
	}
    }

    public synchronized void clear () {
	warnings.clear();
    }

    public synchronized void expireAll () {
	for (int w=0; w<warnings.size(); ++w) {
	    Warning wrg = (Warning)warnings.get(w);
	    // Adding 2 to an active flag moves bit 2 to bit 4 while keeping the verification bits;
	    // missed markers keep bit 8 and gain bit 4.
	    if ((wrg.flag&2)==2)
		wrg.flag+=2;
	    else if ((wrg.flag&8)==8)
		wrg.flag = (wrg.flag&0xfffc) | 4;
	}
    }

    public synchronized void done() {
	placingwarning = false;
    }
    
    public synchronized void undone() {
	placingwarning = true;
    }

    public synchronized int verify (DamageReport R) {
	// stays true while no active warning covers the report
	boolean missed = true;
	int pt[] = { 0, 0 };
	
	// Types 0 and 1 are scored here; types 2 and 3 undo credit through refund, and anything else
	// scores 0.
	if (R.type <0 || R.type > 3)
	    return 0;

	if (R.type>1)
	    return refund(R);

	for (int w=0; w<warnings.size(); ++w) {
	    Warning wrg = (Warning)warnings.get(w);
	    // Each warning's box is widened by 3 pixels per side; for issued 1000 and report time
	    // 1500, ldt is 5, so a match of type 0 scores 10000+100*5 = 10500.
	    int ldt = (R.time - wrg.issued)/100;
	    if (R.x>=wrg.x-3 && R.x<=wrg.x+53 && R.y>=wrg.y-3 && R.y<=wrg.y+53)
		if (wrg.issued<=R.time && wrg.expires>=R.time) {
		    missed = false;
		    if (R.type==wrg.type) {
			// Credit is given only once per warning type within one report.
			if (pt[wrg.type]==0) {
			    wrg.flag |= 0x10; // verified
			    if (wrg.ver[R.type] == 0) wrg.ver[R.type] = R.time;
			    pt[wrg.type] = points[wrg.type]+leadtime[wrg.type]*ldt;
			}
		    }
		    else {
			if (pt[wrg.type]==0) {
			    wrg.flag |= 0x20; // partially verified
			    if (wrg.ver[R.type] == 0) wrg.ver[R.type] = R.time;
			    pt[wrg.type] = partpoints[wrg.type]+partldtm[wrg.type]*ldt;
			}
		    }
		}
	}
	if (missed) {
	    Warning W = new Warning();
	    W.flag = 8; // missed
	    // A missed report is recorded as a zero-length warning centred on the report, and costs
	    // the full points for its type.
	    W.x = R.x-25; W.y = R.y-25;
	    W.type = R.type;
	    W.issued = parent.curTime;
	    W.expires = W.issued;
	    W.ver[W.type] = W.issued;
	    warnings.add(W);
	    return -points[R.type];
	}
	else {
	    // A full match for the report's type cancels any partial credit from the other type.
	    if (pt[R.type]>0)
		pt[1-R.type] = 0;
	    return pt[0]+pt[1];
	}
    }

    public synchronized Statistics calcStats () {
	int leadsums[] = { 0, 0 };
	Statistics S = new Statistics();
	if (warnings.size()==0)
	    return S;

	for (int w=0; w<warnings.size(); ++w) {
	    Warning wrg = (Warning)warnings.get(w);
	    if ((wrg.flag&8)==8)
		++S.missed[wrg.type];
	    else {
		++S.issued[wrg.type];
		// Lead time for a verified warning is the earlier of its two verification times minus its
		// issue time.
		if ((wrg.flag&0x30)>0) {
		    ++S.verified[wrg.type];
		    int tp = wrg.type;
		    int l1 = 99999, l2 = 99999;
		    if (wrg.ver[0]>0) l1 = wrg.ver[0] - wrg.issued;
		    if (wrg.ver[1]>0) l2 = wrg.ver[1] - wrg.issued;
		    leadsums[tp] += ((l1<l2)?l1:l2);
		}
		else
		    ++S.nonverified[wrg.type];
	    }
	}
	double x;
	x = total(S.verified) + total(S.missed);
	// With 3 verified, 1 unverified and 1 missed, pod = 3/4 = 75, far = 1/4 = 25 and csi = 3/5 =
	// 60, each truncated to an int percent.
	S.pod       = (x>0)?(int)(total(S.verified)/x*100.0):0;
	x = total(S.issued);
	S.far       = (x>0)?(int)(total(S.nonverified)/x*100.0):0;
	x = total(S.issued) + total(S.missed);
	S.csi       = (x>0)?(int)(total(S.verified)/x*100.0):0;
	
	x = S.verified[0] + S.missed[0];
	S.leadtime[0] = (x>0)?leadsums[0]/(S.verified[0]+S.missed[0])/100:0;
	x = S.verified[1] + S.missed[1];
	S.leadtime[1] = (x>0)?leadsums[1]/(S.verified[1]+S.missed[1])/100:0;
	
	return S;
    }

    private int refund (DamageReport R) {
	// Report type 2 undoes type 0 scoring and type 3 undoes type 1; a covering missed marker is
	// deleted and its penalty returned, otherwise each verified credit is cleared and the sum
	// returned negated.
	int pt = R.type-2;
	int score = 0;
	for (int w=0; w<warnings.size(); ++w) {
	    Warning wrg = (Warning)warnings.get(w);
	    if (R.x>=wrg.x-3 && R.x<=wrg.x+53 && R.y>=wrg.y-3 && R.y<=wrg.y+53)
		if ((wrg.flag&8)==8) {
		    warnings.remove(w);
		    return points[pt];
		}
		else if ((wrg.flag&0x10)==0x10) {
		    int ldt = (wrg.ver[wrg.type] - wrg.issued)/100;
		    score += points[pt]+leadtime[pt]*ldt;
		    wrg.flag -= 0x10;
		    wrg.ver[wrg.type] = 0;
		}
		else if ((wrg.flag&0x20)==0x20) {
		    int ldt = (wrg.ver[1-wrg.type] - wrg.issued)/100;
		    score += partpoints[wrg.type]+partldtm[wrg.type]*ldt;
		    wrg.flag -= 0x20;
		    wrg.ver[1-wrg.type] = 0;
		}
	}
	return -score;
    }

    private double total (int tab[]) {
	float tot = 0;
	for (int t=0; t<tab.length; ++t)
	    tot += tab[t];
	return tot;
    }
    
    private int findWarning (int i, int j, int Mask) {
	// Searching from the end returns the most recently added warning when boxes overlap.
	for (int w=warnings.size()-1; w>=0; --w) {
	    Warning wrg = (Warning)warnings.get(w);
	    if ((wrg.flag&Mask)>0) {
		int L = wrg.x;
		int R = wrg.x + 50;
		int T = wrg.y;
		int B = wrg.y + 50;
		
		if (L <= i && R>=i && T<=j && B>=j)
		    return w;
	    }
	}
	return -1;
    }

    public synchronized int maint() {
	int cst = 0;
	int now = parent.curTime;
	for (int w=0; w<warnings.size(); ++w) {
	    Warning wrg = (Warning)warnings.get(w);
	    // Each call charges upkeep for every active warning and moves those past expiry to the
	    // removed state.
	    if ((wrg.flag&2)==2) {
		cst += maint[wrg.type];
		if (now >= wrg.expires)
		    wrg.flag+=2;
	    }
	    else if ((wrg.flag&8)==8) {
		if (now >= wrg.expires)
		    wrg.flag = (wrg.flag&0xfffc) | 4;
	    }
	}
	return cst;
    }

    public void paint (Graphics screen) {
	Graphics2D S = (Graphics2D) screen;
	S.drawImage(icons[0], 0, 620, null);
	S.drawImage(icons[1], 52, 620, null);
	if (placingwarning)
	    S.drawImage(icons[cursor.type], cursor.x, cursor.y, null);
	
	if (parent.isDone())
	    return;

	int now = parent.curTime;
	for (int w=0; w<warnings.size(); ++w) {
	    Warning wrg = (Warning)warnings.get(w);
	    // ttl counts whole 100-tick steps left; under 6, the box turns yellow or magenta and shows
	    // the number.
	    int ttl = wrg.expires/100 - now/100;
	    
	    if ((wrg.flag&1)==1)
		S.drawImage(icons[wrg.type], wrg.x, wrg.y, null);
	    else if ((wrg.flag&2)==2 && ttl>0) {
		Color c = Color.white;
		if (wrg.type!=0) c = Color.red;
		
		if (ttl<6) c = Color.yellow;
		if (ttl<6 && wrg.type!=0) c=Color.magenta;
		
		Rectangle2D.Float R1  = new Rectangle2D.Float(wrg.x, wrg.y, 50, 50);
		Rectangle2D.Float R2  = new Rectangle2D.Float(wrg.x+1, wrg.y+1, 48, 48);

		S.setColor(c);
		S.draw(R1); S.draw(R2);
		if (ttl<6 && ttl>0) {
		    Font f = new Font("Serif", Font.BOLD, 30);
		    S.setFont(f);
		    S.drawString(String.valueOf(ttl), wrg.x+2, wrg.y+25);
		}
	    }
	}
    }
}
