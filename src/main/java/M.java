/*
 * Runs a farm game on static state that every method shares. R, started through run, creates the
 * arrays and placeholder images, plays an intro, and then polls the main menu, from which newgame
 * or loadinggame enter game. game is a per-frame loop: it ticks plant and animal timers once a
 * second, works out each bed's stage and image key, moves the pointer and the field, draws
 * everything, and hands control to modal sub-loops such as the market, seed store, feed screen and
 * menus. These pieces talk through the comand string, whose value decides what game does on the
 * next frame and when each sub-loop ends. Keys arrive from the event thread through keyPressed and
 * keyReleased into KP and KC, which every loop polls, and savegame writes 112 values in a fixed
 * order that loadinggame reads back by position.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

public class M extends GameCanvas implements Runnable
{

//Переменные
public static int i;
/**
 * Main menu strip offset, moved in 240 px steps between 0 and -720. R treats 0 as new game, -240
 * as load, -480 as the credits screen and -720 as exit. The intro animation also borrows it as an
 * x coordinate.
 */
public static int menux;
public static Image I;
public static Graphics G;
public static M T;
/**
 * Last key pressed. keyReleased leaves it set, so game can still act on a press that was released
 * before the frame read it; game clears it after reading.
 */
public static int KC;
/**
 * Key currently held, or 0 once released. It is volatile because the event thread writes it while
 * the game thread's polling loops spin on it.
 */
public static volatile int KP;
/**
 * Only element 0 is used, as the loop index while R fills the arrays.
 */
public static int[] counter;
public static Image menu1;
public static Image menu2;
public static Image fon;
public static Image infor;
public static Image pmenu;
public static Image zag;
public static Image ukaz;
/**
 * Pointer mode: 0 shows bed info and -240 harvests. game also tests -480, -960 and -1200 when fire
 * is pressed.
 */
public static int pmenux;
/**
 * Seed kind (1-16) taken from the store and waiting to be planted, or 0 when none is pending.
 */
public static int ispol;
public static String ispoltime;
public static int width;
public static int y;
public static Random RNG;
/**
 * Per-bed arrays of 24 entries each, indexed by bed number minus one: image, x position, stage
 * 0-5, kind, and seconds of growth left.
 */
public static Image[] plant;
public static int[] plantx;
public static int[] stad;
public static int[] vid;     //массив видов
public static int[] time;
/**
 * Three-character image key per bed: a two-digit kind plus a stage digit, or 000 for a locked bed,
 * 001 for the next bed that can be bought and 002 for an open empty bed. gen2 holds the key whose
 * image is currently loaded.
 */
public static String[] gen;
public static String[] gen2;
public static String str;
public static String lineres;
/**
 * game sets it on a frame where a second has passed, ticks every timer, and resets it to 0 in the
 * same frame, so each second is counted once.
 */
public static int times;  //10 - прошла секунда
/**
 * Pointer target: 1-24 are beds, 25 the chicken, 26 the pig and 27 the cow. R briefly uses it as
 * an x coordinate during the intro before setting it to 1.
 */
public static int ukazplant;
public static int ukazy;
public static int ukazx;
/**
 * Total horizontal scroll of the field. It is added to the pointer x read from file so the pointer
 * follows the beds.
 */
public static int ukx;
public static int growtime;
public static int timeleft;
public static String vidstr[]; //вид растения строкой из двух цифр

/**
 * Background x. allleft and allright keep it between -40 and 0 in 5 px steps.
 */
public static int xfon;

public static int money;
/**
 * Number of unlocked beds, 6 in a new game. Bed open+1 is the one offered for purchase.
 */
public static int open;

/**
 * System time in ms truncated to int, taken at the last one-second tick.
 */
public static int lastsavedtime;
	
public static int cenaint;

/**
 * gameend sets it to 1 when key 5 is pressed, which leaves its loop; none of the code here resets
 * it.
 */
public static int dal;

public static int key;
public static int opyt;
/**
 * Quantity chosen on a purchase screen, never below 1. kolcena is the quantity times the unit
 * price.
 */
public static int kol;
public static int kolcena;
	
public static int level; //левел игрока
public static int tlevint;

/**
 * Seconds until an animal's produce or feeding end, computed by infoplant for display.
 */
public static int kormend;

public static int pigstad;

/**
 * Animal state, one group per species. chicken, cow and pig are 1 when owned. The chicken and cow
 * *time lifetimes fall each second, the pig's only while fed. *time2 is the *time value at which
 * the current feeding ends, *korm is 1 while fed, *plod is 1 when produce is waiting, and *golova
 * drives the idle animation.
 */
public static int chickenplod;
public static int chickengolova;
public static String comand;
public static int chickentime;
public static int chickenkorm;
public static int chickentime2;
public static int cowgolova;
public static int cowplod;
public static int cowtime;
public static Image pigim;
public static Image chickenim;
public static int cowkorm;
public static int cowtime2;
public static Image inf;
public static Image cowim;
public static int cow;
public static int chicken;
public static int pig;
public static int pigx;
public static int cowx;
public static int chickenx;
public static int pigplod;

public static InputStream cenares;
/**
 * Unit price of the selected market item as text, parsed with S.parseInt wherever it is compared.
 */
public static String cena;

	public static Image ukmar;
	/**
	 * Market tab: 1 seeds, 2 animals, 3 feed. Keys 4 and 6 cycle it with wrap-around.
	 */
	public static int markettov;
	/**
	 * Market cursor on a 31 px grid, x from 70 to 163 and y from 120 to 213.
	 */
	public static int ukmarx;
	public static int ukmary;
	public static Image market;
	public static Image markettovar;
	public static InputStream res;
	public static InputStream tlev;
	public static int selp;
	public static String tlevel;

	/**
	 * 1-based index of the market item under the cursor: row times four plus column plus one.
	 */
	public static int buy;
	/**
	 * Y of the highlighted menu row; rows sit 20 px apart.
	 */
	public static int ymenu;
	public static String tovar;
	public static String name;
	public static String dopyt;
	public static int pigtime;
	public static int pigkorm;
	public static int pigtime2;
	public static String pcena;
	
    public static RecordStore hf2; //хранилище
    public static int int_;
    public static int index; //id последней добавленной записи
    public static int load;

	/**
	 * Seed counts per kind. There are 19 slots, of which the store lists and the market sells the
	 * first 16. korma holds feed counts for chicken, cow and pig, in that order.
	 */
	public static int sklad[];
	public static int korma[];
	public static String skla;
	/**
	 * ysklad is the store cursor y. yrow is the scan position that turns that y into a row number.
	 */
	public static int ysklad;
	public static int yrow;
	/**
	 * Per-unit or total profit shown on purchase screens, matching what sobr pays.
	 */
	public static int prib;
	
	public static String buytext;
	
public M()
{
    // Passing false keeps key events flowing to keyPressed and keyReleased instead of suppressing
    // them for GameCanvas key-state polling.
    super(false);
    this.setFullScreenMode(true);
}

	public void paint(Graphics graphics)
	{
		// The game loops draw through G and then call repaint and serviceRepaints, so this copy
		// finishes before each loop continues.
		graphics.drawImage(I, 0, 0, Graphics.TOP|Graphics.LEFT);
	}

	public void run()
	{
	    // Any exception from R lands here and is printed, after which the thread ends; no game
	    // state is reset.
	    try {
            R();
  		} catch(Exception e) {
  		e.printStackTrace();
  		}
	}

	public void keyPressed(int i)
	{
	    // Both fields get the key: KP tracks holding, and KC remembers the press until game reads
	    // it once.
	    KC = i;
		KP = i;
	}

	public void keyReleased(int i)
	{
		// KC is left as it is, so a released press is still seen by game.
		KP = 0;
	}

	public static void loading(int progress) throws Exception
	{
		// Draws a 110 px white bar with a black fill of progress pixels, so 100 fills all but the
		// last 10 px. The frame image is loaded again on each call, and the repaint is forced so
		// the bar shows during long saves and loads.
		G.setColor(255, 255, 255);
		G.fillRect(65, 150, 110, 20);
		G.setColor(0, 0, 0);
		G.fillRect(65, 150, progress, 20);
		G.drawImage(Image.createImage("/loading.png"), 60, 145, Graphics.TOP|Graphics.LEFT);
		T.repaint();
		T.serviceRepaints();
		Thread.sleep(1);
	}
	

	
//Считывание целых и строковых данных
	public static int integerreadrecordstore(int openkey) throws Exception {
		// Each call does its own RS.j lookup by name and its own RS.L call, so reads need no
		// set-up and can come in any order. A full load repeats this round trip 112 times.
		hf2 = RS.j("HeppyFermer2");
		int a = S.parseInt(RS.j(hf2, openkey));
	    RS.L(hf2);
	    return a;
	}
	
	public static String stringreadrecordstore(int openkey) throws Exception {
        hf2 = RS.j("HeppyFermer2");
        // Same round trip as integerreadrecordstore, returning the record text without parsing it.
        String t = RS.j(hf2, openkey);
        RS.L(hf2);
        return t;
	}
	
	public static void integeraddrecordstoreentry(int value) throws Exception
	{
		hf2 = RS.j("HeppyFermer2");
	    // The value goes in as decimal text through string concatenation; index keeps what RS.L
	    // returns.
	    index = RS.L(hf2, "" + value);
	    RS.L(hf2);
	}
	

	
	
	
/**
 * Writes in a fixed order that sets each value's position. Stages, kinds and timers take 24 each,
 * the seed store 19, feed 3, then 18 single values: 112 in all, the count loadinggame checks
 * before reading. The loading calls between blocks only redraw the bar.
 */
public static void savegame() throws Exception
	{
 // старое хранилище удаляется, записи пишутся заново
	hf2 = RS.j("HeppyFermer2");
   RS.L(hf2);
   RS.L("HeppyFermer2");
   loading(0);

	
	
//Сохранение стадий растений
i = 1;
// Counts with the shared static i; loading, called between blocks, does not touch it. With stages
// at positions 1-24, kinds land on 25-48 and timers on 49-72.
while (24 >= i) {
	hf2 = RS.j("HeppyFermer2");
	index = RS.L(hf2, "" + stad[i - 1]);
RS.L(hf2);
		i++;
	}
	loading(10);

//Сохранение видов растений
i = 1;
while (24 >= i) {
    hf2 = RS.j("HeppyFermer2");
		index = RS.L(hf2, "" + vid[i-1]);
RS.L(hf2);
		i++;
	}
	loading(20);
	
// Сохранение остатка времени в массиве
i = 1;
while (24 >= i) {
	hf2 = RS.j("HeppyFermer2");
	index = RS.L(hf2, "" + time[i-1]);
RS.L(hf2);
		i++;
	}
	loading(30);
	
//Сохранение склада
i = 1;
// All 19 slots are written even though the store lists only 16 kinds, so positions 73-91 stay
// fixed.
while (19 >= i) {
hf2 = RS.j("HeppyFermer2");
index = RS.L(hf2, "" + sklad[i-1]);
RS.L(hf2);
	i++;
	}
	loading(40);

//Сохранение корма на складе
i = 1;
// Feed counts fill positions 92-94.
while (3 >= i) {
hf2 = RS.j("HeppyFermer2");
index = RS.L(hf2, "" + korma[i-1]);
RS.L(hf2);
	i++;
	}

// From here on, one value per call fills positions 95-112. Moving or inserting any call shifts
// every later position and breaks loadinggame's reads.
integeraddrecordstoreentry(opyt);
integeraddrecordstoreentry(open);
integeraddrecordstoreentry(money);

integeraddrecordstoreentry(pigtime);
integeraddrecordstoreentry(cowtime);
integeraddrecordstoreentry(chickentime);

integeraddrecordstoreentry(pig);
loading(65);

integeraddrecordstoreentry(cow);
integeraddrecordstoreentry(chicken);

integeraddrecordstoreentry(chickenkorm);
integeraddrecordstoreentry(cowkorm);
integeraddrecordstoreentry(pigkorm);

loading(80);

integeraddrecordstoreentry(chickentime2);
integeraddrecordstoreentry(cowtime2);
integeraddrecordstoreentry(pigtime2);

integeraddrecordstoreentry(chickenplod);
integeraddrecordstoreentry(cowplod);
integeraddrecordstoreentry(pigplod);

    loading(100);
}


