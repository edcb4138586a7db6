import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the host starts. It sets up M's off-screen image, shows M and starts the game
 * thread, once: startApp is called again after a pause.
 */
public class FW extends MIDlet
{
	public static FW fw;

	protected void startApp()
	{
		// startApp runs again after a pause; returning here keeps a second image, canvas and game
		// thread from being made.
		if (fw != null) {return;}
		fw = this;
		M.I = Image.createImage(240, 320);
		M.G = M.I.getGraphics();
		M.T = new M();
		Display.getDisplay(this).setCurrent(M.T);
		new Thread(M.T).start();
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}
}
