/*
 * Runs the simulator as an applet: init stacks the game panels in a layered pane and reads the
 * script into an ordered list of timed scenes, and start launches a thread that loops updateGame,
 * sleeping frameRate milliseconds per tick. Each unpaused tick with no comms message queued adds
 * timeIncr to curTime, and scenes whose time has come are dispatched to the radar, comms, message
 * board or clock. Every 100 ticks one game minute passes, the score is charged and the display
 * repaints. Keyboard, mouse and focus handlers on the event thread drive radar navigation,
 * warnings and comms slides, whose returned codes nextSlide maps to game actions.
 */
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;

public class Scenario extends JApplet implements Runnable, KeyListener, 
												 FocusListener, MouseListener,
												 MouseMotionListener {
   static final long serialVersionUID = 242440;
   // Major game modules
   public static MessageBoard board;
   public static Comms comms;
   public static Damage damage;
   public static Warnings warnings;
   public static Score score;
   public static Radar radar;
   /**
    * Tick counter that scenes compare against; it stays at 0 until a comms slide returns code 100
    * and sets timeIncr to 1.
    */
   public static int curTime;
   public static String Player;

   /**
    * Minutes since midnight, 0..1439, set by a time scene and advanced once per 100 ticks.
    */
   private static int gameTime;

   // Location of game scripts and displays
   private static String Home = "data";
   
   private static String Title =
	   "HotSeat (V0.07) - The National Weather Service Warning Decision Simulator";

   private static ReadFile scriptFile;
   private static int DSPWDTH = 1000;
   private static int DSPHGHT = 700;

   // Current display in GUI
   private JLayeredPane display;

   // Scenes (game parts) are scripted
   private LinkedList scenes;

   // Current scene
   private Scene scene = null;
   private static int curScene;

   // Run states of the game
   private volatile boolean running = false;
   /**
    * Starts paused; focusGained unpauses and focusLost pauses, so the clock only runs while the
    * applet has focus.
    */
   private volatile boolean paused = true;
   private volatile boolean done = false;
   private volatile int timeIncr = 0;

   private static Thread scenario; 

   /**
    * Milliseconds slept per tick; the gamespeed parameter or a speed scene replaces it.
    */
   private static int frameRate = 70;


   // GUI methods

   public void init() {
   	   this.addFocusListener(this);
  	   this.addKeyListener(this);
       this.addMouseListener(this);
       this.addMouseMotionListener(this);

       // A missing or non-numeric parameter leaves -1, and only positive values replace the
       // default.
       int speed = -1;
       try { speed = Integer.parseInt(this.getParameter("gamespeed")); }
       catch (Exception e) {}
       if(speed > 0) frameRate = speed; 

	   display = new JLayeredPane();
	   display.setPreferredSize(new Dimension(DSPWDTH,DSPHGHT));
	   display.setBorder(BorderFactory.createTitledBorder(Title));
   	
	   comms = new Comms(this, Home);
	   comms.setBounds(15,20,970,670);
	   display.add(comms);

	   board = new MessageBoard(this, Home);
	   board.setBounds(15,20,970,670);
	   display.add(board);

	   damage = new Damage(this, Home);
	   damage.setBounds(15,20,970,670);
	   display.add(damage);

	   warnings = new Warnings(this, Home);
	   warnings.setBounds(15,20,970,670);
	   display.add(warnings);

	   score = new Score(this, Home);
	   score.setBounds(320,650,970,670);
	   display.add(score);

	   radar = new Radar(this, Home);
	   radar.setBounds(15,20,970,670);
	   display.add(radar);

	   getContentPane().add(display);

	   curTime = 0;
	   // Only the scene list is built here; nothing is dispatched until the thread from start
	   // calls updateGame.
	   parse(new ReadFile(Home+"/script"));
	   done = false;
   }

	public void start() {
		scenario= new Thread(this);
		scenario.start();
	}

	public synchronized void stop() {
  		// Clearing running ends the loop in run after its current tick; the thread is not
  		// interrupted.
  		scenario = null;
  		running = false;
	}

	public void run() {
		running = true;
		while(running) {
			updateGame();
			try{ Thread.sleep(frameRate); }
			catch(InterruptedException e) {}
			// Time freezes while paused or while comms has a queued message.
			if(!paused && !comms.queued()) {
				curTime += timeIncr;
				// With timeIncr at 1 and the default 70 ms sleep, a game minute takes at least 7
				// seconds of real time.
				if((curTime > 0) && ((curTime%100) == 0)) {
					gameTime++;
					// Wraps 23:59 back to 00:00.
					if(gameTime > (24*60-1)) gameTime = 0;
					score.settime(curTime);
					score.decr(warnings.maint());
					repaint();
				}
			}
		}
	}

	public boolean isDone() {
		return done;
	}


	/**
	 * Formats gameTime, which counts minutes, as two-digit hours and minutes. For example, 605
	 * becomes "10:05".
	 */
	public String fmtGameTime() {
		int time = gameTime;
		String min = Integer.toString(time%60);
		String hrs = Integer.toString(time/60);
		if(hrs.length() == 1) hrs = "0"+hrs;
		if(min.length() == 1) min = "0"+min;
		return hrs+":"+min;
	}

    // Parse the scene definitions in the script file
	private void parse(ReadFile scriptFile) {
		// Each line needs exactly three comma-separated fields, time,type,argument; other lines
		// are skipped, and a non-numeric first field throws NumberFormatException out of init.
		scenes = new LinkedList();
		String buf=null;
		curScene = 0;
		while((buf = scriptFile.get()) != null) {
			String args[] = buf.split(",");
			if(args.length == 3) {
				Scene scene = new Scene();
				scene.num = Integer.parseInt(args[0]);
				scene.typ = args[1];
				scene.arg = args[2];
				// File order is kept; updateGame stops at the first scene whose time is still
				// ahead, so a later line with an earlier time waits behind it.
				scenes.add(scene);
			}
		}
	}

	// Walk through the scene events and call the appropriate
	// parts of for the scene readiness
    private void updateGame() {
   	   	boolean updateMade = false;
    	
    	// Check board messages
        if(board.update()) updateMade = true; 
	    // Once every scene has run, running is cleared and the game loop ends.
	    if(curScene < scenes.size()) {
   			scene = (Scene)scenes.get(curScene);
			// Dispatches all scenes due by curTime in one call, so several lines with the same
			// time fire on one tick.
			while(scene.num <= curTime) {
	  		   	if(scene.typ.equals("radar")) {
			   		radar.fetchImage(scene.arg);
				} else if(scene.typ.equals("comms")) {
			   		comms.parse(new ReadFile(Home+"/"+scene.arg));
				} else if(scene.typ.equals("message")) {
			   		board.parse(new ReadFile(Home+"/"+scene.arg));
				} else if(scene.typ.equals("end")) {
			   		// Only stops the loop; remaining scenes due on this tick are still dispatched.
			   		running = false;
				} else if(scene.typ.equals("time")) {
	   				int hrs = Integer.parseInt(scene.arg);
				    // The argument is HHMM: 1430 gives 14*60+30 = 870 minutes.
				    gameTime = (hrs/100)*60 + (hrs%100);
				} else if(scene.typ.equals("speed")) {
					frameRate = Integer.parseInt(scene.arg);
				}
			   	updateMade = true;
			   	curScene++;
			   	if(curScene >= scenes.size()) break;
			   	scene = (Scene)scenes.get(curScene);
	   		}
			if(updateMade) repaint();
		} else running = false;
	}

	// Reports statistics on warnings issued
	private void viewStats() {
	    Statistics s = warnings.calcStats();
		// Index 0 holds SVR and 1 TOR counts, matching the warning types created in mousePressed.
		String str = "                                "+
			"Warning Statistics"+
			"                             \n";
		str = str + "\nSVRs\n";
		str = str + "\n    Issued: "+s.issued[0];
		str = str + "\n    Verified: "+s.verified[0];
		str = str + "\n    Lead Time: "+s.leadtime[0]+" minutes";
		str = str + "\n    Missed: "+s.missed[0];
		str = str + "\n";
		str = str + "\nTORs\n";
		str = str + "\n    Issued: "+s.issued[1];
		str = str + "\n    Verified: "+s.verified[1];
		str = str + "\n    Lead Time: "+s.leadtime[1]+" minutes";
		str = str + "\n    Missed: "+s.missed[1];
		str = str + "\n";
		str = str + "\nPOD: "+s.pod+"%";
		str = str + "\nFAR: "+s.far+"%";
		str = str + "\nCSI: "+s.csi+"%";
		comms.add(null, str, null, null, null, null);
	}

	public void keyPressed(KeyEvent e) {
		switch(e.getKeyCode()) {
			case KeyEvent.VK_LEFT:
				radar.getPrevFrame();
				break;
			case KeyEvent.VK_RIGHT:
				radar.getNextFrame();
				break;
			case KeyEvent.VK_SPACE:
				nextSlide();
				break;
			case KeyEvent.VK_UP:
				radar.flipRadarUp();
				break;
			case KeyEvent.VK_DOWN:
				radar.flipRadarDown();
				break;
			case KeyEvent.VK_S:
				viewStats();
				break;
			default: break;
		}
		repaint();
	}
	
	public void keyReleased(KeyEvent e) { }
	public void keyTyped(KeyEvent e) { }
	
	public void focusGained(FocusEvent e) {
		paused = false;
		comms.focus(1);
		repaint();
	}
	
	public void focusLost(FocusEvent e) {
		paused = true;
		comms.focus(0);
		repaint();
	}
	
	// User mouse events
	public void mousePressed(MouseEvent e) {
		// While paused, a click only asks for focus; focusGained then unpauses, and the click
		// itself is not acted on.
		if(paused) {
			requestFocus();
		} else {
			// The 15,20 offset is the panels' origin inside the layered pane, so x and y match the
			// coordinates Radar and the other panels draw in.
			int x = e.getX()-15;
			int y = e.getY()-20;
			int button = e.getButton();
			int mod = e.getModifiersEx();

			// Tests run in order and the first match wins, so a comms hit takes precedence over
			// the radar buttons and warnings.
			if(comms.checkMouse(x, y))
				nextSlide();
			else if(x > 887 && x < 949 && y > 20 && y < 35) { // REF button
				radar.setRadarType(0);
			} else if(x > 887 && x < 949 && y > 35 && y < 50) { // SRM button
				radar.setRadarType(1);
			} else if(x > 887 && x < 949 && y > 50 && y < 65) { // VIL button
				radar.setRadarType(2);
			} else if(x > 894 && x < 942 && y > 65 && y < 280) { // Color label
				radar.flipRadarDown();
			} else if(x > 882 && x < 892 && y > 1 && y < 18) {  // Backward
				radar.getPrevFrame();
			} else if(x > 945 && x < 955 && y > 1 && y < 18) {  // Forward
				radar.getNextFrame();
			} else if((x > -2 && x < 52) && (y > 618 && y < 672)) {
				if(button == MouseEvent.BUTTON1 && running) warnings.newWarning(0, x, y);
			} else if((x > 50 && x < 104) && (y > 618 && y < 672)) { 
				if(button == MouseEvent.BUTTON1 && running) warnings.newWarning(1, x, y);
			} else if(running &&
					 button == MouseEvent.BUTTON1 &&
					 mod == MouseEvent.BUTTON1_DOWN_MASK) {
				warnings.pickUpWarning(x, y);
			} else if(running &&
					button == MouseEvent.BUTTON1 &&
					mod == (MouseEvent.BUTTON1_DOWN_MASK+InputEvent.CTRL_DOWN_MASK)) {
				warnings.removeWarning(x, y);
			} else if(running && button == MouseEvent.BUTTON3) {
				warnings.removeWarning(x, y);
			} else if(button == MouseEvent.BUTTON2) {
				String str = "x="+x+",y="+y;
				if(!running) board.clear();
				board.add(str, 40, 10, 10);
			}
			repaint();
		}
	}
	
	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) { }
	
	public void mouseReleased(MouseEvent e) {
		int x = e.getX()-15;
		int y = e.getY()-20;
		if(e.getButton() == MouseEvent.BUTTON1) {
			// Every left release is forwarded, whatever the press did.
			warnings.placeWarning(x, y);
			repaint();
		}
	}
	public void mouseClicked(MouseEvent e) { }
	public void mouseMoved(MouseEvent e) { }
	
	public void mouseDragged(MouseEvent e) {
		int x = e.getX()-15;
		int y = e.getY()-20;
		if(warnings.moveNew(x, y))
			repaint();
		}

	public Image loadImage(String filename) {
		try {
			// A missing resource makes getResource return null and the ImageIcon constructor
			// throw, so callers get null and must check for it, as Radar does for its labels and
			// arrows.
			return new ImageIcon(getClass().getResource(filename)).getImage();
		} catch(NullPointerException e) {
			return null;
		}
	}

	private void nextSlide() {
		// Codes 100-103 control stations and game end, 200-202 pick a radar product, 300 asks the
		// name, and 1-99 select a radar frame.
		int frame = comms.nextFrame();
		switch(frame) {
			case 100: // new station
				warnings.clear();
				score.clear();
				// A new station jumps to the newest frame and sets timeIncr to 1, which starts the
				// clock.
				radar.setLastFrame();
				timeIncr = 1;
				break;
			case 101: // left last station
				warnings.clear();
				break;
			case 102: // The end
				done = true;
				viewStats();
				Statistics s = warnings.calcStats();
				// Integer average: lead times 12 and 7 give 9; incr(0) just returns the current
				// score.
				int avg = (s.leadtime[0] + s.leadtime[1])/2;
				// Player is set only by code 300, so that slide has to come earlier for a name to
				// be sent.
				new Mothership().send(Player+","+score.incr(0)+","+avg);
				break;
			case 103:
				radar.clear();
				damage.clear();
				warnings.expireAll();
				break;
			case 200: // Switch radar to ref
				radar.setRadarType(0);
				break;
			case 201: // Switch radar to srm
				radar.setRadarType(1);
				break;
			case 202: // Switch radar to vil
				radar.setRadarType(2);
				break;
			case 300: // This gets the players name
				Player = JOptionPane.showInputDialog
					(this, "What is your name?", "Enter your name",
					JOptionPane.QUESTION_MESSAGE);
				// Cancel gives null; that, an empty or all-space name, or the literal text null
				// becomes Guest.
				if (Player == null || Player.matches("^( *|null)$")) Player = "Guest";
				break;
			default: // switch to radar at the beginning of the message by subtracting 1
				// Frame codes are 1-based: code 5 shows index 4, and setCurFrame clamps to the
				// frames loaded; 0 and unlisted codes do nothing.
				if(frame > 0 && frame < 100)
					radar.setCurFrame(frame-1);
				break;
		}
	}
}
