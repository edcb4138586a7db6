/*
 * Walks the main menu and a game from start to exit in name order. The menu has four pages 240
 * apart, from 0 to -720; page -480 opens the author screen and page -720 exits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Start, main menu, new game, help, back to the menu, author screen, exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends Play
{
	/**
	 * Taps once and waits for the slide to end before reading menux.
	 */
	static void page(int key, int menux) throws InterruptedException
	{
		tap(key);
		until(() -> !inside("menuleft") && !inside("menuright"));
		assertEquals(menux, M.menux);
	}

	@Test
	public void a_mainMenuSlidesOnePageAndStopsAtTheEnds() throws Exception
	{
		assertEquals(0, M.menux);
		// LEFT on the first page and RIGHT on the last both leave menux where it is.
		page(LEFT, 0);
		page(RIGHT, -240);
		page(RIGHT, -480);
		page(RIGHT, -720);
		page(RIGHT, -720);
		page(LEFT, -480);
	}

	@Test
	public void b_authorScreenOpensAndClosesWithFive() throws Exception
	{
		// FIRE on page -480 opens the author screen; FIVE closes it.
		holdUntil(FIRE, () -> inside("author"));
		Thread.sleep(300);
		assertTrue(inside("author"));
		tap(FIVE);
		until(() -> !inside("author"));
		page(LEFT, -240);
		page(LEFT, 0);
	}

	@Test
	public void c_newGameStartsTheFarm() throws Exception
	{
		newGame();
		// A new game gives 200 coins, 6 open beds, kind 1 on beds 2 and 5, and one seed in each of
		// the first two slots.
		assertEquals(200, M.money);
		assertEquals(6, M.open);
		for (int b = 1; b <= 24; b++) {
			assertEquals("kind on bed " + b, (b == 2) | (b == 5) ? 1 : 0, M.vid[b - 1]);
		}
		assertTrue(M.time[1] > 100);
		assertEquals(1, M.sklad[0]);
		assertEquals(1, M.sklad[1]);
		assertEquals(0, M.sklad[2]);
	}

	@Test
	public void d_helpReturnsToTheField() throws Exception
	{
		// Item 261 is help, which returns to the field once dismissed.
		rightMenu(261);
		dismiss("help");
		until(() -> "not".equals(M.comand));
	}

	@Test
	public void e_menuReturnsToTheMainMenuAndKeepsTheFarm() throws Exception
	{
		// 777 marks the farm: returning to the menu must keep it. The wait also ends if money
		// changes, so that a reset fails at once.
		M.money = 777;
		M.T.keyPressed(SOFT_R);
		Thread.sleep(100);
		M.T.keyReleased(SOFT_R);
		until(() -> "rightmenu".equals(M.comand));
		M.T.keyPressed(FIRE); // a normal tap on "Меню", the highlighted item
		Thread.sleep(100);
		M.T.keyReleased(FIRE);
		until(() -> !inside("game") || (M.money != 777));
		Thread.sleep(300);
		assertFalse(inside("game"));
		assertEquals(777, M.money);
	}

	@Test
	public void f_exitDestroysTheMidlet() throws Exception
	{
		page(RIGHT, -240);
		page(RIGHT, -480);
		page(RIGHT, -720);
		// FIRE on the last page ends the game thread with comand "exit".
		tap(FIRE);
		until(() -> !game.isAlive());
		assertEquals("exit", M.comand);
	}
}