public static void gameend() throws Exception
	{
		// levels calls this on every frame while level is 20. Because this is a do-while and dal
		// is never cleared, each call after key 5 draws and repaints the message once and then
		// returns.
		do{
			key = 0;
		G.drawImage(Image.createImage("/message.png"), 24, 111, Graphics.TOP|Graphics.LEFT);
			G.drawString("ПОЗДРАВЛЯЕМ", 35, 155, Graphics.TOP|Graphics.LEFT);
			G.drawString("Вы достигли 20-ого", 35, 170, Graphics.TOP|Graphics.LEFT);
			G.drawString("уровня", 35, 185, Graphics.TOP|Graphics.LEFT);
			G.drawString("0 - выйти из игры", 35, 200, Graphics.TOP|Graphics.LEFT);
		T.repaint();
		T.serviceRepaints();
	    Thread.sleep(10);
	    key = KP;
	    if (key == Canvas.KEY_NUM5) {dal = 1;}
	    if (key == Canvas.KEY_NUM0) {
		FW.fw.destroyApp(true);
	    Thread.currentThread().join();
	    Thread.sleep(1000);
	    }
		} while (dal != 1);
	}


public static void buymessage() throws Exception
	{
		// Modal pattern shared with errorcena, kormitok, errorkormit, notsklad and ispolerror. It
		// draws and repaints, sleeps 1 s so the key that led here can be released, and spins on KP
		// until any key is held. It then pauses 200 ms and clears key so the caller does not take
		// the dismissing press as input.
		key = 0;
	    G.drawImage(Image.createImage("/message.png"), 24, 111, Graphics.TOP|Graphics.LEFT);
		G.drawString("Покупка осуществлена", 35, 155, Graphics.TOP|Graphics.LEFT);
		T.repaint();
		T.serviceRepaints();
	    Thread.sleep(1000);
		do{
		// Busy-waits without sleeping; only because KP is volatile does this loop see the event
		// thread's write.
		key = KP;
		} while (key == 0);
		Thread.sleep(200);
		key = 0;
	}


public static void errorcena() throws Exception
	{
		// Shown when money is below the price. Nothing else changes, so the caller's screen stays
		// open.
		key = 0;
	    G.drawImage(Image.createImage("/message.png"), 24, 111, Graphics.TOP|Graphics.LEFT);
		G.drawString("Ошибка", 35, 140, Graphics.TOP|Graphics.LEFT);
		G.drawString("У вас слишком мало", 35, 155, Graphics.TOP|Graphics.LEFT);
		G.drawString("монет", 35, 170, Graphics.TOP|Graphics.LEFT);
		T.repaint();
		T.serviceRepaints();
	    Thread.sleep(1000);
		do{
		key = KP;
		} while (key == 0);
		Thread.sleep(200);
		key = 0;
	}


public static void kormitok() throws Exception
	{
		key = 0;
	    G.drawImage(Image.createImage("/message.png"), 24, 111, Graphics.TOP|Graphics.LEFT);
		G.drawString("Животное покормлено", 35, 140, Graphics.TOP|Graphics.LEFT);
		T.repaint();
		T.serviceRepaints();
	    Thread.sleep(1000);
		do{
		key = KP;
		} while (key == 0);
		Thread.sleep(200);
		key = 0;
	}

public static void errorkormit() throws Exception
	{
		// korm shows this when the chosen animal is not owned, is already fed, has produce
		// waiting, or has no feed left.
		key = 0;
	    G.drawImage(Image.createImage("/message.png"), 24, 111, Graphics.TOP|Graphics.LEFT);
		G.drawString("Это животное", 35, 140, Graphics.TOP|Graphics.LEFT);
		G.drawString("нельзя кормить", 35, 155, Graphics.TOP|Graphics.LEFT);
		T.repaint();
		T.serviceRepaints();
	    Thread.sleep(1000);
		do{
		key = KP;
		} while (key == 0);
		Thread.sleep(200);
		key = 0;
	}

public static void notsklad() throws Exception
	{
		// Shown when the selected store or feed row has a count of 0.
		key = 0;
	    G.drawImage(Image.createImage("/message.png"), 24, 111, Graphics.TOP|Graphics.LEFT);
		G.drawString("Данной покупки", 35, 140, Graphics.TOP|Graphics.LEFT);
		G.drawString("нет в наличии", 35, 155, Graphics.TOP|Graphics.LEFT);
		T.repaint();
		T.serviceRepaints();
	    Thread.sleep(1000);
		do{
		key = KP;
		} while (key == 0);
		Thread.sleep(200);
		key = 0;
	}








/**
 * Feed screen. The cursor steps 15 px over rows 10, 25 and 40 and wraps at both ends. The selected
 * row is turned into a 1-based index by counting 15 px steps from yrow: ysklad 40 gives i = 3.
 */
public static void korm() throws Exception
	{
	comand = new String("not");
	zag = Image.createImage("/sklad.png");
	Thread.sleep(200);
	ysklad = 10;
	ukmar = Image.createImage("/selsklad.png");
	yrow = 10;
	i = 1;
	key = 0;
	comand = new String("sklad");
	// i and yrow must be reset each pass, because the row-index loop below only counts upward from
	// them.
	do {
	i = 1;
	yrow = 10;
	key = KP;
	// Down (-2) moves 15 px lower and up (-1) higher. Stepping past either end wraps, so the
	// cursor stays on 10, 25 or 40.
	if (key == -2) {ysklad = ysklad + 15;}
	if (key == -1) {ysklad = ysklad - 15;}
	if (ysklad == -5) {ysklad = 40;}
	if (ysklad == 55) {ysklad = 10;}

	G.drawImage(zag, 0, 0, Graphics.TOP|Graphics.LEFT);
	G.drawImage(ukmar, 10, ysklad, Graphics.TOP|Graphics.LEFT);
	res = S.r("/sklad.wg");

	G.drawString("Корм для курици " + korma[1-1], 32, 10, Graphics.TOP|Graphics.LEFT);
	G.drawString("Корм для коровы " + korma[2-1], 32, 25, Graphics.TOP|Graphics.LEFT);
	G.drawString("Корм для сивиньи" + korma[3-1], 32, 40, Graphics.TOP|Graphics.LEFT);
	
	G.drawString("Посадить", 2, 302, Graphics.TOP|Graphics.LEFT);
	G.drawString("Назад", 170, 302, Graphics.TOP|Graphics.LEFT);
	S.r(res);
	T.repaint();
	T.serviceRepaints();
	Thread.sleep(50);

    // Fire or the left soft key confirms. The loop below counts 15 px steps from yrow 10 up to the
    // cursor, as in skladproc.
    if ((key == -6)|(key == -5)) {
    while (yrow < ysklad) {
    i++;
    yrow = yrow + 15;
    }
	if (korma[i-1] == 0) {notsklad();
	}
	else {
	if (i == 1) {
        	// Feeding is refused when the chicken is already fed, not owned, has eggs waiting, or
        	// no chicken feed is left.
        	if ((chickenkorm == 1)|(chicken == 0)|(chickenplod == 1)|(korma[1-1] == 0)) {errorkormit();}
	else
	{
	chickenkorm = 1;
	// animal sets chickenplod when chickentime, falling by one each second, reaches chickentime2.
	// Eggs therefore come 60 s after feeding: fed at 1500, they appear at 1440.
	chickentime2 = chickentime - 60;
	kormitok();
	korma[1-1] = korma[1-1] - 1;
	    // Re-initialises as on entry, so the screen stays open on the top row for another feeding.
	    comand = new String("not");
	    	zag = Image.createImage("/sklad.png");
	ysklad = 10;
	ukmar = Image.createImage("/selsklad.png");
	yrow = 10;
	    i = 1;
	    key = 0;
	comand = new String("sklad");
	}
	}
	
if (i == 2) {
        	// The cow is checked and fed the same way, with milk 60 s after feeding.
        	if ((cowkorm == 1)|(cow == 0)|(cowplod == 1)|(korma[2-1] == 0)) {errorkormit();}
	else
	{
	cowkorm = 1;
	cowtime2 = cowtime - 60;
	kormitok();
	korma[2-1] = korma[2-1] - 1;
        comand = new String("not");
    	zag = Image.createImage("/sklad.png");
	ysklad = 10;
	ukmar = Image.createImage("/selsklad.png");
	yrow = 10;
    i = 1;
    key = 0;
	comand = new String("sklad");
	}
	}
if (i == 3) {
        	if ((pigkorm == 1)|(pig == 0)|(pigplod == 1)|(korma[3-1] == 0)) {errorkormit();}
	else
	{
	pigkorm = 1;
	// pigtime only falls while pigkorm is 1, and animal clears pigkorm when pigtime reaches
	// pigtime2. Each feeding therefore buys 100 s of growth: starting from 900, nine feedings
	// bring the pig to 0 and make it ready for sale.
	pigtime2 = pigtime - 100;
	kormitok();
	korma[3-1] = korma[3-1] - 1;
        comand = new String("not");
    	zag = Image.createImage("/sklad.png");
	ysklad = 10;
	ukmar = Image.createImage("/selsklad.png");
	yrow = 10;
    i = 1;
    key = 0;
	comand = new String("sklad");
	}
	}
	
	}
    }
    // The right soft key leaves. comand "not" ends this loop, and game resumes the field view.
    if (key == -7) {comand = new String("not");}
	} while ((comand.compareTo("not") != 0)&(comand.compareTo("posad") != 0));
	}

	
/**
 * Quantity screen for feed, entered from markets with buy set and cena holding the unit price. It
 * repeats until a purchase, the back key, or a change of comand ends the loop.
 */
