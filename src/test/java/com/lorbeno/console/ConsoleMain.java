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
        // The stand-in's test hooks: "member P G TEXT|FILE" (another member's client sends a text or a file), "hold on|off",
        // "rename P NAME" (another client of P's account renames it),
        // "review approve|reject PLUGIN" (the platform's review of a plugin waiting for approval).
        System.getProperties().put("console.backend", (Function<String[], String>) a -> {
            try {
                if (a[0].equals("review")) {
                    return backend.reviewPlugin(a[2], a[1].equals("approve"));
                }
                if (a[0].equals("hold")) {
                    backend.holdUploads(a[1].equals("on"));
                    return "uploads " + (a[1].equals("on") ? "held" : "go through");
                }
                if (a[0].equals("newprofile")) {
                    return "profile " + backend.addProfile(a[1], a[2]) + " added";
                }
                if (a[0].equals("removeprofile")) {
                    backend.removeProfile(a[1], a[2]);
                    return a[2] + " removed";
                }
                if (a[0].equals("rename")) {
                    backend.renameProfile(a[1], a[2]);
                    return a[1] + " renamed " + a[2];
                }
                File file = new File(a[3]);
                return "member sent " + (file.isFile() ? backend.sendFile(a[1], a[2], file.getName(), Files.readAllBytes(file.toPath()))
                        : backend.sendMessage(a[1], a[2], a[3]));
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
