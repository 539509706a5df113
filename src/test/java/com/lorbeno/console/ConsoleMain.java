package com.lorbeno.console;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Function;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the backend stand-in in this process (REST on port {@code backend.port},
 * default 8090, socket.io on the next port) and then the app under Robolectric through
 * {@link ConsoleSession}, which reads the commands from standard input (or the file named by
 * {@code console.commands}).
 */
public final class ConsoleMain {

    private ConsoleMain() {
    }

    public static void main(String[] args) throws Exception {
        // android-all is taken from the local Maven repository, not pre-instrumented.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // The device's VM: Retrofit then answers on the main thread, as on Android.
        System.setProperty("java.vm.name", "Dalvik");
        int port = Integer.getInteger("backend.port", 8090);
        BackendServer backend = BackendServer.start(port, port + 1);
        // The "member" command: another member's client sends a text, or the file at that path, through the stand-in.
        System.getProperties().put("console.member", (Function<String[], String>) a -> {
            try {
                File file = new File(a[2]);
                return file.isFile() ? backend.sendFile(a[0], a[1], file.getName(), Files.readAllBytes(file.toPath()))
                        : backend.sendMessage(a[0], a[1], a[2]);
            } catch (Exception e) {
                return e.toString();
            }
        });
        Result result;
        try {
            result = new JUnitCore().run(ConsoleSession.class);
        } finally {
            backend.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