public static void buykorm() throws Exception
	{
	kol = 0;
	key = 0;
	Thread.sleep(200);
	comand = new String("buy");
do{
	if (markettov == 3) {
	

        	key = KP;

	// Up adds one and down removes one. kol starts at 0 and is lifted to 1 on the first pass;
	// lowering from 1 gives 0, which is lifted back, so the count never drops below 1.
	if (key == -1) {kol++;}
	if (key == -2) {kol--;}
	
	if (kol == 0) {kol = 1;}
	// For example, a price of 50 and kol 4 give 200 coins.
	kolcena = S.parseInt(cena) * kol;
	if ((key == -5)|(key == Canvas.KEY_NUM5)|(key == -6)) {
	if (money >= kolcena) { //бабки есть

    comand = new String("market");
	// Feed item 2 goes to the chicken slot, 3 to the cow and 1 to the pig. markets gives these
	// items the level requirements 3, 5 and 7, the same as the chicken, cow and pig themselves.
	if (buy == 2) {
	korma[1-1] = korma[1-1] + kol;
	}
	if (buy == 3) {
	korma[2-1] = korma[2-1] + kol;
	}
	if (buy == 1) {
	korma[3-1] = korma[3-1] + kol;
	}
	// Money is taken only after the count is added. A short balance shows errorcena and leaves
	// this screen open.
	money = money - kolcena;
	buymessage();
	}else{errorcena();}
	}
    if (key == -7) {
        comand = new String("market");
    }
	if (buy == 2) {buytext = new String("Корм для курици");}
	if (buy == 3) {buytext = new String("Корм для коровы");}
	if (buy == 1) {buytext = new String("Корм для свиньи");}
	}
	prib = prib * kol; 

	G.drawImage(Image.createImage("/buy.png"), 0, 0, Graphics.TOP|Graphics.LEFT);
	
	G.drawString("Имя: " + buytext + "", 6, 6, Graphics.TOP|Graphics.LEFT);
	G.drawString("Цена: " + cena + " монет/за штуку", 6, 21, Graphics.TOP|Graphics.LEFT);
	G.drawString("Количество: " + kol + "", 6, 36, Graphics.TOP|Graphics.LEFT);
	G.drawString("(вверх - вниз)", 6, 51, Graphics.TOP|Graphics.LEFT);
	G.drawString("Общая цена: " + kolcena + " монет", 6, 66, Graphics.TOP|Graphics.LEFT);
	G.drawString("можно накормить животное", 6, 81, Graphics.TOP|Graphics.LEFT);

	T.repaint();
	T.serviceRepaints();
	Thread.sleep(25);
	// On the way back to the market, the pause and the cleared key stop the confirming press from
	// acting there too.
	if (comand.compareTo("market") == 0) {
	   Thread.sleep(200);
	   key = 0;
	}
	} while ((comand.compareTo("market") != 0)&(comand.compareTo("not") != 0));
	}
	
	

	
public static void buyanimal() throws Exception
	{
	key = 0;
	Thread.sleep(200);
	comand = new String("buy");
	do{

	// Only the animal tab takes input here. The check uses the full cena because one animal is
	// bought at a time.
	if (markettov == 2) {
        	key = KP;

	if ((key == -5)|(key == Canvas.KEY_NUM5)|(key == -6)) {
	if (money >= S.parseInt(cena)) {
	// A purchase needs the species not yet owned, and the chicken and cow also need no produce
	// waiting. If money suffices but this fails, nothing happens and the screen stays open.
	if ((buy == 1) & (chicken == 0) & (chickenplod == 0)) { //курицы ещё нет
	    comand = new String("market");
	chicken = 1;
	chickenkorm = 0;
	chickenplod = 0;
	// 1800 one-second ticks give the 30 minute lifetime the screen shows; the pig's 900 gives its
	// 15 minutes.
	chickentime = 1800;
	money = money - S.parseInt(cena);
	buymessage();
	}
	
if ((buy == 2) & (cow == 0) & (cowplod == 0)) {//коровы ещё нет
	    comand = new String("market");
	cow = 1;
	cowkorm = 0;
	cowplod = 0;
	cowtime = 1800;
	money = money - S.parseInt(cena);
	buymessage();
	}
	
if ((buy == 3) & (pig == 0)) {//свиньи ещё нет
	    comand = new String("market");
	pig = 1;
	pigkorm = 0;
	pigplod = 0;
	pigtime = 900;
	// Setting pigtime2 equal to pigtime leaves the new pig unfed, so its countdown waits for the
	// first feeding.
	pigtime2 = 900;
	money = money - S.parseInt(cena);
	buymessage();
	
	}
	
	}else{errorcena();}
	}
    if (key == -7) {
        comand = new String("market");
    }
	
	if (buy == 1) {buytext = new String("Курица");}
	if (buy == 2) {buytext = new String("Корова");}
	if (buy == 3) {buytext = new String("Свинья");}
	
	// These match what sobr pays: 300 per egg collection, 600 per milk collection, and 5000 for
	// the pig.
	if (buy == 1) {prib = 300;}
	if (buy == 2) {prib = 600;}
	if (buy == 3) {prib = 5000;}
	}
	G.drawImage(Image.createImage("/buy.png"), 0, 0, Graphics.TOP|Graphics.LEFT);
	G.drawString("Имя: " + buytext + "", 6, 6, Graphics.TOP|Graphics.LEFT);
	G.drawString("Цена: " + cena + " монет", 6, 21, Graphics.TOP|Graphics.LEFT);
    G.drawString("Прибыль: " + prib + " монет", 6, 36, Graphics.TOP|Graphics.LEFT);
     if (buy == 1) {G.drawString("Жизнь: 30 мин", 6, 51, Graphics.TOP|Graphics.LEFT);}
     if (buy == 2) {G.drawString("Жизнь: 30 мин", 6, 51, Graphics.TOP|Graphics.LEFT);}
     if (buy == 3) {G.drawString("Жизнь: 15 мин", 6, 51, Graphics.TOP|Graphics.LEFT);}

	T.repaint();
	T.serviceRepaints();
	Thread.sleep(25);
	if (comand.compareTo("market") == 0) {
	   Thread.sleep(200);
	   key = 0;
	}
	} while ((comand.compareTo("market") != 0)&(comand.compareTo("not") != 0));
	}
	
	
/**
 * Counter-driven idle animation. Values 1-49 show image 1 and 50 keeps it, 51-52 show image 2,
 * 53-54 image 3, and 55-56 image 2. The counter returns to 0 at 56, so the tests for 57-60 never
 * match and one cycle lasts 56 frames.
 */
public static void chickenanimation() throws Exception
	{
	chickengolova = chickengolova + 1;
	if ((chickengolova == 51)|(chickengolova == 52)|(chickengolova == 55)|(chickengolova == 56)|(chickengolova == 59)|(chickengolova == 60)) {
		chickenim = Image.createImage("/animal/chicken/2.png");
	}
	if ((chickengolova == 53)|(chickengolova == 54)|(chickengolova == 57)|(chickengolova == 58)) {
		chickenim = Image.createImage("/animal/chicken/3.png");
	}
	if (chickengolova < 50) {
		chickenim = Image.createImage("/animal/chicken/1.png");
	}
		if (chickengolova == 56) {
			chickengolova = 0;
		}
	}
	
	/**
	 * Sixty-frame cycle: 1-49 show image 1, 50-52 image 2, 53-57 image 3, 58-59 image 2. At 60 the
	 * counter resets while image 2 stays on screen.
	 */
	public static void cowanimation() throws Exception
	{
	cowgolova = cowgolova + 1;
	if (cowgolova == 50) {
		cowim = Image.createImage("/animal/cow/2.png");
	}
if (cowgolova == 51) {
		cowim = Image.createImage("/animal/cow/2.png");
	}
if (cowgolova == 52) {
		cowim = Image.createImage("/animal/cow/2.png");
	}
	if ((cowgolova > 52) & (cowgolova < 58)) {
		cowim = Image.createImage("/animal/cow/3.png");
	}
if (cowgolova < 50) {
		cowim = Image.createImage("/animal/cow/1.png");
	}
		if (cowgolova == 58) {
		cowim = Image.createImage("/animal/cow/2.png");
		}
if (cowgolova == 59) {
		cowim = Image.createImage("/animal/cow/2.png");
	}
if (cowgolova == 60) {
		cowgolova = 0;
		}
	}
	
	/**
	 * Picks each animal's image and applies whatever state change its timer has reached. game
	 * calls it once per frame after drawing the beds, and it draws all three animals at their
	 * scrolled x.
	 */
	public static void animal() throws Exception
	{
	if (chicken == 0) {
		chickenim = Image.createImage("/animal/chicken/0.png");
	}
	if (cow == 0) {
		cowim = Image.createImage("/animal/cow/0.png");
	}
	if (pig == 0) {
		pigim = Image.createImage("/animal/pig/0.png");
	}
	if (chicken == 1) {
		if (chickenplod == 0) {
			chickenanimation();
		}
		else {
		chickenim = Image.createImage("/animal/chicken/4.png");
		}
		// Tested by equality on every frame; this works because the timer drops by exactly one per
		// second. Eggs end the feeding.
		if (chickentime == chickentime2) {
		chickenplod = 1;
		chickenkorm = 0;
		}
		// Checked after the egg test, so at 0 the removal wins even if the egg test matched in the
		// same frame.
		if (chickentime == 0) {
		chicken = 0;
		chickenplod = 0;
		}
	}
	if (cow == 1) {
		if (cowplod == 0) {
			cowanimation();
		}
		else {
		cowim = Image.createImage("/animal/cow/4.png");
		}
		if (cowtime == cowtime2) {
		cowplod = 1;
		cowkorm = 0;
		}
		if (cowtime == 0) {
		cow = 0;
		}
	}
	if (pig == 1) {
		// Reaching pigtime2 ends the feeding, which stops the pig's countdown in game until it is
		// fed again.
		if (pigtime == pigtime2) {
		pigkorm = 0;
		}
		// The image follows the time left: above 600 image 1, 301-600 image 2, 1-300 image 3, and
		// at 0 image 4 with the pig ready for sale.
		if (pigtime > 600) {
			pigim = Image.createImage("/animal/pig/1.png");
			}
			if ((pigtime > 300) & (pigtime < 601)) {
			pigim = Image.createImage("/animal/pig/2.png");
			}
			if ((pigtime > 0) & (pigtime < 301)) {
			pigim = Image.createImage("/animal/pig/3.png");
			}
			if (pigtime  == 0) {
			pigim = Image.createImage("/animal/pig/4.png");
			pigplod = 1;
			}
	}

    G.drawImage(chickenim, chickenx, 108, Graphics.TOP|Graphics.LEFT);
    G.drawImage(cowim, cowx, 72, Graphics.TOP|Graphics.LEFT);
	G.drawImage(pigim, pigx, 112, Graphics.TOP|Graphics.LEFT);
	}


/**
 * Shows the help image after a 1 s pause until any key is held, then returns to the field with
 * comand "not".
 */
public static void help() throws Exception
	{
	G.drawImage(Image.createImage("/help.png"), 0, 0, Graphics.TOP|Graphics.LEFT);
	T.repaint();
	T.serviceRepaints();
	Thread.sleep(1000);
	key = 0;
	do { key = KP; } while (key == 0);
	comand = new String("not");
	}


/**
 * The price is 500 for each open bed beyond the fifth: with open 6 the next bed costs 500, with
 * open 7 it costs 1000.
 */
public static void buyplant() throws Exception
	{
	int price = 0;
	Thread.sleep(200);
	key = 0;
	i = 6;
	while ((open >= i)) {
	price = price + 500;
	i = i + 1;
	}
	G.drawImage(Image.createImage("/buy.png"), 0, 0, Graphics.TOP|Graphics.LEFT);
	G.drawString("Вы покупаете грядку", 6, 6, Graphics.TOP|Graphics.LEFT);
	G.drawString("за " + price + " монет", 6, 21, Graphics.TOP|Graphics.LEFT);
	T.repaint();
	T.serviceRepaints();
	Thread.sleep(200);
	// Only a confirm key ends this loop, whether the bed was bought or errorcena was shown; this
	// screen has no cancel key.
	do{
		key = KP;
		if ((key == -5)|(key == -6)|(key == Canvas.KEY_NUM5)){
		if (money >= price) {
		money = money - price;
		// Raising open turns the next bed into 001 on the following frame of game.
		open = open + 1;
		key = 0;
		comand = new String("buy");
		} else
		{
		    errorcena();
		    comand = new String("buy");
		}
		}
		
	} while (comand.compareTo("buy") != 0);
 comand = new String("not");
	
	}




