/*
 * Plays one game through the market, which the right menu item 181 opens. SIX and FOUR cycle
 * markettov over three categories (seeds, animals, feed), the arrow keys move buy within a
 * category, and FIRE opens a purchase screen only if coins and level suffice. The tests share
 * state and run in name order.
 */
import static org.junit.Assert.assertEquals;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The market, and buying seeds, animals and feed. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MarketTest extends Play
{
	/** Fire on the market cell: opens the purchase screen when coins and level suffice. */
	static void buyScreen() throws InterruptedException
	{
		// A still-closing purchase screen would otherwise swallow the FIRE.
		until(() -> !inside("buys") && !inside("buyanimal") && !inside("buykorm"));
		tap(FIRE);
		until(() -> "buy".equals(M.comand));
		Thread.sleep(300);
	}

	@Test
	public void a_marketReadsPricesAndLevelsAndCyclesCategories() throws Exception
	{
		newGame();
		rightMenu(181);
		until(() -> "market".equals(M.comand));
		// Seed 1 costs 50 and needs level 0; seed 2 costs 150 and needs level 1.
		assertEquals(1, M.markettov);
		until(() -> M.buy == 1);
		until(() -> "50".equals(M.cena));
		assertEquals("0", M.tlevel);
		holdUntil(RIGHT, () -> M.buy == 2);
		until(() -> "150".equals(M.cena));
		assertEquals("1", M.tlevel);
		tap(FIRE); // level 0 is too low
		Thread.sleep(300);
		assertEquals("market", M.comand);
		holdUntil(DOWN, () -> M.buy == 6);
		// Changing category resets buy to 1; SIX wraps from 3 to 1, and FOUR steps back.
		holdUntil(SIX, () -> M.markettov == 2);
		assertEquals(1, M.buy);
		holdUntil(SIX, () -> M.markettov == 3);
		holdUntil(SIX, () -> M.markettov == 1);
		holdUntil(FOUR, () -> M.markettov == 3);
		holdUntil(FOUR, () -> M.markettov == 2);
		holdUntil(FOUR, () -> M.markettov == 1);
	}

	@Test
	public void b_seedsCostPriceTimesQuantity() throws Exception
	{
		buyScreen();
		// Three seeds at 50 each: 200 - 150 = 50, and the seed count goes from 1 to 4.
		holdUntil(UP, () -> M.kol == 3);
		tap(FIRE);
		dismiss("buymessage");
		assertEquals(50, M.money);
		assertEquals(4, M.sklad[0]);
		// With 100 against a price of 150 the purchase fails, and nothing changes.
		M.money = 100;
		buyScreen();
		holdUntil(UP, () -> M.kol == 3);
		tap(FIRE);
		dismiss("errorcena");
		tap(SOFT_R);
		until(() -> "market".equals(M.comand));
		assertEquals(100, M.money);
		assertEquals(4, M.sklad[0]);
	}

	@Test
	public void c_animalsNeedCoinsAndLevelAndOneOfAKind() throws Exception
	{
		M.opyt = 1500; // level 7
		holdUntil(SIX, () -> M.markettov == 2);
		// The chicken costs 500: 400 is refused, and 600 leaves 100 with an 1800 s timer.
		M.money = 400;
		tap(FIRE);
		Thread.sleep(300);
		assertEquals("market", M.comand);
		M.money = 600;
		buyScreen();
		assertEquals(300, M.prib);
		tap(FIRE);
		dismiss("buymessage");
		assertEquals(1, M.chicken);
		assertEquals(1800, M.chickentime, 2);
		assertEquals(100, M.money);
		// A second chicken is refused even with enough coins.
		M.money = 600;
		buyScreen();
		tap(FIRE);
		Thread.sleep(300);
		assertEquals(600, M.money);
		tap(SOFT_R);
		holdUntil(RIGHT, () -> M.buy == 2);
		// The pig costs the full 1500, leaving 0; the cow's screen is opened only to read its
		// yield.
		M.money = 1500;
		buyScreen();
		assertEquals(600, M.prib); // the cow pays 600 a milking
		tap(SOFT_R);
		holdUntil(RIGHT, () -> M.buy == 3);
		buyScreen();
		assertEquals(5000, M.prib); // the grown pig sells for 5000
		tap(FIRE);
		dismiss("buymessage");
		assertEquals(1, M.pig);
		assertEquals(0, M.money);
	}

	@Test
	public void d_feedIsBoughtByQuantityIntoItsSlot() throws Exception
	{
		// Feed item 2 costs 50 each and fills korma[0]: 2 units take 200 to 100. Item 1 then fills
		// korma[2] for 50.
		M.money = 200;
		holdUntil(SIX, () -> M.markettov == 3);
		holdUntil(RIGHT, () -> M.buy == 2);
		buyScreen();
		holdUntil(UP, () -> M.kol == 2);
		tap(FIRE);
		dismiss("buymessage");
		assertEquals(2, M.korma[0]);
		assertEquals(100, M.money);
		holdUntil(LEFT, () -> M.buy == 1);
		buyScreen();
		tap(FIRE);
		dismiss("buymessage");
		assertEquals(1, M.korma[2]);
		assertEquals(50, M.money);
		until(() -> !inside("buykorm"));
		tap(SOFT_R);
		until(() -> !"market".equals(M.comand));
	}
}
