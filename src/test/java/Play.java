import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;

/**
 * Starts the real MIDlet FW headless in MicroEmulator, as the host starts it, and plays it with
 * keys. M's state is static and the MIDlet starts once per JVM, so each test class has its own JVM
 * (see the Surefire settings) and its tests run in name order on one game.
 */
public abstract class Play
{
	/**
	 * Negative codes are the device's game and soft keys; the others are the character codes of
	 * '1', '4', '5', '6' and '*'.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_L = -6, SOFT_R = -7;
	static final int ONE = 49, FOUR = 52, FIVE = 53, SIX = 54, STAR = 42;
	static Thread game;

	@BeforeClass
	public static void boot() throws Exception
	{
		// An in-memory record store means each JVM starts with no save, which SaveTest's first
		// test relies on.
		new Thread(() -> org.microemu.app.Headless.main(new String[] {"--usesystemclassloader",
			"--resizableDevice", "240", "320", "--rms", "memory", "FW"})).start();
		until(() -> M.inf != null && M.inf.getWidth() == 240); // the main menu's images are loaded
		// The game thread is the one running M.R; inside() reads its stack, so boot must find it
		// before any test.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : t.getStackTrace()) {
				if (e.getClassName().equals("M") && e.getMethodName().equals("R")) {game = t;}
			}
		}
	}

	/** Waits up to 15 s for cond. */
	static void until(BooleanSupplier cond) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 15000;
		while (!cond.getAsBoolean()) {
			// Fails the test after 15 s instead of hanging the JVM.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(1);
		}
	}

	/** A press held for about one pass of a menu screen. */
	static void tap(int code) throws InterruptedException
	{
		M.T.keyPressed(code);
		Thread.sleep(80);
		M.T.keyReleased(code);
		Thread.sleep(60);
	}

	/**
	 * Holds a key until cond holds. Screens that poll the held key many times a second step on while
	 * it is down, so a press that overshoots a wrapping cursor is made again.
	 */
	static void holdUntil(int code, BooleanSupplier cond) throws InterruptedException
	{
		for (int n = 0; (n < 50) && !cond.getAsBoolean(); n++) {
			M.T.keyPressed(code);
			long end = System.currentTimeMillis() + 300;
			// A 0.1 ms poll releases the key soon after cond holds, so a repeating screen rarely
			// steps past the target.
			while (!cond.getAsBoolean() && (System.currentTimeMillis() < end)) {Thread.sleep(0, 100000);}
			M.T.keyReleased(code);
			Thread.sleep(60);
		}
		assertTrue("never reached", cond.getAsBoolean());
	}

	/** Whether the game thread is inside method m of M. */
	static boolean inside(String m)
	{
		for (StackTraceElement e : game.getStackTrace()) {
			if (e.getClassName().equals("M") && e.getMethodName().equals(m)) {return true;}
		}
		return false;
	}

	/** Waits for message box m, which takes a key only after 1 s, and dismisses it with '1'. */
	static void dismiss(String m) throws InterruptedException
	{
		until(() -> inside(m));
		// 1100 ms clears the 1 s in which the box ignores keys.
		Thread.sleep(1100);
		tap(ONE);
		until(() -> !inside(m));
	}

	/** From page 0 of the main menu: starts a new game. */
	static void newGame() throws InterruptedException
	{
		holdUntil(FIRE, () -> inside("game"));
	}

	/** Moves the field pointer to target n. */
	static void point(int n) throws InterruptedException
	{
		// The pointer runs 1 to 27, so stepping toward n reaches it in under 27 taps; 30 is a
		// bound.
		for (int k = 0; (k < 30) && (M.ukazplant != n); k++) {tap(M.ukazplant < n ? DOWN : UP);}
		assertEquals(n, M.ukazplant);
	}

	/** Opens the right soft key menu and picks the item at y. */
	static void rightMenu(int y) throws InterruptedException
	{
		tap(SOFT_R);
		until(() -> "rightmenu".equals(M.comand));
		// At most six presses of UP; the assertion fails if the item at y is never highlighted.
		for (int k = 0; (k < 6) && (M.ymenu != y); k++) {tap(UP);}
		assertEquals(y, M.ymenu);
		tap(FIRE);
	}
}
