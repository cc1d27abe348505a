package com.drateno;

import com.drateno.sdkManager.Yodo1SdkManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Plays Unity's part: starts the game, then makes each call of the calls file (-Dcalls=FILE, one
 * call a line: a Yodo1SdkManager method name and its arguments, separated by "|") by name, as
 * Unity's AndroidJavaClass does: Initialize and the other instance methods on one instance, the
 * rest static. The online parameters are those of stubs/ops_params.json.
 */
public class UnityCallsExample extends SdkTestBase {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        startGame(new String(Files.readAllBytes(Paths.get("stubs/ops_params.json")), StandardCharsets.UTF_8));
        Yodo1SdkManager unity = new Yodo1SdkManager();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|", -1);
            String[] args = Arrays.copyOfRange(parts, 1, parts.length);
            for (Method method : Yodo1SdkManager.class.getMethods()) {
                if (method.getName().equals(parts[0]) && method.getParameterCount() == args.length) {
                    Object[] values = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        Class<?> type = method.getParameterTypes()[i];
                        values[i] = type == int.class ? Integer.valueOf(args[i]) : type == double.class ? Double.valueOf(args[i]) : args[i];
                    }
                    System.out.println("> " + line);
                    Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : unity, values);
                    if (method.getReturnType() != void.class) {
                        System.out.println("  -> " + result);
                    }
                    idle();
                }
            }
        }
    }
}