public static void ispolerror() throws Exception
	{ 
    // Shown when planting is tried on a bed whose key is not 002.
    key = 0;
	G.drawImage(Image.createImage("/message.png"), 24, 111, Graphics.TOP|Graphics.LEFT);
	G.drawString("Здесь не возможно", 35, 140, Graphics.TOP|Graphics.LEFT);
	G.drawString("посадить растение!", 35, 155, Graphics.TOP|Graphics.LEFT);
	G.drawString("Выберите пожалуйста", 35, 170, Graphics.TOP|Graphics.LEFT);
	G.drawString("другую грядку!", 35, 185, Graphics.TOP|Graphics.LEFT);
	T.repaint();
	T.serviceRepaints();
    Thread.sleep(1000);

	do{
    key = KP;
	} while (key == 0);
	key = 0;
	Thread.sleep(200);
	key = 0;
	}


/**
 * Seed store with 16 rows, 15 px apart, from y 10 to 235. Choosing a row that has stock takes one
 * seed immediately, stores its kind in ispol and sets comand to "posad". That ends this loop and
 * puts game into planting mode, where cancelling puts the seed back.
 */
public static void skladproc() throws Exception
	{
	comand = new String("not");
	zag = Image.createImage("/sklad.png");
	Thread.sleep(200);
	ysklad = 10;
	ukmar = Image.createImage("/selsklad.png");
	yrow = 10;
	i = 1;
	key = 0;
	comand = new String("sklad");
	do {
	i = 1;
	yrow = 10;
	key = KP;
	if (key == -2) {ysklad = ysklad + 15;}
	if (key == -1) {ysklad = ysklad - 15;}

	// Wraps -5 to the last row at 235, and 250 back to the first at 10.
	if (ysklad == -5) {ysklad = 235;}
	if (ysklad == 250) {ysklad = 10;}
	
	
	G.drawImage(zag, 0, 0, Graphics.TOP|Graphics.LEFT);
	G.drawImage(ukmar, 10, ysklad, Graphics.TOP|Graphics.LEFT);
	
	
	G.drawString("Репа            " + sklad[1-1], 32, 10, Graphics.TOP|Graphics.LEFT);
	G.drawString("Кукуруза        " + sklad[2-1], 32, 25, Graphics.TOP|Graphics.LEFT);
	G.drawString("Баклажан        " + sklad[3-1], 32, 40, Graphics.TOP|Graphics.LEFT);
	G.drawString("Помидор         " + sklad[4-1], 32, 55, Graphics.TOP|Graphics.LEFT);
	G.drawString("Перец           " + sklad[5-1], 32, 70, Graphics.TOP|Graphics.LEFT);
	G.drawString("Тыква           " + sklad[6-1], 32, 85, Graphics.TOP|Graphics.LEFT);
	G.drawString("Клубника        " + sklad[7-1], 32, 100, Graphics.TOP|Graphics.LEFT);
	G.drawString("Яблоня          " + sklad[8-1], 32, 115, Graphics.TOP|Graphics.LEFT);
	G.drawString("Арбуз           " + sklad[9-1], 32, 130, Graphics.TOP|Graphics.LEFT);
	G.drawString("Банан           " + sklad[10-1], 32, 145, Graphics.TOP|Graphics.LEFT);
	G.drawString("Апельсин        " + sklad[11-1], 32, 160, Graphics.TOP|Graphics.LEFT);
	G.drawString("Виноград        " + sklad[12-1], 32, 175, Graphics.TOP|Graphics.LEFT);
	G.drawString("Дыня            " + sklad[13-1], 32, 190, Graphics.TOP|Graphics.LEFT);
	G.drawString("Ананас          " + sklad[14-1], 32, 205, Graphics.TOP|Graphics.LEFT);
	G.drawString("Рис             " + sklad[15-1], 32, 220, Graphics.TOP|Graphics.LEFT);
	G.drawString("Розовое яблоко  " + sklad[16-1], 32, 235, Graphics.TOP|Graphics.LEFT);

	G.drawString("Посадить", 2, 302, Graphics.TOP|Graphics.LEFT);
	G.drawString("Назад", 150, 302, Graphics.TOP|Graphics.LEFT);
	T.repaint();
	T.serviceRepaints();
	Thread.sleep(50);

    if ((key == -6)|(key == -5)) {
    // Counts rows: a cursor at 55 steps yrow through 25, 40 and 55, giving i = 4.
    while (yrow < ysklad) {
    i++;
    yrow = yrow + 15;
    }
	if (sklad[i-1] == 0) {notsklad();
	}
	else {
	
    sklad[i-1] = sklad[i-1] - 1;
	ispol = i;
	comand = new String("posad");
	
	}
	
	
    }
    if (key == -7) {comand = new String("not");}
	} while ((comand.compareTo("not") != 0)&(comand.compareTo("posad") != 0));
	}


/**
 * Seed quantity screen, with the same loop and quantity rules as buykorm. A purchase adds kol to
 * the slot given by buy.
 */
public static void buys() throws Exception
	{
	kol = 0;
	key = 0;
	Thread.sleep(200);
	comand = new String("buy");
do{
	if (markettov == 1) {
	

        	key = KP;

	if (key == -1) {kol++;}
	if (key == -2) {kol--;}
	
	if (kol == 0) {kol = 1;}
	kolcena = S.parseInt(cena) * kol;
	if ((key == -5)|(key == Canvas.KEY_NUM5)|(key == -6)) {
	if (money >= kolcena) { //бабки есть

    comand = new String("market");
	sklad[buy-1] = sklad[buy-1] + kol;
	money = money - kolcena;
	buymessage();
	}else{errorcena();}
	}
    if (key == -7) {
        comand = new String("market");
    }
	if (buy == 1) {buytext = new String("Репа");}
	if (buy == 2) {buytext = new String("Кукуруза");}
	if (buy == 3) {buytext = new String("Баклажан");}
	if (buy == 4) {buytext = new String("Помидор");}
	if (buy == 5) {buytext = new String("Перец");}
	if (buy == 6) {buytext = new String("Тыква");}
	if (buy == 7) {buytext = new String("Клубника");}
	if (buy == 8) {buytext = new String("Яблоня");}
	if (buy == 9) {buytext = new String("Арбуз");}
	if (buy == 10) {buytext = new String("Банан");}
	if (buy == 11) {buytext = new String("Апельсин");}
	if (buy == 12) {buytext = new String("Виноград");}
	if (buy == 13) {buytext = new String("Дыня");}
	if (buy == 14) {buytext = new String("Ананас");}
	if (buy == 15) {buytext = new String("Рис");}
	if (buy == 16) {buytext = new String("Розовое яблоко");}
	
	// Per-unit profit equals the coins sobr pays for harvesting that kind. It is multiplied by kol
	// below, so kind 7 with 3 seeds shows 2550.
	if (buy == 1) {prib = 200;}
	if (buy == 2) {prib = 500;}
	if (buy == 3) {prib = 400;}
	if (buy == 4) {prib = 650;}
	if (buy == 5) {prib = 700;}
	if (buy == 6) {prib = 500;}
	if (buy == 7) {prib = 850;}
	if (buy == 8) {prib = 900;}
	if (buy == 9) {prib = 950;}
	if (buy == 10) {prib = 1000;}
	if (buy == 11) {prib = 1050;}
	if (buy == 12) {prib = 1500;}
	if (buy == 13) {prib = 1100;}
	if (buy == 14) {prib = 1100;}
	if (buy == 15) {prib = 950;}
	if (buy == 16) {prib = 2000;}
	}
if (markettov == 3) {
	if (buy == 2) {buytext = new String("Корм для курици");}
	if (buy == 1) {buytext = new String("Корм для коровы");}
	if (buy == 3) {buytext = new String("Корм для свиньи");}
	}
	prib = prib * kol; 

	G.drawImage(Image.createImage("/buy.png"), 0, 0, Graphics.TOP|Graphics.LEFT);
	
	G.drawString("Имя: " + buytext + "", 6, 6, Graphics.TOP|Graphics.LEFT);
	G.drawString("Цена: " + cena + " монет/за штуку", 6, 21, Graphics.TOP|Graphics.LEFT);
	G.drawString("Количество: " + kol + "", 6, 36, Graphics.TOP|Graphics.LEFT);
	G.drawString("(вверх - вниз)", 6, 51, Graphics.TOP|Graphics.LEFT);
	G.drawString("Общая цена: " + kolcena + " монет", 6, 66, Graphics.TOP|Graphics.LEFT);
	G.drawString("Прибыль: " + prib + " монет", 6, 81, Graphics.TOP|Graphics.LEFT);

	T.repaint();
	T.serviceRepaints();
	Thread.sleep(25);
	if (comand.compareTo("market") == 0) {
	   Thread.sleep(200);
	   key = 0;
	}
	} while ((comand.compareTo("market") != 0)&(comand.compareTo("not") != 0));
	}
	
/**
 * One frame of the market, called by game on every frame while comand is "market". It reads KP
 * directly, so cursor keys repeat while held, and it reads prices again from file on each frame.
 */
