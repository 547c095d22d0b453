/*
 * Fails the build when the compiled R class and the R.java that aapt wrote disagree on any
 * resource id. It parses the aapt file (second argument) line by line into a sorted map of
 * "type.name" to id. It loads R's nested classes from the class folder (first argument) and
 * reflects their public fields into a second map. It then compares the two maps, prints each
 * difference and exits with status 1.
 */
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Build check: compares the ids of the compiled src R (class folder, first argument) with those of
 * the R.java that aapt wrote for res/ (second argument), and fails on any difference.
 */
public class CheckR {
	public static void main(String[] args) throws Exception {
		Map<String, Integer> aapt = new TreeMap<>();
		// The most recent "class X {" line sets the type, so every later id line is filed under
		// that nested class until the next one.
		Pattern classPattern = Pattern.compile("class (\\w+) \\{");
		Pattern idPattern = Pattern.compile("int (\\w+)=(0x[0-9a-fA-F]+);");
		String type = null;
		for (String line : Files.readAllLines(Paths.get(args[1]))) {
			Matcher m = classPattern.matcher(line);
			if (m.find()) {
				type = m.group(1);
			}
			m = idPattern.matcher(line);
			if (m.find()) {
				// Integer.decode accepts the 0x prefix that the pattern captures, so "0x7f040000"
				// becomes its int value.
				aapt.put(type + "." + m.group(1), Integer.decode(m.group(2)));
			}
		}
		Map<String, Integer> src = new TreeMap<>();
		// With a null parent the loader sees only the bootstrap classes and this folder, so R is
		// read from the build output and not from this tool's own classpath.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, null)) {
			for (Class<?> c : loader.loadClass("com.talmelin.multibatterystatus.R").getClasses()) {
				for (Field f : c.getFields()) {
					src.put(c.getSimpleName() + "." + f.getName(), f.getInt(null));
				}
			}
		}
		if (!aapt.equals(src)) {
			for (String key : aapt.keySet()) {
				// A key missing from src gives null here, so it is reported with "R.java has
				// null".
				if (!aapt.get(key).equals(src.get(key))) {
					System.err.println("aapt " + key + " = " + aapt.get(key) + ", R.java has " + src.get(key));
				}
			}
			// Removing every aapt key leaves only the names that R.java has and aapt does not.
			src.keySet().removeAll(aapt.keySet());
			System.err.println("only in R.java: " + src.keySet());
			System.exit(1);
		}
		System.out.println("R.java matches aapt: " + src.size() + " ids");
	}
}
