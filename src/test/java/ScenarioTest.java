/*
 * Drives Scenario through the applet lifecycle with a fake stub and replays key and mouse events
 * against it, then checks score, radar frames, clock, statistics and messages. The tests then
 * check the Warnings and parsing rules directly. Scenario keeps comms, radar, board, warnings,
 * score, curTime and Player in static fields, so each test builds a fresh scenario and the @After
 * hook stops the running one. Private state is read by reflection through field. Asynchronous
 * effects are polled with waitFor. A modal name dialog must have an answer thread running before
 * the key that opens it is pressed.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.LinkedList;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * One test a job of the simulator, through Scenario as hotseat joins it, then the rules they rest
 * on. Coordinates given to the mouse helpers are in map (panel) space.
 */
public class ScenarioTest {
    static final int SPACE = KeyEvent.VK_SPACE;
    /**
     * The scenario under test; only start and the window test assign it, so tests that only call
     * create leave it null.
     */
    Scenario game;

    @After public void stopGame() throws Exception {
	if (game != null) game.stop();
	// Gives the stopped scenario a moment before the next test reuses the same static fields.
	Thread.sleep(100);
    }

    /** Creates and inits the scenario with an applet host's gamespeed, and starts its script. */
    Scenario start(String speed) throws Exception {
	game = create(speed);
	game.start();
	// Returns only once the script has filled the comms queue, so callers can step it with SPACE
	// at once.
	waitFor(() -> Scenario.comms.queued());
	return game;
    }

    static Scenario create(final String speed) {
	Scenario s = new Scenario();
	// The stub answers only the gamespeed parameter, with speed passed through unchanged, so a
	// null speed reaches the scenario as null; every other lookup gets null.
	s.setStub(new AppletStub() {
	    public boolean isActive() { return true; }
	    public URL getDocumentBase() { return null; }
	    public URL getCodeBase() { return null; }
	    public String getParameter(String name) { return name.equals("gamespeed") ? speed : null; }
	    public AppletContext getAppletContext() { return null; }
	    public void appletResize(int w, int h) { }
	});
	// init runs without start, so the rule tests at the end work on the statics without the script
	// running.
	s.init();
	return s;
    }

    static void waitFor(BooleanSupplier b) throws Exception {
	// Polls every 5 ms at most 6000 times, about 30 seconds; the final assert makes a timeout fail
	// the test instead of hanging it.
	for (int i = 0; i < 6000 && !b.getAsBoolean(); i++) Thread.sleep(5);
	assertTrue(b.getAsBoolean());
    }

    static Object field(Object o, String name) throws Exception {
	// A Class argument reads a static field with a null receiver; getDeclaredField finds only
	// fields declared on that exact class.
	Class c = (o instanceof Class) ? (Class) o : o.getClass();
	Field f = c.getDeclaredField(name);
	f.setAccessible(true);
	return f.get(o instanceof Class ? null : o);
    }

