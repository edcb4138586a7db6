/*
 * Plays one game across the field in name order, each test relying on what the earlier ones left
 * behind. The tests cover the bed timers and stages, scrolling, the wrapping pointer, the two
 * left-menu modes, harvesting, buying beds and planting from the warehouse.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The field, the left menu, info, harvest, buying a bed, warehouse and planting. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FieldTest extends Play
{
	@Test
	public void a_timersFallAndStagesFollow() throws Exception
	{
		newGame();
		int t = M.time[1];
		until(() -> M.time[1] < t);
		// gen holds a three-character string per bed; test f shows "001" moving from bed 7 to bed
		// 8 once bed 7 is bought, so it follows the first closed bed.
		assertEquals("002", M.gen[0]);
		assertEquals("010", M.gen[1]);
		assertEquals("001", M.gen[6]);
		assertEquals("000", M.gen[7]);
		assertEquals("000", M.gen[23]);
		M.time[4] = 50; // kind 1 grows 110 s: 60 s have passed, so the stage is 2
		until(() -> M.stad[4] == 2);
		// A zero timer makes the bed ripe, which changes its gen string.
		M.time[4] = 0;
		until(() -> "015".equals(M.gen[4]));
	}

	@Test
	public void b_scrollingMovesTheFieldWithinItsBounds() throws Exception
	{
		// RIGHT scrolls the field left, and every item on it shifts by xfon: bed 1 moves from 70
		// to 30, the chicken from 160 to 120 and the pig from 240 to 200. The sleep checks that
		// the scroll stops there.
		holdUntil(RIGHT, () -> M.xfon == -40);
		Thread.sleep(100);
		assertEquals(-40, M.xfon);
		assertEquals(70 - 40, M.plantx[0]);
		assertEquals(160 - 40, M.chickenx);
		assertEquals(240 - 40, M.pigx);
		// FOUR and SIX step the field by 5 per tap, so -40 becomes -35.
		tap(FOUR);
		assertEquals(-35, M.xfon);
		holdUntil(LEFT, () -> M.xfon == 0);
		Thread.sleep(100);
		assertEquals(0, M.xfon);
		tap(SIX);
		assertEquals(-5, M.plantx[0] - 70);
		// Returning to an unscrolled field keeps the coordinates in later tests unchanged.
		tap(FOUR);
	}

	@Test
	public void c_pointerWrapsOverTheTwentySevenTargets() throws Exception
	{
		// The pointer starts on target 1; UP from 1 wraps to 27, and DOWN from 27 wraps back.
		assertEquals(1, M.ukazplant);
		tap(UP);
		assertEquals(27, M.ukazplant);
		assertEquals(187, M.ukazx);
		assertEquals(62, M.ukazy);
		tap(DOWN);
		assertEquals(1, M.ukazplant);
	}

	@Test
	public void d_leftMenuSetsTheModeAndInfoReadsTheBed() throws Exception
	{
		// The first left menu item hides the menu and returns to "not"; test e harvests in this
		// mode.
		tap(SOFT_L);
		assertEquals("leftmenu", M.comand);
		tap(FIRE);
		assertEquals(-240, M.pmenux);
		assertEquals("not", M.comand);
		// The item above it keeps the menu shown, and in that mode merely pointing at a bed fills
		// timeleft from its timer.
		tap(SOFT_L);
		tap(UP);
		tap(FIRE);
		assertEquals(0, M.pmenux);
		assertEquals(0, M.vid[0]); // bed 1: no plant
		point(2);
		Thread.sleep(50);
		// The delta of 1 allows for a tick between the two reads.
		assertEquals(M.time[1], M.timeleft, 1);
		assertTrue(M.timeleft > 0);
	}

	@Test
	public void e_harvestPaysARipeBedOnly() throws Exception
	{
		tap(SOFT_L);
		tap(FIRE);
		// Bed 2 turns ripe (stage 5), and harvesting it pays 200 + 200 = 400 with 25 experience
		// and empties the bed.
		M.time[1] = 0;
		until(() -> M.stad[1] == 5);
		tap(FIRE);
		assertEquals(400, M.money);
		assertEquals(25, M.opyt);
		assertEquals(0, M.vid[1]);
		// With 30 s left bed 5 is not ripe, so FIRE changes nothing.
		M.time[4] = 30;
		point(5);
		tap(FIRE);
		assertEquals(400, M.money);
		assertEquals(1, M.vid[4]);
	}

	@Test
	public void f_bedsCostFiveHundredMoreEach() throws Exception
	{
		tap(SOFT_L);
		tap(UP);
		tap(FIRE);
		// Bed 7 costs 500, so 1400 leaves 900; bed 8 then costs more than 900 and gives errorcena,
		// with money and open unchanged.
		M.money = 1400;
		point(7);
		tap(FIRE);
		until(() -> inside("buyplant"));
		Thread.sleep(300);
		tap(FIRE);
		until(() -> "not".equals(M.comand));
		assertEquals(900, M.money);
		assertEquals(7, M.open);
		point(8);
		until(() -> "001".equals(M.gen[7]));
		tap(FIRE);
		until(() -> inside("buyplant"));
		Thread.sleep(300);
		tap(FIRE);
		dismiss("errorcena");
		until(() -> "not".equals(M.comand));
		assertEquals(900, M.money);
		assertEquals(7, M.open);
	}

	@Test
	public void g_plantingTakesASeedForAnOpenBedOnly() throws Exception
	{
		point(9); // closed
		tap(STAR);
		until(() -> "sklad".equals(M.comand));
		holdUntil(DOWN, () -> M.ysklad == 40);
		tap(FIRE); // Баклажан: none
		dismiss("notsklad");
		holdUntil(UP, () -> M.ysklad == 25);
		tap(FIRE); // Кукуруза; the same press lands on bed 9
		// Planting on a closed bed fails: the warehouse cursor's seed is used up and bed 9 stays
		// empty, and the game stays in "posad".
		dismiss("ispolerror");
		assertEquals("posad", M.comand);
		assertEquals(2, M.ispol);
		assertEquals(1, M.sklad[0]);
		assertEquals(0, M.sklad[1]);
		assertEquals(0, M.vid[8]);
		point(3);
		// Bed 3 is open, so kind 2 is planted there with a 180 s timer.
		tap(FIRE);
		assertEquals("not", M.comand);
		assertEquals(2, M.vid[2]);
		assertEquals(180, M.time[2], 1);
	}

	@Test
	public void h_cancellingPlantingGivesTheSeedBack() throws Exception
	{
		tap(STAR);
		until(() -> "sklad".equals(M.comand));
		// FIRE at the top slot takes a seed from sklad[0] and enters planting; SOFT_R cancels and
		// gives it back.
		tap(FIRE);
		until(() -> "posad".equals(M.comand));
		assertEquals(0, M.sklad[0]);
		tap(SOFT_R);
		assertEquals("not", M.comand);
		assertEquals(1, M.sklad[0]);
	}
}