public static void markets() throws Exception
	{
    key = KP;
    if ((key == Canvas.KEY_NUM4)|(key == Canvas.KEY_NUM6)) {
    // Switching tabs puts the cursor back on the first cell.
    if (key == Canvas.KEY_NUM4) {markettov = markettov - 1; ukmarx = 70; ukmary = 120;}
    if (key == Canvas.KEY_NUM6) {markettov = markettov + 1; ukmarx = 70; ukmary = 120;}
    if (markettov == 0) {markettov = 3;}
    if (markettov == 4) {markettov = 1;}
    if (markettov == 1) {markettovar = Image.createImage("/market_plant.png");}
    if (markettov == 2) {markettovar = Image.createImage("/market_animal.png");}
    if (markettov == 3) {markettovar = Image.createImage("/market_korm.png");}
	}
	if (key == -3) {ukmarx = ukmarx - 31;}
	if (key == -4) {ukmarx = ukmarx + 31;}
	if (key == -1) {ukmary = ukmary - 31;}
	if (key == -2) {ukmary = ukmary + 31;}
	
	if (markettov == 1) {
	// On the seed tab the 4×4 grid wraps on both axes: one step past x 163 or y 213 lands on 70 or
	// 120, and the reverse.
	if (ukmarx == 194) {ukmarx = 70;}
	if (ukmarx == 39) {ukmarx = 163;}
	if (ukmary == 244) {ukmary = 120;}
	if (ukmary == 89) {ukmary = 213;}
	}	
	
	if (markettov >= 2) {
	// The animal and feed tabs have one row of three cells. x wraps between 70 and 132, and any
	// vertical move snaps back to y 120.
	if (ukmarx == 163) {ukmarx = 70;}
	if (ukmarx == 39) {ukmarx = 132;}
	if ((ukmary == 151)|(ukmary == 89)) {ukmary = 120;}
	}
	

	// For example, the cursor at x 132, y 151 selects item 7.
	if (ukmary == 120) {
	if (ukmarx == 70) {buy = 1;}
	if (ukmarx == 101) {buy = 2;}
	if (ukmarx == 132) {buy = 3;}
	if (ukmarx == 163) {buy = 4;}
	}
	if (ukmary == 151) {
	if (ukmarx == 70) {buy = 5;}
	if (ukmarx == 101) {buy = 6;}
	if (ukmarx == 132) {buy = 7;}
	if (ukmarx == 163) {buy = 8;}
	}
	if (ukmary == 182) {
	if (ukmarx == 70) {buy = 9;}
	if (ukmarx == 101) {buy = 10;}
	if (ukmarx == 132) {buy = 11;}
	if (ukmarx == 163) {buy = 12;}
	}
	if (ukmary == 213) {
	if (ukmarx == 70) {buy = 13;}
	if (ukmarx == 101) {buy = 14;}
	if (ukmarx == 132) {buy = 15;}
	if (ukmarx == 163) {buy = 16;}
	}


	if (markettov == 1) {
	// Seed price and level come from /cena.wg and /tlevel.wg. S.nl is called buy times on each
	// stream and the result of the last call is kept.
	cenares = S.r("/cena.wg");
	i = 1;
	while (buy >= i) {
	cena = S.nl(cenares);
    i = i + 1;
	}
	S.r(cenares);
	
	tlev = S.r("/tlevel.wg");
	i = 1;
	while (buy >= i) {
	tlevel = S.nl(tlev);
    i = i + 1;
	}
	S.r(tlev);
	}

	if (markettov == 2) {
	// Animal and feed prices and levels are fixed here rather than read from files.
	if (buy == 1) {cena = new String("500");} 
	if (buy == 2) {cena = new String("1000");}
	if (buy == 3) {cena = new String("1500");}
	if (buy == 1) {tlevel = new String("3");}
	if (buy == 2) {tlevel = new String("5");}
	if (buy == 3) {tlevel = new String("7");}
	}
	
	if (markettov == 3) {
	if (buy == 1) {cena = new String("50");}
	if (buy == 2) {cena = new String("50");}
	if (buy == 3) {cena = new String("50");}
	if (buy == 1) {tlevel = new String("7");}
	if (buy == 2) {tlevel = new String("3");}
	if (buy == 3) {tlevel = new String("5");}
	}
	
	
	
	
	tlevint = S.parseInt(tlevel);
	
	// A confirm enters the tab's purchase loop only when both money and level suffice. Otherwise
	// nothing happens, and the red labels drawn below show which requirement is missing.
	if ((key == -5)|(key == -6)) {
	Thread.sleep(100);
	if ((markettov == 1)&(money >= S.parseInt(cena)) & (level >= S.parseInt(tlevel))) {
	buys();
	} 
	if ((markettov == 2)&(money >= S.parseInt(cena))&(level >= S.parseInt(tlevel))) {
	buyanimal();
	} 
	if ((markettov == 3)&(money >= S.parseInt(cena))&(level >= S.parseInt(tlevel))) {
	buykorm();
	} 
	
	}

	if (markettov == 1) {tovar = new String("Семена");}
	if (markettov == 2) {tovar = new String("Животные");}
	if (markettov == 3) {tovar = new String("Корма");}
	
	cenaint = S.parseInt(cena);
	
	G.drawImage(market, 0, 0, Graphics.TOP|Graphics.LEFT);
	G.drawImage(markettovar, 50, 110, Graphics.TOP|Graphics.LEFT); //товар
	G.drawImage(ukmar, ukmarx, ukmary, Graphics.TOP|Graphics.LEFT); //указатель
	G.drawString(tovar, 63, 64, Graphics.TOP|Graphics.LEFT); //товар

	
	// The price turns red when it exceeds current money. The colour is reset to black so later
	// text is not affected.
	if (cenaint > money) {G.setColor(255, 0, 0);
	G.drawString("Цена:" + cena + "", 50, 90, Graphics.TOP|Graphics.LEFT); //цена
	G.setColor(0, 0, 0);	
	} else {
	G.drawString("Цена: " + cena + "", 50, 90, Graphics.TOP|Graphics.LEFT); //цена
	}
	
	if (tlevint > level) {
	G.setColor(255, 0, 0);	
	G.drawString("Левел:" + tlevel + "", 50, 235, Graphics.TOP|Graphics.LEFT); //требуемый уровень
	G.setColor(0, 0, 0);	
	} else {
	G.drawString("Левел: " + tlevel + "", 50, 235, Graphics.TOP|Graphics.LEFT); //требуемый уровень
	}
	
	if (markettov == 1) {
	if (buy == 1) {buytext = new String("Репа");}
	if (buy == 2) {buytext = new String("Кукуруза");}
	if (buy == 3) {buytext = new String("Баклажан");}
	if (buy == 4) {buytext = new String("Помидор");}
	if (buy == 5) {buytext = new String("Перец");}
	if (buy == 6) {buytext = new String("Тыква");}
	if (buy == 7) {buytext = new String("Клубника");}
	if (buy == 8) {buytext = new String("Яблоня");}
	if (buy == 9) {buytext = new String("Арбуз");}
	if (buy == 10) {buytext = new String("Банан");}
	if (buy == 11) {buytext = new String("Апельсин");}
	if (buy == 12) {buytext = new String("Виноград");}
	if (buy == 13) {buytext = new String("Дыня");}
	if (buy == 14) {buytext = new String("Ананас");}
	if (buy == 15) {buytext = new String("Рис");}
	if (buy == 16) {buytext = new String("Роз. яблоня");}
	}
	else {
		if (markettov == 2) {
		if (buy == 1) {buytext = new String("Курица");}
		if (buy == 2) {buytext = new String("Корова");}
		if (buy == 3) {buytext = new String("Свинья");}
	}
	else {
		if (buy == 1) {buytext = new String("Корм");}
		if (buy == 2) {buytext = new String("Корм");}
		if (buy == 3) {buytext = new String("Корм");}
	}
	}
	
	
	G.drawString("Товар: " + buytext + "", 50, 250	, Graphics.TOP|Graphics.LEFT); //товар
	
	G.drawString("Купить", 3, 303, Graphics.TOP|Graphics.LEFT); //покупки
	G.drawString("Назад", 140, 303, Graphics.TOP|Graphics.LEFT);
	
    // Back returns to the field on game's next frame.
    if (key == -7) {
        comand = new String("not");
    }
	}
	
	

	
public static void allright() throws Exception
	{
	// Moves the background, all 24 beds, the pointer offset and the animals 5 px right together,
	// so their relative placement never changes; the xfon test stops the scroll at 0.
	if (xfon < 0) { //фон не выходит за экран
	i = 1;
		while (24 >= i) {
plantx[i-1] = plantx[i-1] + 5;
i = i + 1;
	}
	
	xfon = xfon + 5;
	ukx = ukx + 5;
	cowx = cowx + 5;
	pigx = pigx + 5;
	chickenx = chickenx + 5;
	
	}
	}
	
public static void allleft() throws Exception
	{
	// Mirror of allright that stops at -40, giving nine scroll positions in all.
	if (xfon > -40) { //фон не выходит за экран
	i = 1;
	while (24 >= i) {
	plantx[i-1] = plantx[i-1] - 5;
    i = i + 1;
	}
	
	
	xfon = xfon - 5;
	ukx = ukx - 5;
	cowx = cowx - 5;
	pigx = pigx - 5;
	chickenx = chickenx - 5;
	
	
	}
	}

	
	public static void levels() throws Exception
	{
	// The level is the last threshold exceeded, because later tests overwrite earlier ones: opyt
	// 1000 passes 959 but not 1299, giving level 5. This runs every frame, so experience gained
	// anywhere counts on the next frame.
	level = 0;
	if (opyt > 99) {level = 1;}
	if (opyt > 249) {level = 2;}
	if (opyt > 559) {level = 3;}
	if (opyt > 799) {level = 4;}
	if (opyt > 959) {level = 5;}
	if (opyt > 1299) {level = 6;}
	if (opyt > 1499) {level = 7;}
	if (opyt > 2059) {level = 8;}
	if (opyt > 2799) {level = 9;}
	if (opyt > 3799) {level = 10;}
	if (opyt > 4999) {level = 11;}
	if (opyt > 5999) {level = 12;}
	if (opyt > 7500) {level = 13;}
	if (opyt > 9000) {level = 14;}
	if (opyt > 10500) {level = 15;}
	if (opyt > 12200) {level = 16;}
	if (opyt > 13800) {level = 17;}
	if (opyt > 15500) {level = 18;}
	if (opyt > 18000) {level = 19;}
	if (opyt > 25000) {level = 20;}
	if (level == 20) {gameend();} 
	}
	
public static void sobr() throws Exception
	{
	// Harvest at the pointer. A bed pays only at stage 5; coins and experience depend on the kind.
	// The bed is then cleared, so game shows it as an open empty bed (002) on the next frame.
	if (ukazplant < 25) { //указатель 1-24 (растения)
	if (stad[ukazplant-1] == 5 ) { //проверка на созревание
		// For example, kind 7 gives 850 coins here and 90 experience below.
		if (vid[ukazplant-1] == 1) { //монеты за урожай
			money = money + 200;
		}
		if (vid[ukazplant-1] == 2) {
			money = money + 500;
		}
		if (vid[ukazplant-1] == 3) {
			money = money + 400;
		}
		if (vid[ukazplant-1] == 4) {
			money = money + 650;
		}
		if (vid[ukazplant-1] == 5) {
			money = money + 700;
		}
		if (vid[ukazplant-1] == 6) {
			money = money + 500;
		}
		if (vid[ukazplant-1] == 7) {
			money = money + 850;
		}
		if (vid[ukazplant-1] == 8) {
			money = money + 900;
		}
		if (vid[ukazplant-1] == 9) {
			money = money + 950;
		}
		if (vid[ukazplant-1] == 10) {
			money = money + 1000;
		}
		if (vid[ukazplant-1] == 11) {
			money = money + 1050;
		}
		if (vid[ukazplant-1] == 12) {
			money = money + 1500;
		}
		if (vid[ukazplant-1] == 13) {
			money = money + 1100;
		}
		if (vid[ukazplant-1] == 14) {
			money = money + 1100;
		}
		if (vid[ukazplant-1] == 15) {
			money = money + 950;
		}
		if (vid[ukazplant-1] == 16) {
			money = money + 2000;
		}
		
		if (vid[ukazplant-1] == 1) { //опыт за урожай
			opyt = opyt + 25;
		}
		if (vid[ukazplant-1] == 2) {
			opyt = opyt + 35;
		}
		if (vid[ukazplant-1] == 3) {
			opyt = opyt + 40;
		}
		if (vid[ukazplant-1] == 4) {
			opyt = opyt + 50;
		}
		if (vid[ukazplant-1] == 5) {
			opyt = opyt + 55;
		}
		if (vid[ukazplant-1] == 6) {
			opyt = opyt + 75;
		}
		if (vid[ukazplant-1] == 7) {
			opyt = opyt + 90;
		}
		if (vid[ukazplant-1] == 8) {
			opyt = opyt + 105;
		}
		if (vid[ukazplant-1] == 9) {
			opyt = opyt + 120;
		}
		if (vid[ukazplant-1] == 10) {
			opyt = opyt + 125;
		}
		if (vid[ukazplant-1] == 11) {
			opyt = opyt + 140;
		}
		if (vid[ukazplant-1] == 12) {
			opyt = opyt + 150;
		}
		if (vid[ukazplant-1] == 13) {
			opyt = opyt + 145;
		}
		if (vid[ukazplant-1] == 14) {
			opyt = opyt + 155;
		}
		if (vid[ukazplant-1] == 15) {
			opyt = opyt + 180;
		}
		if (vid[ukazplant-1] == 16) {
			opyt = opyt + 250;
		}
		
	stad[ukazplant-1] = 0;
	vid[ukazplant-1] = 0;
	
	}
	else {
	// A bed that is not ripe gets a one-line notice instead of a harvest.
	G.drawImage(infor, 0, 20, Graphics.TOP|Graphics.LEFT);
	G.drawString("Это невозможно", 2, 22, Graphics.TOP|Graphics.LEFT); 
	}
	}
	else {
	// Eggs (25) and milk (27) leave the animal in place, while the pig (26) is sold and removed.
	// Each pays only when produce is waiting; otherwise nothing happens.
	if ((ukazplant == 25)&(chickenplod == 1)) {
	chickenplod = 0;
	money = money + 300;
	opyt = opyt + 10;
	}
	if ((ukazplant == 26)&(pigplod == 1)) {
	pigplod = 0;
	pig = 0;
	money = money + 5000;
	opyt = opyt + 100;
	}
	if ((ukazplant == 27)&(cowplod == 1)) {
	cowplod = 0;
	money = money + 600;
	opyt = opyt + 10;
	}
	}
	}
	

