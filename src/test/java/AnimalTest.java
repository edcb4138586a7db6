/*
 * Plays one game through the animals, each test starting from the state the previous one left.
 * Test a feeds a chicken and a cow from the warehouse, b sells their produce in harvest mode, c
 * grows and sells the pig, and d lets the other two run out of time. Timers are set directly on
 * M's static fields so that the game thread's ticks reach each event quickly.
 */
import static org.junit.Assert.assertEquals;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The animals: feeding, produce, ageing, selling, and what info and harvest do with them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AnimalTest extends Play
{
	@Test
	public void a_feedingUsesAUnitAndRefusesAMissingAnimal() throws Exception
	{
		newGame();
		M.chickentime = 1800;
		M.chicken = 1;
		M.cowtime = 1800;
		M.cow = 1;
		M.korma[0] = 1;
		M.korma[1] = 1;
		M.korma[2] = 1;
		// Item 201 of the right menu opens the warehouse.
		rightMenu(201);
		until(() -> "sklad".equals(M.comand));
		holdUntil(DOWN, () -> M.ysklad == 40);
		tap(FIRE); // no pig
		dismiss("errorkormit");
		holdUntil(UP, () -> M.ysklad == 25);
		tap(FIRE); // the cow
		dismiss("kormitok");
		// The first press at this cursor feeds the cow from korma[1] and leaves the chicken and
		// korma[0] alone; the next press feeds the chicken.
		assertEquals(1, M.cowkorm);
		assertEquals(0, M.korma[1]);
		assertEquals(0, M.chickenkorm);
		assertEquals(1, M.korma[0]);
		tap(FIRE); // the chicken
		dismiss("kormitok");
		assertEquals(1, M.chickenkorm);
		// Feeding sets chickentime2 60 below chickentime; the delta of 1 allows for a tick between
		// the two reads.
		assertEquals(60, M.chickentime - M.chickentime2, 1);
		tap(FIRE); // no feed left
		dismiss("notsklad");
		tap(SOFT_R); // the same press opens the game menu again once back on the field
		until(() -> "rightmenu".equals(M.comand));
		tap(SOFT_R);
		until(() -> "not".equals(M.comand));
	}

	@Test
	public void b_produceComesAtTheMarkAndSells() throws Exception
	{
		point(25);
		Thread.sleep(50);
		assertEquals(M.chickentime - M.chickentime2, M.kormend, 1);
		// Two above the marks, produce arrives within about two ticks.
		M.chickentime = M.chickentime2 + 2;
		M.cowtime = M.cowtime2 + 2;
		until(() -> (M.chickenplod == 1) && (M.cowplod == 1));
		assertEquals(0, M.chickenkorm);
		// The first left menu item selects harvest mode, in which FIRE sells produce: 200 + 300
		// for the chicken = 500, then + 600 for the cow = 1100.
		tap(SOFT_L);
		tap(FIRE);
		assertEquals(-240, M.pmenux);
		tap(FIRE);
		assertEquals(500, M.money);
		point(27);
		tap(FIRE);
		assertEquals(1100, M.money);
		assertEquals(20, M.opyt);
	}

	@Test
	public void c_thePigGrowsOnlyWhileFedAndSellsOnce() throws Exception
	{
		M.pigtime = 900;
		M.pigtime2 = 900;
		M.pig = 1;
		Thread.sleep(1500);
		// While unfed, the pig's timer stays at 900.
		assertEquals(900, M.pigtime);
		M.pigtime2 = 800;
		M.pigkorm = 1;
		until(() -> M.pigtime < 900);
		M.pigtime = 1;
		until(() -> M.pigplod == 1);
		point(26);
		tap(FIRE);
		// 1100 + 5000 = 6100, and the sale removes the pig.
		assertEquals(6100, M.money);
		assertEquals(0, M.pig);
	}

	@Test
	public void d_chickenAndCowDieWhenTheirTimeRunsOut() throws Exception
	{
		M.chickentime = 2;
		M.cowtime = 2;
		until(() -> (M.chicken == 0) && (M.cow == 0));
	}
}
