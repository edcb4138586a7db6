/*
 * Checks loading with no save, saving the farm to the record store, loading it back after the
 * fields are cleared, loading again after leaving a scrolled field, and a new game afterwards. The
 * tests share one game and run in name order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Save the farm to the record store, and load it from the main menu; then a new game from the
 * same session starts afresh.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveTest extends Play
{
	@Test
	public void a_loadWithoutASaveKeepsTheMenu() throws Exception
	{
		// Page -240 of the main menu is the load page; with nothing saved, FIRE leaves the game
		// thread running in the menu.
		tap(RIGHT);
		until(() -> (M.menux == -240) && !inside("menuright"));
		tap(FIRE);
		Thread.sleep(300);
		assertTrue(game.isAlive());
		tap(LEFT);
		until(() -> (M.menux == 0) && !inside("menuleft"));
	}

	@Test
	public void b_saveWritesTheWholeFarm() throws Exception
	{
		newGame();
		// Values differ from a new game's, so test c can tell a loaded farm from a fresh one.
		M.money = 1234;
		M.open = 8;
		M.sklad[5] = 3;
		M.korma[1] = 2;
		M.chickentime = 1000;
		M.chicken = 1;
		// Item 241 saves; index reaches 112 once every record is written. Record 97 holds money as
		// decimal text.
		rightMenu(241);
		until(() -> M.index == 112);
		until(() -> !inside("savegame"));
		RecordStore store = RecordStore.openRecordStore("HeppyFermer2", false);
		assertEquals(112, store.getNumRecords());
		assertEquals("1234", new String(store.getRecord(97)));
		assertEquals("1", new String(store.getRecord(26)));
		store.closeRecordStore();
		tap(SOFT_R);
		until(() -> "not".equals(M.comand));
	}

	@Test
	public void c_loadRestoresTheFarm() throws Exception
	{
		M.money = 0;
		M.open = 6;
		M.sklad[5] = 0;
		M.korma[1] = 0;
		M.chicken = 0;
		M.vid[1] = 0;
		// The fields are cleared so that only a load can bring the saved values back.
		rightMenu(281); // Меню
		until(() -> !inside("game"));
		tap(RIGHT);
		until(() -> (M.menux == -240) && !inside("menuright"));
		holdUntil(FIRE, () -> inside("game"));
		assertEquals(1234, M.money);
		assertEquals(8, M.open);
		assertEquals(3, M.sklad[5]);
		assertEquals(2, M.korma[1]);
		assertEquals(1, M.chicken);
		assertEquals(1, M.vid[1]);
		// The chicken's timer kept falling after it was set to 1000, so about 990 was saved; the
		// delta of 15 covers the ticks.
		assertEquals(990, M.chickentime, 15);
	}

	/** Scrolls the field two steps, leaves by "Меню" and returns bed 1's unscrolled x. */
	static int scrollAndLeave() throws InterruptedException
	{
		int bed1 = M.plantx[0];
		// Each SIX scrolls 5, so two taps give -10.
		tap(SIX);
		tap(SIX);
		until(() -> M.xfon == -10);
		rightMenu(281);
		until(() -> !inside("game"));
		return bed1;
	}

	@Test
	public void d_loadAgainFromTheMenuResumesUnscrolled() throws Exception
	{
		// Leaving by "Меню" returns to the load page, and loading there starts unscrolled.
		int bed1 = scrollAndLeave(); // back on the load page
		holdUntil(FIRE, () -> inside("game"));
		Thread.sleep(500);
		assertTrue(inside("game"));
		assertEquals(1234, M.money);
		assertEquals(0, M.xfon);
		assertEquals(bed1, M.plantx[0]);
	}

	@Test
	public void e_newGameAfterAGameStartsAfresh() throws Exception
	{
		// Setting pmenux to -240 checks that a new game resets it to 0.
		M.pmenux = -240;
		int bed1 = scrollAndLeave();
		tap(LEFT);
		until(() -> (M.menux == 0) && !inside("menuleft"));
		newGame();
		assertEquals(0, M.xfon);
		assertEquals(bed1, M.plantx[0]);
		assertEquals(0, M.pmenux);
		assertEquals(0, M.sklad[5]);
		assertEquals(0, M.korma[1]);
		assertEquals(0, M.chicken);
		assertEquals(0, M.chickentime);
		// A new game gives back the starting 200 coins and clears the loaded stock and animals.
		assertEquals(200, M.money);
	}
}