public static void infoplant() throws Exception
	{
	// Info line for the pointer target, drawn on each frame while in info mode.
	if (pmenux == 0) {
	if (ukazplant < 25) { //вывод информации
	// timeleft = growtime - (growtime - time), то есть оставшееся время
	timeleft = growtime - time[ukazplant-1];
	// The two steps cancel to time[ukazplant-1], so whatever growtime game left from the last bed
	// it processed has no effect on the value shown.
	timeleft = growtime - timeleft;
	G.drawImage(infor, 0, 20, Graphics.TOP|Graphics.LEFT);
	if (vid[ukazplant-1] == 0) { //0 - растения нет, 1-16 - вид растения
	G.drawString("Здесь ещё нету растения", 2, 21, Graphics.TOP|Graphics.LEFT);
	}
	else {if (timeleft > 0) { //вывод информации
	G.drawString("До созревания:" + timeleft + " сек.", 2, 21, Graphics.TOP|Graphics.LEFT);
	}
	else {
	G.drawString("Растение созрело", 2, 21, Graphics.TOP|Graphics.LEFT);
	}
	}
	}
	else {
    G.drawImage(infor, 0, 20, Graphics.TOP|Graphics.LEFT);
	
	if (ukazplant == 25) { 

			if (chicken == 0) {
				G.drawString("У вас нету курицы", 2, 21, Graphics.TOP|Graphics.LEFT);
			}
			else {
                // Seconds until the eggs. If the chicken was fed at 1500, chickentime2 is 1440,
                // and at chickentime 1480 this shows 40.
                kormend = chickentime - chickentime2;
				if ((chickenkorm == 0)&(chickenplod == 0)) {
				G.drawString("Курицу нужно покормить", 2, 21, Graphics.TOP|Graphics.LEFT);
				}
				if (chickenkorm == 1) {
				G.drawString("Яйца будут через " + kormend + " сек", 2, 21, Graphics.TOP|Graphics.LEFT);
				}
				if (chickenplod == 1) {
				G.drawString("Соберите яйца", 2, 21, Graphics.TOP|Graphics.LEFT);
				}
				
			}
	}
	
	if (ukazplant == 26) { //свинья

	if (pig == 0) {
	G.drawString("У вас нету свиньи", 2, 21, Graphics.TOP|Graphics.LEFT);
	}
	
	if (pig == 1) {
	
	// For the pig, this is the time until the current feeding runs out.
	kormend = pigtime - pigtime2;
	if ((pigkorm == 0)&(pigplod == 0)) {
	G.drawString("Свинью нужно покормить", 2, 21, Graphics.TOP|Graphics.LEFT);
	}
	if (pigkorm == 1) {
	G.drawString("Покормить через " + kormend + " сек", 2, 21, Graphics.TOP|Graphics.LEFT);
	}
	if (pigplod == 1) {
	G.drawString("Нужно продать свинью", 2, 21, Graphics.TOP|Graphics.LEFT);
	}
			}
			
	}
	
	if (ukazplant == 27) {
	
	if (cow == 0) {
	G.drawString("У вас нету коровы", 2, 21, Graphics.TOP|Graphics.LEFT);
	}
	
	if (cow == 1) { 
	
	kormend = cowtime - cowtime2;
	if ((cowkorm == 0)&(cowplod == 0)) {
	G.drawString("Корову нужно покормить", 2, 21, Graphics.TOP|Graphics.LEFT);
			}
			if (cowkorm == 1) {
	G.drawString("Молоко будет через " + kormend + " сек", 2, 21, Graphics.TOP|Graphics.LEFT);
			}
			if (cowplod == 1) {
	G.drawString("Можно продавать молоко", 2, 21, Graphics.TOP|Graphics.LEFT);
			}
			}
			
	}
	
	}
	}
	}

	
public static void rightgamemenu() throws Exception
	{
	// Six rows at y 181 to 281, 20 px apart, with the cursor wrapping from past the last row to
	// the first and back. game opens the menu on the bottom row and calls this on each frame with
	// that frame's key.
	G.setColor(255, 255, 255); //цвет фона меню
	G.fillRect(120, 180, 120, 120);
	
	if (key == -1) {
	ymenu = ymenu - 20;
	}
	if (key == -2) {
	ymenu = ymenu + 20;
	}
	if (ymenu == 301) {
	ymenu = 181;
	}
	if (ymenu == 161) {
	ymenu = 281;
	}
	
	
	G.setColor(0, 255, 0); //цвет выделения
	G.fillRect(121, ymenu, 118, 18);
	G.setColor(0, 0, 0); //цвет текста
	
	G.drawString("Магазин", 123, 183, Graphics.TOP|Graphics.LEFT);
	G.drawString("Покормить", 123, 203, Graphics.TOP|Graphics.LEFT);
	G.drawString("Покупки", 123, 223, Graphics.TOP|Graphics.LEFT);
	G.drawString("Соохранить", 123, 243, Graphics.TOP|Graphics.LEFT);
	G.drawString("Помощь", 123, 263, Graphics.TOP|Graphics.LEFT);
	G.drawString("Меню", 123, 283, Graphics.TOP|Graphics.LEFT);
	
	// korm, skladproc and help set comand themselves when they return. savegame leaves it as
	// "rightmenu", so the menu stays open after saving. The shop entry sets "market" with tab 1
	// and the cursor on the first cell.
	if ((key == -5)|(key == -6)) {
	if (ymenu == 181) {     //"Магазин" 
        comand = new String("market");
	markettovar = Image.createImage("/market_plant.png");
	ukmar = Image.createImage("/ukmar.png");
	ukmarx = 70;
	ukmary = 120;
	markettov = 1;
	Thread.sleep(100);
	}
	if (ymenu == 201) {//"Покормить"
	korm();
	}
	if (ymenu == 221) {   //"Покупки" 
	skladproc();
	}
	if (ymenu == 241) {     //"Сохранить" 
	savegame();
	}
	if (ymenu == 261) {     //"Помощь" 
	help();
	}
	
	if (ymenu == 281) {     //"Меню" 
	// "index" ends game's loop and returns to the main menu.
	comand = new String("index");
	Thread.sleep(200);
	} 
	
	
	}
    if (key == -7) {
        comand = new String("not");
    }

	
	G.drawString("Выбрать", 3, 303, Graphics.TOP|Graphics.LEFT);
	G.drawString("Назад", 140, 303, Graphics.TOP|Graphics.LEFT);
	
	}
	
	
public static void leftgamemenu() throws Exception
	{
	// Two rows, at 261 and 281, that wrap into each other. Choosing one sets the pointer mode,
	// info (0) or harvest (-240), and closes the menu.
	G.setColor(255, 255, 255); //цвет фона меню
	G.fillRect(0, 260, 120, 40);
	
	
	if (key == -1) {
	ymenu = ymenu - 20;
	}
	if (key == -2) {
	ymenu = ymenu + 20;
	}
	if (ymenu == 301) {
	
	ymenu = 261;
	}
	if (ymenu == 241) {
	ymenu = 281;
	}
	
	
	G.setColor(0, 255, 0); //цвет выделения
	G.fillRect(1, ymenu, 118, 18);
	G.setColor(0, 0, 0); //цвет текста
	
	G.drawString("Информация", 3, 263, Graphics.TOP|Graphics.LEFT);
	G.drawString("Собрать плоды", 3, 283, Graphics.TOP|Graphics.LEFT);
	
	if ((key == -5)|(key == -6)) {
    comand = new String("not");
	
	if (ymenu == 261) {pmenux = 0;}
	if (ymenu == 281) {pmenux = -240;} 
	}
	 if (key == -7) {
	 comand = new String("not");
	 }
	
	G.drawString("Выбрать", 3, 303, Graphics.TOP|Graphics.LEFT);
	G.drawString("Назад", 140, 303, Graphics.TOP|Graphics.LEFT);
	
	}


/**
 * Main frame loop, which runs until comand becomes "index". Each frame it checks the level,
 * applies the one-second tick, computes stages and image keys for all beds, reads input, draws,
 * and runs the actions or sub-screens chosen by comand and pmenux.
 */
