/*
 * Drives scripted communication frames kept in two lists: list 0 holds one fixed "Simulation
 * Paused" frame and list 1 holds frames queued from a script. parse reads marker-delimited blocks
 * from a ReadFile and calls add at each %end, which builds a CommsFrame stamped with the current
 * time and radar frame. nextFrame steps through list 1, handing each frame's damage string to
 * parent.damage, and empties the queue after the last one. focus picks which list paint draws, and
 * checkMouse hit-tests the prompt area of the current queued frame.
 */
import java.awt.Graphics;
import java.util.LinkedList;

import javax.swing.JPanel;

public class Comms extends JPanel {
    
    static final long serialVersionUID = 242442;

    private Scenario parent;
    private String Home;

    /**
     * Current frame index for each of the two lists; list 0 stays at 0.
     */
    private int[] curFrame = {0,0};
    private LinkedList[] frames = { null, null };
    private int focus = 0;

    public Comms (Scenario parent, String home) {
	super();
	
	this.parent = parent;
	this.Home = home;

	frames[0] = new LinkedList();
	frames[1] = new LinkedList();
	CommsFrame f = new CommsFrame();
	
	f.text = new CommsText("\n  Simulation Paused  \n\n");
	f.icon = null;
	f.arrow = null;
	f.msg = 0;

	frames[0].add(f);
	curFrame[0] = curFrame[1] = 0;

    }


    synchronized public boolean queued() { return (frames[1].size() > 0); }
    


    synchronized public int nextFrame() {

	if (frames[1].size() > 0) {

	    // curFrame[1] stays below the size because clear resets it to 0 once the last frame is
	    // passed.
	    CommsFrame f = (CommsFrame) frames[1].get(curFrame[1]);

	    parent.damage.add(f.dmg, f.time, f.radimg);

	    curFrame[1]++;

	    if (curFrame[1] >= frames[1].size()) {
		clear();
	    } 

	    // Returns the message number of the frame just left, or 0 when nothing is queued.
	    return f.msg;
	}
	return 0;
    }


    synchronized public boolean checkMouse(int x, int y) {

	if (frames[1].size() > 0) {

	    CommsFrame f = (CommsFrame) frames[1].get(curFrame[1]);
	    int fx = f.text.getX();
	    int fy = f.text.getY();
	    
	    // Exclusive 200 by 40 box ending at the text corner; with the default 950,600 it accepts x
	    // 751 to 949 and y 561 to 599.
	    if ((fx-200 < x) && (x < fx) &&
		(fy - 40 < y) && (y < fy)) {
		return true;
	    }
	}

	return false;
    }

	
    synchronized public void focus (int f) { this.focus = f; }
    

    synchronized public void add(String num, String msg,  String icon, String arrow, String dmg, String slide) {

	CommsFrame f = new CommsFrame();
	int time = parent.curTime;
	    
	// A missing number gives 0; a non-numeric one throws NumberFormatException.
	if ((num != null) && (num.length() > 0)) {
	    f.msg  = Integer.parseInt(num);
	} else {
	    f.msg = 0;
	}
	f.text = new CommsText(msg);

	f.icon = new CommsIcon(parent, icon);

	f.arrow = new CommsArrow(arrow);
	
	f.proj = new CommsProjector(parent, slide);

	f.dmg  = dmg;
	f.time = time;
	// Captures the radar frame now, so the damage is later filed against the frame shown when it
	// was queued.
	f.radimg  = parent.radar.getLastFrameNumber();

	frames[1].add(f);
    }

    synchronized public void clear() {
	frames[1].clear();
	curFrame[1] = 0;
    }


    synchronized public void parse(ReadFile myfile) {

	String line;

	String num  = null;
	String msg  = null;
	String icon = null;
	String arrow = null;
	String dmg  = null;
	String slide = null;
	int state = 0;  
	
	// A marker line sets the state and then falls into the switch. Because the field is still
	// null, the marker only initialises it and is not stored. Later lines append, except num,
	// which keeps only the last line. Lines after %end are ignored until the next %comms.
	while (( line = myfile.get()) != null) {
	    

	    if (line.equals("%comms")) {

		msg = icon = arrow = num = dmg = slide = null;
		state = 1;
		
	    } else if (line.equals("%text")) {
		
		state = 2;
		
	    } else if (line.equals("%icon")) {
		
		state = 3;
		
	    } else if (line.equals("%arrow")) {
		
		state = 4;
		
	    } else if (line.equals("%damage")) {
		
		state = 5;
		
	    } else if (line.equals("%slide")) {
		
		state = 6;
		
	    } else if (line.equals("%end")) {

		state = 0;
		this.add(num, msg, icon, arrow, dmg, slide);

	    }
	    
	    switch (state) {
	    case 1:  if (num == null)  num  = ""; 
			   else { num = line; }
		break;

	    case 2:   if (msg == null)  msg  = ""; 
	    else { msg  = msg  + line + "\n"; }
		break;
		
	    // With one following line radar.gif, icon becomes Home/images/radar.gif; further lines are
	    // appended with no separator.
	    case 3:  if (icon == null)       icon = Home + "/images/";
	    else { icon = icon + line; }
		break;

	    case 4:  if (arrow == null)       arrow = "";
	    else {  arrow = arrow + line; }
		break;

	    case 5:  if (dmg == null)       dmg = "";
	    else {  dmg = dmg + line; }
		break;
	
	    case 6:  if (slide == null)       slide = Home + "/images/";
	    else {  slide = slide + line; }
		break;
		
		
	    }
	}
    }
    

    public void paint (Graphics g) {

	if (frames[focus].size() > 0) {

	    CommsFrame f = (CommsFrame) frames[focus].get(curFrame[focus]);
		
	    if (f.proj != null)  { f.proj.paint(g); }	

	    if (f.icon != null)  { f.icon.paint(g); }
		
	    if (f.text != null)  { 
		// Puts the box's bottom edge at the icon's top; without an image the icon y stays 670,
		// which makes CommsText recenter the box.
		if (f.icon != null) {
		    f.text.setY(f.icon.getY());
		} 
		f.text.paint(g);
	    
	    }

	    if (f.arrow != null) { f.arrow.paint(g); }


	}

    }
}
