package com.valtelio.VirtualWhip;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the GameMaker runner's part. Each non-blank line of the file named by the
 * system property "calls" is a function name and its arguments separated by '|', called on one
 * extension by name with each argument converted to a real (double) or a string.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMakerRunner {
    @Test
    public void run() throws Exception {
        // Sends every Log line, including the "FA" and "yoyo" tags, to standard output, so the run
        // shows what each call did.
        ShadowLog.stream = System.out;
        // Creating the activity sets RunnerActivity.CurrentActivity, which the extension reaches.
        Robolectric.buildActivity(RunnerActivity.class).create();
        gmdevbloggamemakerfirebaseanalytics extension = new gmdevbloggamemakerfirebaseanalytics();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            // Limit -1 keeps trailing empty fields, so "f|a|" still gives an empty last string
            // argument.
            String[] fields = line.trim().split("\\|", -1);
            // Every public method of that name is called, so each overload runs.
            for (Method method : extension.getClass().getMethods()) {
                if (method.getName().equals(fields[0])) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        // Too few fields throws ArrayIndexOutOfBoundsException, and extra fields
                        // are ignored.
                        args[i] = types[i] == double.class ? (Object) Double.parseDouble(fields[i + 1]) : fields[i + 1];
                    }
                    method.invoke(extension, args);
                }
            }
        }
    }
}