public static void game() throws Exception {
// currentTimeMillis is truncated to int, so the stored value can wrap.
lastsavedtime = (int)System.currentTimeMillis();
	do{

	levels();
    
	// A second counts when more than 1000 ms have passed, or when the int value has gone backwards
	// after a wrap, so the tick cannot stall.
	if (((int)System.currentTimeMillis() - lastsavedtime > 1000)|((int)System.currentTimeMillis() < lastsavedtime)) {
	lastsavedtime = (int)System.currentTimeMillis();
	times = 10;
	}

//Каждую 1 секунду взять время из массива и минусануть 1
i = 1;
while (24 >= i) {
	// Bed timers stop at 0, the ripe state.
	if (times == 10){ //таймер для растения
		if (time[i-1] > 0) {
	time[i-1] = time[i-1] - 1;
		}
	}
	i = i + 1;
	}
	
	if ((chicken == 1) & (times == 10)) {  //таймеры для снесения яиц, молока и тому подобного
	chickentime = chickentime - 1;
	}
	if ((cow == 1) & (times == 10)) {  //таймеры для снесения яиц, молока и тому подобного
	cowtime = cowtime - 1;
	}
	// The pig only grows while fed; see korm.
	if ((pig == 1) & (times == 10) & (pigkorm == 1)) {  //таймеры для снесения яиц, молока и тому подобного
	pigtime = pigtime - 1;
	}
	
	if (times == 10) {
	times = 0;
	}	



i = 1;
while (24 >= i) { //массив стадий
res = S.r("/infotime.wg");
        // /infotime.wg is opened again for every bed on every frame. For an empty bed (kind 0) no
        // call is made, and lineres keeps the previous value.
        for (int line = 1; vid[i - 1] >= line; line++) { //время роста этого вида
		lineres = S.nl(res);
		}
S.r(res);
		growtime = S.parseInt(lineres);

//стадия 1-5 по доле оставшегося времени
int step = growtime/5;
// The stage rises by one for each fifth of the growth time that has passed. With growtime = 100
// and time 50: 80, 60 not below, 40, 20, 0 below gives stage 2. At time 0 it gives stage 5, ripe.
int st = 5;
for (int k = 4; k >= 0; k--) {
	// step uses integer division: growtime 110 gives 22, and a growtime below 5 gives 0, which
	// puts any bed with time left at stage 0.
	if (step*k < time[i - 1]) {
		st = st - 1;
	}
}
stad[i - 1] = st;

i = i + 1;
}


i = 1;
while (24 >= i) {
// Kind 7 becomes "07" and 12 stays "12"; with stage 3 the keys are 073 and 123.
if (vid[i - 1] < 10) {vidstr[i - 1] = "0" + vid[i - 1];}
else {vidstr[i - 1] = "" + vid[i - 1];}
gen[i - 1] = vidstr[i - 1] + "" + stad[i - 1];
i = i + 1;
}

i = 1; // для пустых
while (open >= i) { 
	// Open beds with no plant get 002, replacing the 00-plus-stage key built above.
	if (vid[i - 1] == 0) {
		gen[i - 1] = "002";
	}
i = i + 1;
}

// With open 6, bed 7 gets 001 and beds 8 to 24 get 000. With all 24 open, no bed is locked.
if (open < 24) {
i = open + 2;
while (24 >= i) {
gen[i - 1] = "000";
i = i + 1;
}
gen[open+1-1] = "001";
}

i = 1; //подгружаем картинки изменившихся грядок
while (24 >= i) {
	// Only changed keys reload /plant/<key>.png. gen2 starts as empty strings, so the first frame
	// loads every bed.
	if (gen[i-1].compareTo(gen2[i-1]) != 0) {
	plant[i - 1] = Image.createImage("/plant/" + gen[i-1] + ".png");
	gen2[i - 1] = gen[i - 1];
 	}
	i = i + 1;
}

//Управление
	key = KP;
	
	
	
//влево/вправо работают при удержании, остальные клавиши - одиночным нажатием
if ((key != -3) & (key != -4)) {
// KC is consumed and cleared here so a short press acts once, while left and right stay on KP and
// keep scrolling as long as they are held.
key = KC;
KC = 0;
}




// The pointer image follows the mode. Modes other than 0 and -240 use a third image and cannot
// move the pointer.
if (pmenux == 0) {
	ukaz = Image.createImage("/info.png");
	}
	else {
	
	if (pmenux == -240) {
	ukaz = Image.createImage("/sobr.png");
	}
	else {
	ukaz = Image.createImage("/not.png");
	}}
	
	
	if ((pmenux == 0)|(pmenux == -240)) {
	

	// Up and down step through the 27 targets, but only in the field or planting views; 0 wraps to
	// 27 and 28 to 1.
	if (key == -1 & ((comand.compareTo("not") == 0)|(comand.compareTo("posad") == 0))) { // указатель передвигается по оси У
	ukazplant = ukazplant - 1;
	}
	if (key == -2 & ((comand.compareTo("not") == 0)|(comand.compareTo("posad") == 0))) { // указатель передвигается по оси У
	ukazplant = ukazplant + 1;
	}

	
if (ukazplant == 0) {ukazplant = 27;}
if (ukazplant == 28) {ukazplant = 1;}
	}

//Привязка указателя к растению
res = S.r("/ukazx.wg");
// The pointer's screen position comes from /ukazx.wg and /ukazy.wg, keeping the result of the
// ukazplant-th S.nl call.
i = 1;
while (ukazplant >= i) { //координаты указателя по оси Х
lineres = S.nl(res);
i = i + 1;
}
S.r(res);
ukazx = S.parseInt(lineres);

res = S.r("/ukazy.wg");
i = 1;
while (ukazplant >= i) { //координаты указателя по оси Y
lineres = S.nl(res);
i = i + 1;
}
S.r(res);
ukazy = S.parseInt(lineres);


// Scrolling works only in the plain field view, not while planting or while a menu is open.
if (((key == Canvas.KEY_NUM6)|(key == -4))&(comand.compareTo("not") == 0)) { // клавиша вправо
	allleft();
	}
	if (((key == Canvas.KEY_NUM4)|(key == -3))&(comand.compareTo("not") == 0)) { // клавиша влево
	allright();
	}
	

	ukazx = ukazx + ukx; //смещение указателя вместе с полем
	
//Вывод объектов на экран

    G.drawImage(fon, xfon, 0, Graphics.TOP|Graphics.LEFT);
	
	// Each bed has a fixed y here and a scrolled x from plantx, which R loads.
	G.drawImage(plant[1-1], plantx[1-1], 100, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[2-1], plantx[2-1], 115, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[3-1], plantx[3-1], 114, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[4-1], plantx[4-1], 129, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[5-1], plantx[5-1], 129, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[6-1], plantx[6-1], 143, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[7-1], plantx[7-1], 143, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[8-1], plantx[8-1], 157, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[9-1], plantx[9-1], 129, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[10-1], plantx[10-1], 143, Graphics.TOP|Graphics.LEFT);
    
	G.drawImage(plant[11-1], plantx[11-1], 142, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[12-1], plantx[12-1], 157, Graphics.TOP|Graphics.LEFT);
    
	G.drawImage(plant[13-1], plantx[13-1], 157, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[14-1], plantx[14-1], 170, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[15-1], plantx[15-1], 170, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[16-1], plantx[16-1], 184, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[17-1], plantx[17-1], 157, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[18-1], plantx[18-1], 170, Graphics.TOP|Graphics.LEFT);
	
	G.drawImage(plant[19-1], plantx[19-1], 170, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[20-1], plantx[20-1], 185, Graphics.TOP|Graphics.LEFT);
	
	G.drawImage(plant[21-1], plantx[21-1], 185, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[22-1], plantx[22-1], 199, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[23-1], plantx[23-1], 199, Graphics.TOP|Graphics.LEFT);
	G.drawImage(plant[24-1], plantx[24-1], 213, Graphics.TOP|Graphics.LEFT);
	
	
	 
	 animal(); 
	 
	if (comand.compareTo("posad") == 0) { //во время посадки
		// Planting needs a confirm on an empty bed; a confirm anywhere else does nothing and
		// planting mode stays on. A kind-0 bed that is locked or for sale has a key other than 002
		// and is refused.
		if (((key == -5)|(key == -6)) && (ukazplant < 25) && (vid[ukazplant-1] == 0)) {
		if (gen[ukazplant-1].compareTo("002") != 0) 		{ispolerror();}
		else{
		vid[ukazplant-1] = ispol;
		res = S.r("/infotime.wg");
        i = 1;
        
		while (ispol >= i) {
		ispoltime = S.nl(res);
		i = i + 1;
		}
S.r(res);
		// The timer starts at the kind's full growth time, the same value game uses as growtime,
		// so the bed begins at stage 0: with 110, step is 22 and all five tests pass.
		time[ukazplant - 1] = S.parseInt(ispoltime);
	    comand = new String("not");
	ispol = 0;
		}
	
	}
	}
	else { 
	// Only fire acts here; the left soft key (-6) opens the left menu below. Buying a bed needs
	// the pointer on the 001 bed in info mode.
	if (((key == -5))& (comand.compareTo("not") == 0)) {
		if ((pmenux == 0) && (ukazplant < 25) && (gen[ukazplant-1].compareTo("001") == 0)) {buyplant();}
		if (pmenux == -240) {sobr();}
		if (pmenux == -1200) { //выход
		comand = new String("exit");
		} 
		if (pmenux == -960) {  
		comand = new String("index");
		} 
		if (pmenux == -480) { 
		markets(); 
		}
	}
	}
	
	// The * key opens the seed store from any view.
	if (key == Canvas.KEY_STAR) { 
		skladproc();
	}
	
	G.drawImage(ukaz, ukazx, ukazy, Graphics.TOP|Graphics.LEFT); //указатель на растении
	
	G.drawImage(pmenu, 0, 300, Graphics.TOP|Graphics.LEFT);
	G.drawImage(inf, 0, 0, Graphics.TOP|Graphics.LEFT);
	
	G.drawString("" + money + "", 19, 2, Graphics.TOP|Graphics.LEFT); //монеты
	G.drawString("" + opyt + "", 148, 2, Graphics.TOP|Graphics.LEFT); //опыт
	G.drawString("" + level + "", 117, 2, Graphics.TOP|Graphics.LEFT); //уровень

		
	if ((key == -6)&(comand.compareTo("not") == 0)) { //действие (меню влево)
	Thread.sleep(100);
	// Clearing key stops leftgamemenu, called later in this frame, from taking the opening press
	// as a selection; the same applies to the right menu below.
	key = 0;
	comand = new String("leftmenu");
	ymenu = 281; // выделен нижний пункт
	}
	
	if ((key == -7)&(comand.compareTo("not") == 0)) { //игровое меню (правое)
	Thread.sleep(100);
	key = 0;
	comand = new String("rightmenu");
	ymenu = 281; // выделен нижний пункт
	}
    
	
	// Menus and the market draw over the field on each frame, using this frame's key.
	if (comand.compareTo("leftmenu") == 0) {leftgamemenu();}
	if (comand.compareTo("rightmenu") == 0) {rightgamemenu();}
	if (comand.compareTo("market") == 0) {markets();}
	
	if (comand.compareTo("not") == 0) { //подписи софт-клавиш
	G.drawString("Действие", 3, 303, Graphics.TOP|Graphics.LEFT);
	G.drawString("Игровое меню", 140, 303, Graphics.TOP|Graphics.LEFT);
	}
	
	if (comand.compareTo("posad") == 0) { //подписи софт-клавиш
	G.drawString("Посадить", 3, 303, Graphics.TOP|Graphics.LEFT);
	G.drawString("Отмена", 140, 303, Graphics.TOP|Graphics.LEFT);
	} 
	
	if ((key == -7)&(comand.compareTo("posad") == 0)) {
	    // Cancelling planting returns the seed that skladproc took; ispol must still hold the kind
	    // at this point.
	    sklad[ispol - 1] = sklad[ispol - 1] + 1;
		comand = new String("not");
	}
	
	
	// Drawn last, so the info line sits above the field and the menus.
	infoplant();
	
	T.repaint();
	T.serviceRepaints();
	} while (comand.compareTo("index") != 0);
}

/**
 * A new game starts with kind 1 growing 110 s on beds 2 and 5, one seed each in slots 1 and 2, 6
 * open beds and 200 coins; no animals, feed or other seeds, the info pointer and the field
 * unscrolled, whatever an earlier game left.
 */
