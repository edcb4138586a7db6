import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The level follows experience, and past 25000 the congratulation screen. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelTest extends Play
{
	static void level(int opyt, int level) throws InterruptedException
	{
		M.opyt = opyt;
		until(() -> M.level == level);
	}

	@Test
	public void a_levelFollowsExperienceAtItsThresholds() throws Exception
	{
		newGame();
		// Thresholds: 99 is level 0, 100 level 1, 959 level 4, 1000 level 5, 25000 level 19.
		level(99, 0);
		level(100, 1);
		level(959, 4);
		level(1000, 5);
		level(25000, 19);
	}

	/** Whether a line of text is drawn on the off-screen image between y0 and y1. */
	static boolean text(int y0, int y1)
	{
		int[] rgb = new int[240 * (y1 - y0)];
		M.I.getRGB(rgb, 0, 240, 0, y0, 240, y1 - y0);
		for (int c : rgb) {
			// Any pure black pixel counts as text, so nothing else black may lie in the band.
			if ((c & 0xffffff) == 0) {return true;}
		}
		return false;
	}

	@Test
	public void b_pastTheTopTheCongratulationShowsAndFiveGoesOn() throws Exception
	{
		M.opyt = 25001;
		until(() -> inside("gameend"));
		Thread.sleep(100);
		assertTrue(text(187, 197)); // "уровня" under "Вы достигли 20-ого"
		tap(FIVE);
		until(() -> M.dal == 1);
		Thread.sleep(200);
		assertTrue(inside("game"));
		// Past 25000 the level reads 20 once five returns to the game.
		assertEquals(20, M.level);
	}

	@Test
	public void c_zeroClosesTheGame() throws Exception
	{
		// 48 is '0'; the game thread ends up waiting in Thread.join.
		tap(48);
		until(() -> java.util.Arrays.toString(game.getStackTrace()).contains("Thread.join"));
	}
}
