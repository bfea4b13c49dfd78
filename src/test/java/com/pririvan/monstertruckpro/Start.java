/*
 * Command-line harness that launches the activity with logs streamed to stdout. It parses the
 * calls property into method names and arguments and invokes matching public static methods of
 * MonsterTrucksDisney. Quoted arguments become Strings, true and false become Booleans, and
 * anything else becomes an Integer. After each call it drains the main looper and prints any new
 * toast, started intent or finishing state.
 */
package com.pririvan.monstertruckpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: launches the activity as Android would, then makes the calls that the game's scripts
 * would make, given as -Dcalls='purchaseItem("com.monstertruck.car2"); showVideoAd()'. The
 * activity is passed last to each call. Run with: mvn -B test -Dtest=Start -Dcalls='...'
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Group 2 runs to the first ')', so an argument containing ')' cuts the call short.
	 */
	private static final Pattern CALL = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");
	/**
	 * Either a quoted string in group 1, which may hold commas and spaces, or a bare run without
	 * them in group 2. For example, "a b", 3 gives "a b" and 3.
	 */
	private static final Pattern ARGUMENT = Pattern.compile("\"([^\"]*)\"|([^,\\s]+)");

	@Test
	public void run() throws Exception {
		// Every Log line then appears between the calls that caused it.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(MonsterTrucksDisney.class).create().start().resume().get();
		shadowOf(Looper.getMainLooper()).idle();
		// With no property the input is empty and no call runs.
		Matcher call = CALL.matcher(System.getProperty("calls", ""));
		while (call.find()) {
			System.out.println("> " + call.group());
			List<Object> arguments = new ArrayList<Object>();
			Matcher argument = ARGUMENT.matcher(call.group(2));
			while (argument.find()) {
				String word = argument.group(2);
				// Any other bare word goes to Integer.valueOf, so x or 1.5 throws
				// NumberFormatException and ends the run.
				arguments.add(word == null ? argument.group(1)
						: word.equals("true") || word.equals("false") ? (Object) Boolean.valueOf(word) : (Object) Integer.valueOf(word));
			}
			arguments.add(activity);
			Method method = find(call.group(1), arguments);
			if (method == null) {
				System.out.println("error: MonsterTrucksDisney has no static method " + call.group());
				continue;
			}
			// Counts toasts first so only one raised by this call is printed.
			int toasts = ShadowToast.shownToastCount();
			method.invoke(null, arguments.toArray());
			// Runs posted callbacks such as purchase results and ad closes, so their output lands
			// under this call.
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			// Only one started intent is taken per call. Any others remain queued and print after
			// later calls.
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				System.out.println("started: " + started.toUri(0));
			}
			if (activity.isFinishing()) {
				System.out.println("activity finishing");
			}
		}
	}

	/**
	 * Returns the first public static method whose name and parameter count match and whose types
	 * accept each argument. When two overloads fit, the choice follows getMethods order, which
	 * Java leaves unspecified.
	 */
	private static Method find(String name, List<Object> arguments) {
		for (Method method : MonsterTrucksDisney.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers()) || types.length != arguments.size()) {
				continue;
			}
			boolean fits = true;
			for (int i = 0; i < types.length; i++) {
				// Arguments are boxed, so int and boolean parameters are tested against their
				// wrappers. Other primitives such as long never fit.
				Class<?> type = types[i] == int.class ? Integer.class : types[i] == boolean.class ? Boolean.class : types[i];
				fits &= type.isInstance(arguments.get(i));
			}
			if (fits) {
				return method;
			}
		}
		return null;
	}
}
