import java.io.InputStream;

/**
 * Stand-in for S, a runtime helper that M calls and that is not the game's own: class-path
 * resources read line by line, and numbers. Written from its callers in M.
 */
public class S
{
	public static InputStream r(String name)
	{
		return S.class.getResourceAsStream(name);
	}

	public static void r(InputStream in) throws Exception
	{
		in.close();
	}

	/** The next line without its line ending. */
	public static String nl(InputStream in) throws Exception
	{
		StringBuffer line = new StringBuffer();
		int c = in.read();
		while ((c != -1) && (c != '\n')) {
			if (c != '\r') {line.append((char) c);}
			c = in.read();
		}
		return line.toString();
	}

	public static int parseInt(String s)
	{
		return Integer.parseInt(s);
	}
}
