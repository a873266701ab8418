/*
 * Keeps three parallel frame sequences, one per radar product, and paints the selected product's
 * current frame with its color scale, step arrows and timestamp. fetchImage appends one image to
 * every product at once, so the three lists and numFrames stay the same length and one shared
 * curFrame index serves whichever product curRadar selects. The frame and product setters clamp or
 * wrap their inputs. After construction, every method that reads or changes the lists or indices,
 * paint included, holds the object lock, so the game thread's appends never interleave with the
 * event thread's navigation and repaints.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;

import javax.swing.JPanel;

public class Radar extends JPanel {
	static final long serialVersionUID = 242450;
	private Scenario parent = null;
	private String Home = null;
	/**
	 * Paint shows only a black background until the selected product has at least this many
	 * frames, which also keeps it from indexing an empty list.
	 */
	private int minFrames = 1;
	private int curFrame = 0;
	private int curRadar = 0;
	private LinkedList radars[] = {null,null,null};
	private int numFrames[] = {0,0,0};
	private Image colorLabels[] = {null,null,null};
	/**
	 * Slot 0 holds the left arrow and slot 1 the right; paint draws them only when both loaded.
	 */
	private Image arrows[] = {null,null,null};

	public Radar (Scenario parent, String Home) {
		this.parent  = parent;
		this.Home = Home;
		radars[0] = new LinkedList();
		radars[1] = new LinkedList();
		radars[2] = new LinkedList();
		numFrames[0] = numFrames[1] = numFrames[2] = 0;
		colorLabels[0] = parent.loadImage(Home+"/images/REF/scale2.png");
		colorLabels[1] = parent.loadImage(Home+"/images/SRM/scale2.png");
		colorLabels[2] = parent.loadImage(Home+"/images/VIL/scale2.png");
		arrows[0] = parent.loadImage(Home+"/images/arrow-left.gif");
		arrows[1] = parent.loadImage(Home+"/images/arrow-right.gif");
    }

	public synchronized int setFirstFrame() {
		curFrame = 0;
		return curFrame;
	}

	public synchronized int setLastFrame() {
		curFrame = numFrames[curRadar]-1;
		return curFrame;
	}

	/**
	 * Clamps into 0..last: with 5 frames, 7 gives 4 and -2 gives 0.
	 */
	public synchronized int setCurFrame(int requestedImage) {
		if(requestedImage >= numFrames[curRadar]) {
			this.curFrame = getLastFrameNumber();
		} else if(requestedImage < 0) {
			this.curFrame = 0;
		} else {
			this.curFrame = requestedImage;
		}
		return curFrame;
	}

	/**
	 * Scans every frame of the current product; the last one whose timestamp equals tm wins, and
	 * with no match the current frame stays.
	 */
	public synchronized int setCurFrame(String tm) {
		int curFrame = this.curFrame;
		for(int j=0; j<getNumberFrames(); j++) {
			if(((RadarImg)radars[curRadar].get(j)).tm.equals(tm))
				curFrame = j;
		}
		this.curFrame = curFrame;
		return curFrame;
	}

	public synchronized void clear() {
		curRadar = 0;
		curFrame = 0;
		radars[0].clear();
		radars[1].clear();
		radars[2].clear();
		numFrames[0] = numFrames[1] = numFrames[2] = 0;
	}

	public synchronized int getCurFrameNumber() {
		return curFrame;
	}

	public synchronized int getLastFrameNumber() {
		return numFrames[curRadar]-1;
	}

	/**
	 * Stops at the last frame instead of wrapping; getPrevFrame likewise stops at 0.
	 */
	public synchronized int getNextFrame() {
		curFrame++;
		if (curFrame >= numFrames[curRadar]) curFrame = getLastFrameNumber();
		return curFrame;
	}

	public synchronized int getPrevFrame() {
		curFrame--;
		if (curFrame < 0) curFrame = 0;
		return curFrame;
	}

	public synchronized int getNumberFrames() {
		return numFrames[curRadar];
	}

	/**
	 * The images load without the lock, so the event thread can change the frame or product
	 * meanwhile. The product order here is index 0 for REF, 1 for SRM and 2 for VIL, matching
	 * colorLabels and the mouse buttons.
	 */
	public void fetchImage(String fname) {
		RadarImg srm = new RadarImg();
		srm.tm = fname;
		srm.img = parent.loadImage(Home+"/images/SRM/"+fname);
		RadarImg ref = new RadarImg();
		ref.tm = fname;
		ref.img = parent.loadImage(Home+"/images/REF/"+fname);
		RadarImg vil = new RadarImg();
		vil.tm = fname;
		vil.img = parent.loadImage(Home+"/images/VIL/"+fname);
		synchronized(this) {
			radars[0].add(ref);
			numFrames[0]++;
			radars[1].add(srm);
			numFrames[1]++;
			radars[2].add(vil);
			numFrames[2]++;
			// Advances the view one step whenever it is short of the new last frame: with frames
			// 0..1 and curFrame 1, adding a third moves it to 2, so a viewer on the newest frame
			// follows new arrivals.
			if(curFrame < getLastFrameNumber()) curFrame++;
		}
	}

	public synchronized void setRadarType(int p) {
		this.curRadar = p;
	}

	/**
	 * Cycles the product 0, 1, 2, 0; flipRadarUp cycles the other way.
	 */
	public synchronized void flipRadarDown() {
		curRadar++;
		if(curRadar > 2) curRadar = 0;
	}

	public synchronized void flipRadarUp() {
		curRadar--;
		if(curRadar < 0) curRadar = 2;
	}

	public synchronized void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		if(numFrames[curRadar] < minFrames) {
			g2.setColor(Color.black);
			g2.fill(new Rectangle2D.Float(0,0,970,670));
			return;
		}
		RadarImg p = (RadarImg)radars[curRadar].get(curFrame);
		String tm = p.tm;
		Image frame = p.img;
		g2.setColor(Color.black);
		g2.fill(new Rectangle2D.Float(0,0,970,670));
		g2.drawImage(frame,0,0,null);
		// Positions are in panel coordinates; Scenario's mouse handler subtracts the panel's 15,20
		// origin, so its product and arrow hit boxes line up with these drawings.
		if(colorLabels[curRadar] != null) {
			g.drawImage(colorLabels[curRadar],888,21,null);
		}
		if(arrows[0] != null && arrows[1] != null) {
			g.drawImage(arrows[0],877,1,null);
			g.drawImage(arrows[1],941,1,null);
		}
		if(tm != null) {
			g2.setFont(new Font("Serif",Font.BOLD,16));
			g2.setColor(Color.white);
			g2.drawString(tm, 893, 15);
		}
	}

}