public static void newgame() throws Exception
	{
	i = 1;
	while (24 >= i) {
	if ((i == 2)|(i == 5)) {vid[i - 1] = 1;}
	else {vid[i - 1] = 0;}
	i = i + 1;
	}
	
	i = 1;
	while (24 >= i) {
	if ((i == 2)|(i == 5)) {time[i - 1] = 110;}
	else {
	time[i - 1] = 0;
	}
	i = i + 1;
	}
	
	// Scrolls back to the start so the fixed animal x values set below line up with the beds.
	while (xfon < 0) {allright();}
	pigx = 240;
	chickenx = 160;
	cowx = 178;

	// New arrays clear all seed and feed counts left by an earlier game.
	sklad = new int[19];
	korma = new int[3];
	chicken = 0; chickentime = 0; chickenkorm = 0; chickentime2 = 0; chickenplod = 0;
	cow = 0; cowtime = 0; cowkorm = 0; cowtime2 = 0; cowplod = 0;
	pig = 0; pigtime = 0; pigkorm = 0; pigtime2 = 0; pigplod = 0;
	pmenux = 0;
	sklad[1-1] = 1;
	sklad[2-1] = 1;
	
	comand = new String("not");
	open = 6;
	money = 200;
	opyt = 0;
	game();
	}
	
	
	
	public static void author() throws Exception
	{
	// Credits screen that waits until fire or 5 is held.
	G.drawImage(Image.createImage("/w.png"), 0, 0, Graphics.TOP|Graphics.LEFT);
	G.drawString("Создатель:Иван Петров", 0	, 0, Graphics.TOP|Graphics.LEFT);
	G.drawString("http://author.example", 0	, 15, Graphics.TOP|Graphics.LEFT);
	G.drawString("Спасибо за помощь helper42", 0	, 30, Graphics.TOP|Graphics.LEFT);
	G.drawString("Нажмите огонь или 5", 0	, 45, Graphics.TOP|Graphics.LEFT);
	T.repaint();
	T.serviceRepaints();
	Thread.sleep(50);
	do {
	key = KP;
	} while ((key != -5) & (key != Canvas.KEY_NUM5));
	Thread.sleep(100);
	
	}
	
	
	public static void menuleft() throws Exception
	{
	// Slides the menu strip 10 px per 25 ms frame toward 0. The 24-frame limit stops it after
	// exactly 240 px, one menu item, and "closed" stops it early at the end: from -240 it reaches
	// 0 in 24 frames.
	i = 0;
	comand = new String("not");
	do{
	if (menux < 0) { //лево
	menux = menux + 10;
	}
	else {comand = new String("closed");}
	i++;
	G.drawImage(menu2, menux, 274, Graphics.TOP|Graphics.LEFT);
	G.drawImage(menu1, 0, 0, Graphics.TOP|Graphics.LEFT);
    T.repaint();
	T.serviceRepaints();
	Thread.sleep(25);
	}while((comand.compareTo("closed") != 0)&(i != 24));
	}
	
	public static void menuright() throws Exception
	{
	// Same slide as menuleft, toward -720, the last item.
	i = 0;
	comand = new String("not");
	do{
	if (menux > -720) { //право
	menux = menux - 10;
	} else {comand = new String("closed");}
	i++;
	G.drawImage(menu2, menux, 274, Graphics.TOP|Graphics.LEFT);
	G.drawImage(menu1, 0, 0, Graphics.TOP|Graphics.LEFT);
    T.repaint();
	T.serviceRepaints();
	Thread.sleep(25);
	}while((comand.compareTo("closed") != 0)&(i != 24));
	}
	
/**
 * Record ids follow the block order written by savegame. Stages are restored but recomputed from
 * the timers on the first frame. Without a whole save it returns to the main menu.
 */
public static void loadinggame() throws Exception
	{
	hf2 = RS.j("HeppyFermer2");
	int saved = hf2.getNumRecords();
	RS.L(hf2);
	// Fewer than 112 records means there is no complete save. Returning here leaves R's menu loop
	// running.
	if (saved < 112) {return;}
	
i = 1;
while (24 >= i) {
	stad[i - 1] = integerreadrecordstore(i);
	i = i + 1;
	}
	
i = 1;
while (24 >= i) {
vid[i - 1] = integerreadrecordstore(i + 24);
i = i + 1;
	}

i = 1;
while (24 >= i) {
time[i - 1] = integerreadrecordstore(i + 48);
i = i + 1;
	}

i = 1;
while (19 >= i) {
sklad[i - 1] = integerreadrecordstore(i + 72);
i = i + 1;
	}

i = 1;
while (3 >= i) {
korma[i - 1] = integerreadrecordstore(i + 91);
i = i + 1;
	}




	opyt = integerreadrecordstore(95);
	open = integerreadrecordstore(96);
	money = integerreadrecordstore(97);
pigtime = integerreadrecordstore(98);
cowtime = integerreadrecordstore(99);
chickentime = integerreadrecordstore(100);

loading(65);

pig = integerreadrecordstore(101);
cow = integerreadrecordstore(102);
chicken = integerreadrecordstore(103);

chickenkorm = integerreadrecordstore(104);
cowkorm = integerreadrecordstore(105);
pigkorm = integerreadrecordstore(106);
loading(80);

chickentime2 = integerreadrecordstore(107);
cowtime2 = integerreadrecordstore(108);
pigtime2 = integerreadrecordstore(109);

chickenplod = integerreadrecordstore(110);
cowplod = integerreadrecordstore(111);
pigplod = integerreadrecordstore(112);

	// Scrolls to the start so the fixed animal x values line up, as in newgame.
	while (xfon < 0) {allright();}
	pigx = 240;
	chickenx = 160;
	cowx = 178;

	comand = new String("not");
	game();
	}
	
	
	
	
	
	
public static void R() throws Exception{
// Startup and main menu. Every array is created and every image field gets a 1×1 placeholder so
// draws never meet null. Then come the intro and the loading bar, and finally the main menu is
// polled until exit.
RNG = new Random();
counter = new int[25];
KC = 0;
KP = 0;
plant = new Image[24];
counter[0] = 0;

do{
// Each bed slot holds a 1×1 placeholder until game loads its real image.
plant[counter[0]] = Image.createImage(1, 1);
counter[0] = counter[0] + 1;
	} while (counter[0] <= 23);
	plantx = new int[24];
	stad = new int[24];
	vid = new int[24];
	time = new int[24];
	vidstr = new String[24];
counter[0] = 0;
do{
vidstr[counter[0]] = new String();
counter[0] = counter[0] + 1;
	} while (counter[0] <= 23);
	
	
gen = new String[24];
counter[0] = 0;
do{
gen[counter[0]] = new String();
counter[0] = counter[0] + 1;
	} while (counter[0] <= 23);

gen2 = new String[24];
counter[0] = 0;
do{
// Empty strings in gen2 differ from every real key, which forces every bed image to load on game's
// first frame.
gen2[counter[0]] = new String();
counter[0] = counter[0] + 1;
	} while (counter[0] <= 23);

sklad = new int[19];
korma = new int[3];

key = 0;
opyt = 0;
level = 0;
menu1 = Image.createImage(1, 1);
zag = Image.createImage(1, 1);
menu2 = Image.createImage(1, 1);
fon = Image.createImage(1, 1);
pmenu = Image.createImage(1, 1);
ukaz = Image.createImage(1, 1);
infor = Image.createImage(1, 1);
inf = Image.createImage(1, 1);
pigim = Image.createImage(1, 1);
cowim = Image.createImage(1, 1);
chickenim = Image.createImage(1, 1);

menux = 0;
pmenux = 0;
i = 0;
ispol = 0;
width = 0;
y = 0;
open = 0;
xfon = 0;
times = 0;
ukazplant = 0;
ukazy = 0;
ukazx = 0;
ukx = 0;
growtime = 0;
timeleft = 0;
money = 0;
lastsavedtime = 0;

res = null;
cenares = null;
tlev = null;
lineres = new String();
comand = new String();
market = Image.createImage(1, 1);
markettovar = Image.createImage(1, 1);
ukmar = Image.createImage(1, 1);
markettov = 0;
ukmarx = 0;
ukmary = 0;
selp = 0;
buy = 0;
cenaint = 0;
tlevint = 0;
ymenu = 0;

pigtime = 0;
cowtime = 0;
chickentime = 0;

pig = 0;
cow = 0;
chicken = 0;

chickenkorm = 0;
cowkorm = 0;
pigkorm = 0;

chickentime2 = 0;
cowtime2 = 0;
pigtime2 = 0;

cena = new String();
pcena = new String();
tlevel = new String();
dopyt = new String();
name = new String();
tovar = new String();
ispoltime = new String();
skla = new String();
ysklad = 0;
yrow = 0;
chickenx=0;
pigx=0;
cowx=0;

chickenplod = 0;
cowplod = 0;
pigplod = 0;

pigstad = 0;
chickengolova = 0;
cowgolova = 0;

kormend = 0;

buytext = new String();
str = new String();
kol = 0;
kolcena = 0;
prib = 0;
dal = 0;
load = 0;
index = 0;
int_ = 0;

//загрузка начальной заставки
	menu1 = Image.createImage("/1.png");
    menu2 = Image.createImage("/2.png");
    infor = Image.createImage("/0.png");

    G.setColor(0, 0, 0); //чёрный фон
	G.fillRect(0, 0, 240, 320);
	// Intro: the two images slide in from opposite sides at 10 px per 50 ms. menux runs from 240
	// to -10 in 25 steps, while ukazplant, used as the other x, runs from -240 to 10.
	menux = 240;
	ukazplant = -240;
	do{
//вывод картинок
		G.drawImage(menu1, menux, 100, Graphics.TOP|Graphics.LEFT);
		G.drawImage(infor, 0, 140, Graphics.TOP|Graphics.LEFT);
		G.drawImage(menu2, ukazplant, 180, Graphics.TOP|Graphics.LEFT);
	
	menux = menux - 10;
	ukazplant = ukazplant + 10;
	T.repaint();
	T.serviceRepaints();
	Thread.sleep(50);
	} while (menux != -10);


Thread.sleep(3000);
//Запуск основной заставки

//Загрузка данных в заставке
ukazplant = 1; //указатель на первой грядке
// menux 0 puts the main menu on the new game item.
menux = 0;
zag = Image.createImage("/zag.png");
res = S.r("/plantx.wg");
fon = Image.createImage("/fon.png"); //фон игрового поля
pmenu = Image.createImage("/softkey.png"); 
market = Image.createImage("/market.png");

comand = new String("not");
i = 1;
// Loads the 24 bed x positions and grows a white bar by 10 px per bed, so it reaches 240 px, the
// full width filled earlier, after the last bed.
while (24 >= i) {
lineres = S.nl(res);
plantx[i-1] = S.parseInt(lineres);
width = width + 10;
G.setColor(255, 255, 255); //полоса загрузки
G.fillRect(0, 0, width, 320);
G.setColor(0, 0, 0);
G.drawImage(zag, 0, 0, Graphics.TOP|Graphics.LEFT);
T.repaint();
T.serviceRepaints();
Thread.sleep(1);
i = i + 1;
	}
S.r(res);
Thread.sleep(1000);
//картинки главного меню
	menu1 = Image.createImage("/menu1.png");
    menu2 = Image.createImage("/menu2.png");
    infor = Image.createImage("/infor.png");
    inf = Image.createImage("/infomany.png");
    
//главное меню
do{
// Left and right slide the strip one item at a time, and fire acts on the item the strip offset
// names. newgame and loadinggame return here once game ends with "index".
key = KP;
if(key == -3){
menuleft();
}
if(key == -4){
menuright();
}

G.drawImage(menu2, menux, 274, Graphics.TOP|Graphics.LEFT);
G.drawImage(menu1, 0, 0, Graphics.TOP|Graphics.LEFT);
T.repaint();
T.serviceRepaints();
Thread.sleep(25);

if(key == -5){
if (menux == -480) { //об авторе
	author();
}
if (menux == -720) { //выход
	comand = new String("exit");
}
if (menux == 0) { //новая игра
newgame();}
if (menux == -240) { //загрузка
loadinggame();
}
}
} while (comand.compareTo("exit") != 0);
FW.fw.destroyApp(true); //закрытие приложения
}}