    /** Presses a key on the event thread, as the window does, so the name dialog is shown from there. */
    void key(int code) {
	// invokeAndWait blocks until keyPressed returns, so effects are visible when key returns; a
	// modal dialog opened by the handler keeps it blocked until answer closes it.
	try { SwingUtilities.invokeAndWait(() -> game.keyPressed(new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED))); }
	catch (Exception e) { throw new RuntimeException(e); }
    }

    MouseEvent mouse(int id, int x, int y, int button, int mods) {
	// Shifts map coordinates by 15 and 20 into component space, so click(300, 300) sends an event
	// at 315, 320.
	return new MouseEvent(game, id, 0, mods, x + 15, y + 20, 1, false, button);
    }

    void click(int x, int y, int button, int mods) {
	// Sends only the press; dragTo supplies the drag and release that finish a pick-up or drop.
	game.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, x, y, button, mods));
    }

    void dragTo(int x, int y) {
	game.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, x, y, 0, InputEvent.BUTTON1_DOWN_MASK));
	game.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1, 0));
    }

    /** Drags the SVR (0) or TOR (1) icon from the bar to x,y. */
    void drop(int type, int x, int y) {
	// The bar icons sit at y 640, x 25 for SVR and 77 for TOR (25 + 52 * 1).
	click(25 + 52 * type, 640, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK);
	dragTo(x, y);
    }

    /**
     * Loops until the queue is empty, so each SPACE must consume a frame or this never returns.
     */
    void passAll() {
	while (Scenario.comms.queued()) key(SPACE);
    }

    /**
     * Incrementing by zero reads the current total without changing it.
     */
    static int score() { return Scenario.score.incr(0); }

    /** Answers the next name dialog with the given text. */
    static void answer(final String name) {
	// Runs apart from the test thread because key blocks while the modal dialog is open; it must
	// be started before that key.
	new Thread(() -> {
	    Window asked = null; // answered again until it closes: showing resets the value
	    // Checks every 10 ms for about 30 seconds, and stops once a dialog it found is no longer
	    // showing.
	    for (int i = 0; i < 3000 && (asked == null || asked.isShowing()); i++) {
		for (Window w : Window.getWindows())
		    if (w instanceof JDialog && w.isShowing()) {
			asked = w;
			// Assumes the dialog's first content component is the JOptionPane; the values are set
			// on the event thread.
			JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
			SwingUtilities.invokeLater(() -> { p.setInputValue(name); p.setValue(JOptionPane.OK_OPTION); });
		    }
		try { Thread.sleep(10); } catch (InterruptedException e) { return; }
	    }
	}).start();
    }

    static BufferedImage paint(JComponent c) {
	// Pixels the component does not paint keep alpha 0, which the damage test uses to tell an
	// empty frame.
	BufferedImage img = new BufferedImage(970, 670, BufferedImage.TYPE_INT_ARGB);
	c.paint(img.getGraphics());
	return img;
    }

    /** The product the radar shows, told by the placeholder frame's colour. */
    static String product() {
	int rgb = paint(Scenario.radar).getRGB(100, 100);
	int r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, b = rgb & 255;
	// Pure red 0xffff0000 gives r 255, g 0, b 0: green does not dominate and red exceeds blue, so
	// SRM.
	return (g > r && g > b) ? "REF" : (r > b) ? "SRM" : "VIL";
    }

    static String lastCommsText() throws Exception {
	// Index 1 of the frames array is the queue the tests inspect; its last element is the frame
	// added most recently.
	LinkedList q = ((LinkedList[]) field(Scenario.comms, "frames"))[1];
	return String.join("\n", ((CommsFrame) q.getLast()).text.str);
    }

    // 1. Start
    @Test public void startOpensTheWindowAndRunsTheScript() throws Exception {
	hotseat.main(new String[0]);
	Frame f = null;
	for (Frame w : Frame.getFrames())
	    if (w.isShowing() && w.getTitle().startsWith("HotSeat")) f = w;
	assertNotNull(f);
	game = (Scenario) f.getComponent(0);
	waitFor(() -> Scenario.comms.queued());
	assertEquals(4, Scenario.radar.getNumberFrames());
	f.dispose();
    }

    // 2. Script scenes, from time 0 to the end
    @Test public void scriptScenesPlayToTheEnd() throws Exception {
	start("1");
	// Time 0 shows as 21:30, the start of the game clock.
	assertEquals("21:30", game.fmtGameTime());
	assertEquals(4, Scenario.radar.getNumberFrames());
	// the script's comment line is not a scene
	assertEquals(19, ((LinkedList) field(game, "scenes")).size());
	passAll();
	game.focusGained(null);
	LinkedList messages = (LinkedList) field(Scenario.board, "messages");
	waitFor(() -> !messages.isEmpty()); // the message scene at 300
	// Keeps answering dialogue until 3300, that is 33 game minutes at 100 time units per minute.
	waitFor(() -> { passAll(); return Scenario.curTime >= 3300; });
	assertEquals(10, Scenario.radar.getNumberFrames());
	assertEquals(40, field(Scenario.class, "frameRate"));
	answer("Ann"); // the name asked for in the comms at 3500
	waitFor(() -> { passAll(); return game.isDone() && !Scenario.comms.queued(); }); // past code 102
	int points = score();
	// Once the game is done a drop issues nothing, so the score stays put.
	drop(0, 300, 300); // the game has ended: nothing is issued
	assertEquals(points, score());
    }

    // 3. Comms dialogue and pause
    @Test public void commsCodesStepTheGameAndPauseFreezesTheClock() throws Exception {
	start("1");
	// The first three SPACE presses switch the product to SRM, VIL and REF; the fourth shows frame
	// 1 while the clock stays paused at 0.
	key(SPACE);
	assertEquals("SRM", product());
	key(SPACE);
	assertEquals("VIL", product());
	key(SPACE);
	assertEquals("REF", product());
	key(SPACE);
	assertEquals(1, Scenario.radar.getCurFrameNumber());
	Thread.sleep(50);
	assertEquals(0, Scenario.curTime); // paused: the clock waits
	key(SPACE);
	assertEquals(3, Scenario.radar.getCurFrameNumber());
	assertFalse(Scenario.comms.queued());
	game.focusGained(null);
	waitFor(() -> Scenario.curTime > 0);
	drop(0, 300, 300);
	// Losing focus freezes the clock: two readings 50 ms apart are equal.
	game.focusLost(null);
	Thread.sleep(50);
	int t = Scenario.curTime;
	Thread.sleep(50);
	assertEquals(t, Scenario.curTime);

	// Code 103 empties the radar frames but keeps the issued warning; code 101 then takes the
	// issued count back to 0.
	Scenario.comms.add("103", "over", null, null, null, null);
	Scenario.comms.add("101", "left", null, null, null, null);
	key(SPACE);
	assertEquals(0, Scenario.radar.getNumberFrames());
	assertEquals(1, Scenario.warnings.calcStats().issued[0]);
	key(SPACE);
	assertEquals(0, Scenario.warnings.calcStats().issued[0]);
    }

    // 4. Name entry
    @Test public void nameEntryKeepsTheAnswerOrGuest() throws Exception {
	start("1");
	Scenario.comms.clear();
	// A blank answer and the literal text null both fall back to Guest.
	String[][] cases = { { "Ann", "Ann" }, { "   ", "Guest" }, { "null", "Guest" } };
	for (String[] c : cases) {
	    Scenario.comms.add("300", "name?", null, null, null, null);
	    answer(c[0]);
	    key(SPACE);
	    assertEquals(c[1], Scenario.Player);
	}
    }

    // 5. Radar viewing
    @Test public void radarKeysAndButtonsStepFramesAndProducts() throws Exception {
	start("1");
	game.focusGained(null);
	// Gaining focus jumps to the newest frame, 3; stepping right stays at 3 and four steps left
	// stop at 0.
	assertEquals(3, Scenario.radar.getCurFrameNumber());
	key(KeyEvent.VK_RIGHT);
	assertEquals(3, Scenario.radar.getCurFrameNumber());
	for (int i = 0; i < 4; i++) key(KeyEvent.VK_LEFT);
	assertEquals(0, Scenario.radar.getCurFrameNumber());
	click(950, 10, MouseEvent.BUTTON1, 0);
	assertEquals(1, Scenario.radar.getCurFrameNumber());
	click(887, 10, MouseEvent.BUTTON1, 0);
	assertEquals(0, Scenario.radar.getCurFrameNumber());
	// setCurFrame clamps into 0..3 and returns the frame it settled on.
	assertEquals(3, Scenario.radar.setCurFrame(7));
	assertEquals(0, Scenario.radar.setCurFrame(-3));

	key(KeyEvent.VK_DOWN);
	assertEquals("SRM", product());
	key(KeyEvent.VK_UP);
	key(KeyEvent.VK_UP);
	assertEquals("VIL", product());
	// Clicks at x 900 on rows 25, 40, 55 and 100 pick REF, SRM, VIL and REF in turn.
	click(900, 100, MouseEvent.BUTTON1, 0); // colour label
	assertEquals("REF", product());
	click(900, 40, MouseEvent.BUTTON1, 0);
	assertEquals("SRM", product());
	click(900, 55, MouseEvent.BUTTON1, 0);
	assertEquals("VIL", product());
	click(900, 25, MouseEvent.BUTTON1, 0);
	assertEquals("REF", product());
    }

    // 6. Warnings
    @Test public void warningsAreIssuedMovedAndRemoved() throws Exception {
	start("1");
	Scenario.comms.clear(); // no new station: the clock stays at 0
	game.focusGained(null);
	// An SVR costs 2000 from the starting 250000.
	drop(0, 300, 300);
	assertEquals(248000, score());
	// Too near the bar the TOR is not issued and nothing is charged.
	drop(1, 300, 590); // too near the bar
	assertEquals(248000, score());
	// Picking up a warning refunds its cost; dropping it again charges it once more.
	click(320, 320, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK); // pick up: refund
	assertEquals(250000, score());
	dragTo(400, 200);
	assertEquals(248000, score());
	assertEquals(1, Scenario.warnings.calcStats().issued[0]);

	drop(1, 500, 300);
	// Removing a warning while the clock still reads 0 refunds it, whether by right-click or by
	// ctrl-click.
	click(520, 320, MouseEvent.BUTTON3, InputEvent.BUTTON3_DOWN_MASK); // young: refund
	assertEquals(248000, score());
	drop(1, 500, 300);
	click(520, 320, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK | InputEvent.CTRL_DOWN_MASK);
	assertEquals(248000, score());
	assertEquals(0, Scenario.warnings.calcStats().issued[1]);

	Scenario.curTime = 200;
	// At time 200 right-click ends the SVR with no refund, and it still counts as issued.
	click(420, 220, MouseEvent.BUTTON3, InputEvent.BUTTON3_DOWN_MASK); // old: ended, kept
	assertEquals(248000, score());
	assertEquals(1, Scenario.warnings.calcStats().issued[0]);
	// The ended warning can no longer be picked up, so the drag changes nothing.
	click(420, 220, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK); // nothing to pick up
	dragTo(100, 100);
	assertEquals(248000, score());
    }

    // 7. Warning upkeep and expiry
    @Test public void displayingWarningsCostUpkeepUntilTheyExpire() throws Exception {
	start("1");
	passAll();
	game.focusGained(null);
	drop(0, 100, 100);
	waitFor(() -> Scenario.curTime >= 250);
	game.focusLost(null);
	Thread.sleep(50);
	int minutes = Scenario.curTime / 100;
	// Upkeep is 50 per game minute shown, on top of the 2000 issue cost.
	assertEquals(250000 - 2000 - 50 * minutes, score());
	Scenario.curTime = 3100; // past its expiry
	// Past its expiry the first maint still charges 50 and the next charges nothing.
	assertEquals(50, Scenario.warnings.maint());
	assertEquals(0, Scenario.warnings.maint());
    }

    /** With the clock held at 0, issues an SVR and has a hail report 4 minutes later pass over it. */
    void hailOnAnSvrWarning() throws Exception {
	start("1");
	Scenario.comms.clear();
	game.focusGained(null);
	drop(0, 200, 200);
	// 401 is 4 minutes after the SVR was issued at 0; the hail report at 220, 220 lies in the SVR
	// dropped at 200, 200.
	Scenario.curTime = 401;
	Scenario.comms.add(null, "hail", null, null, "0,220,220,hail", null);
	key(SPACE);
    }

    // 8. Damage reports
    @Test public void damageReportsScoreWarningsAndShowOnTheirFrame() throws Exception {
	hailOnAnSvrWarning();
	// 250000 - 2000 + 10000 + 400 gives 258400: the verified SVR earns 10000 plus 100 per minute
	// of lead.
	assertEquals(250000 - 2000 + 10000 + 100 * 4, score());
	assertTrue(paint(Scenario.damage).getRGB(215, 195) >>> 24 > 0);
	key(KeyEvent.VK_LEFT);
	// Stepping to another frame leaves that spot fully transparent.
	assertEquals(0, paint(Scenario.damage).getRGB(215, 195) >>> 24);
    }

    // 9. Score and clock
    @Test public void theClockRunsInGameMinutes() throws Exception {
	start("1");
	passAll();
	game.focusGained(null);
	waitFor(() -> Scenario.curTime >= 100);
	game.focusLost(null);
	Thread.sleep(50);
	// Adds whole game minutes to 21:30, as in 21:31 at curTime 100; the two-digit format holds
	// while under 30 minutes pass.
	assertEquals(String.format("21:%02d", 30 + Scenario.curTime / 100), game.fmtGameTime());
	assertEquals(250000, score());
    }

    // 10. Statistics
    @Test public void statisticsShowOnSAndAtTheEnd() throws Exception {
	hailOnAnSvrWarning();
	key(KeyEvent.VK_S);
	String s = lastCommsText();
	// With one verified and no missed or false warnings, POD and CSI reach 100% and FAR 0%.
	for (String line : new String[] { "Issued: 1", "Verified: 1", "Lead Time: 4 minutes", "POD: 100%", "FAR: 0%", "CSI: 100%" })
	    assertTrue(line, s.contains(line));
	passAll();
	Scenario.comms.add("102", "the end", null, null, null, null);
	key(SPACE);
	assertTrue(game.isDone());
	// Code 102 ends the game and shows the same statistics text that S showed.
	assertEquals(s, lastCommsText());
    }

    // 11. Message board
    @Test public void messagesDriftAndExpireAndMiddleClickShowsXY() throws Exception {
	start("1");
	LinkedList messages = (LinkedList) field(Scenario.board, "messages");
	Scenario.board.parse(new ReadFile("data/storms"));
	int first = topWhiteRow(paint(Scenario.board));
	Thread.sleep(100);
	// A smaller top white row means the message text has moved up.
	assertTrue(topWhiteRow(paint(Scenario.board)) < first);
	waitFor(() -> messages.isEmpty());
	game.focusGained(null);
	click(100, 100, MouseEvent.BUTTON2, InputEvent.BUTTON2_DOWN_MASK);
	// The coordinates are in map space, without the 15 and 20 offset.
	assertEquals("x=100,y=100", ((Message) messages.getFirst()).text[0]);
    }

    static int topWhiteRow(BufferedImage img) {
	// Returns the first row with an opaque white pixel, or -1 if there is none.
	for (int y = 0; y < img.getHeight(); y++)
	    for (int x = 0; x < img.getWidth(); x++)
		if (img.getRGB(x, y) == 0xffffffff) return y;
	return -1;
    }

    // 12. Result report
    @Test public void theResultReachesTheScoreServer() throws Exception {
	// Listens on localhost port 9999; both timeouts make the test fail after 5 seconds instead of
	// hanging.
	try (ServerSocket server = new ServerSocket(9999, 1, InetAddress.getByName("localhost"))) {
	    server.setSoTimeout(5000);
	    start("1");
	    Scenario.comms.clear();
	    Scenario.comms.add("300", "name?", null, null, null, null);
	    Scenario.comms.add("102", "the end", null, null, null, null);
	    answer("Ann");
	    key(SPACE);
	    key(SPACE);
	    try (Socket s = server.accept()) {
		s.setSoTimeout(5000);
		// The line holds the player name, the score and a third field, separated by commas.
		assertEquals("Ann,250000,0", new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
	    }
	}
    }

    // 13. gamespeed
    @Test public void gamespeedParameterSetsTheLoopSleep() throws Exception {
	create("5");
	assertEquals(5, field(Scenario.class, "frameRate"));
	for (String bad : new String[] { "fast", "0", null }) {
	    // Invalid or missing values leave the static frameRate at its previous 5.
	    create(bad);
	    assertEquals(5, field(Scenario.class, "frameRate"));
	}
    }

    // Rules the jobs rest on

    static DamageReport report(int type, int x, int y) {
	DamageReport r = new DamageReport();
	// Time 501 gives 5 minutes of lead over warnings issued at 0.
	r.type = type; r.x = x; r.y = y; r.time = 501;
	return r;
    }

    static void place(int type, int x, int y) {
	// Issues and places at the same point, skipping the mouse path and its checks.
	Scenario.warnings.newWarning(type, x, y);
	Scenario.warnings.placeWarning(x, y);
    }

    @Test public void verifyScoresFullPartialMissedAndRefunds() {
	create("1");
	Warnings w = Scenario.warnings;
	place(0, 100, 100);
	place(0, 110, 110);
	place(1, 130, 130);
	place(1, 400, 100);
	// The report at 120, 120 lies in both SVRs, but only the first scores, 10000 + 100 * 5.
	assertEquals(10000 + 100 * 5, w.verify(report(0, 120, 120))); // first covering SVR only
	assertEquals(2000 + 50 * 5, w.verify(report(1, 120, 120)));   // partial
	assertEquals(20000 + 200 * 5, w.verify(report(1, 150, 150))); // full hit drops the partial
	assertEquals(20000 + 200 * 5, w.verify(report(1, 420, 120)));
	// A report no warning covers costs 10000; type 2 at that point gives it back, and types 2 and
	// 3 at covered points return earlier SVR and TOR scores negated.
	assertEquals(-10000, w.verify(report(0, 700, 500)));           // missed
	assertEquals(10000, w.verify(report(2, 700, 500)));            // its penalty returned
	assertEquals(-(10000 + 100 * 5), w.verify(report(2, 120, 120)));
	assertEquals(-(20000 + 200 * 5), w.verify(report(3, 420, 120)));
	// Type 4 scores nothing.
	assertEquals(0, w.verify(report(4, 120, 120)));
    }

    @Test public void calcStatsGivesPodFarCsiAndLeadTime() {
	create("1");
	place(0, 100, 100);
	place(0, 300, 300);
	place(1, 500, 100);
	Scenario.warnings.verify(report(0, 120, 120));
	Scenario.warnings.verify(report(1, 520, 120));
	Scenario.warnings.verify(report(0, 700, 500));
	Statistics s = Scenario.warnings.calcStats();
	assertArrayEquals(new int[] { 2, 1 }, s.issued);
	assertArrayEquals(new int[] { 1, 1 }, s.verified);
	assertArrayEquals(new int[] { 1, 0 }, s.missed);
	assertArrayEquals(new int[] { 2, 5 }, s.leadtime);
	// Two hits and one miss give POD 2/3, truncated to 66; one false alarm in three warnings gives
	// FAR 33; CSI is 2/(2+1+1), so 50.
	assertEquals(66, s.pod);
	assertEquals(33, s.far);
	assertEquals(50, s.csi);
    }

    @Test public void commsAndMessageFilesParseTheirMarkers() throws Exception {
	create("1");
	Scenario.comms.clear();
	Scenario.comms.parse(new ReadFile("data/intro"));
	LinkedList q = ((LinkedList[]) field(Scenario.comms, "frames"))[1];
	// The intro file yields these five message codes, in file order.
	int[] codes = { 201, 202, 200, 2, 100 };
	assertEquals(codes.length, q.size());
	for (int i = 0; i < codes.length; i++)
	    assertEquals(codes[i], ((CommsFrame) q.get(i)).msg);
	CommsFrame first = (CommsFrame) q.getFirst(), last = (CommsFrame) q.getLast();
	assertEquals("Welcome to the forecast office.", first.text.str[0]);
	assertEquals(3, first.text.nolines);
	assertNotNull(last.icon.image);
	assertNotNull(last.proj.image);

	Scenario.board.parse(new ReadFile("data/storms"));
	Message m = (Message) ((LinkedList) field(Scenario.board, "messages")).getFirst();
	// The storms entry gives one line at size 20 that starts at 485, 400, moves by dy -1 per step
	// and has a count of 250.
	assertArrayEquals(new String[] { "Storms are forming west of the city" }, m.text);
	assertEquals(20, m.font.getSize());
	assertEquals(485, m.x);
	assertEquals(400, m.y);
	assertEquals(-1, m.dy);
	assertEquals(250, m.count);
    }
}
