/*
 * Checks that the mod comes up in a real run and that the server side adds nothing. The first test
 * writes a saved mark and launches the client's main class in a second JVM. A reader thread
 * streams that JVM's output into a buffer, and the test drives the client only through Robot and
 * the screen, waiting on pixels and printed lines. The second test loads the mod again as the
 * server side inside the shared client and compares what got registered.
 */
package com.aldefen;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.aldefen.proxy.CommonProxy;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;

import org.junit.Test;

/** Job 1: the host loads the mod, on the client side from its own start, and on the server side. */
public class LoadingTest {
    private final Robot robot = new Robot();
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    /**
     * Needed because the Robot field's initializer can throw the checked AWTException, which every
     * constructor must then declare.
     */
    public LoadingTest() throws Exception {
    }

    @Test
    public void startLoadsKeysHandlersAndSavedMarks() throws Exception {
        File gameDir = new File("target/startdir");
        File marks = new File(gameDir, "config/blockmarker/marks.json");
        marks.getParentFile().mkdirs();
        // A red mark on the floor block that the player first looks at.
        Files.write(marks.toPath(), "{\"marks\":[{\"x\":0,\"y\":63,\"z\":3,\"dimension\":0,\"color\":16711680,\"name\":\"Saved\",\"mode\":\"FULL\",\"xray\":false}]}".getBytes(StandardCharsets.UTF_8));

        // The pointer waits where the window's centre will be, so that no move turns the player.
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // The screen centre doubles as the pixel to watch: the saved red mark (16711680 is
        // 0xFF0000) should appear there.
        int x = screen.width / 2, y = screen.height / 2;
        robot.mouseMove(x, y);
        // Under Maven Surefire the test classpath is in surefire.test.class.path; otherwise
        // java.class.path is used, and the child JVM gets the same LWJGL native path.
        String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Process client = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dorg.lwjgl.librarypath=" + System.getProperty("org.lwjgl.librarypath"), "-cp", classpath,
                "net.minecraft.client.main.Main", "--gameDir", gameDir.getPath()).redirectErrorStream(true).start();
        final InputStream in = client.getInputStream();
        new Thread(() -> {
            try {
                // Every byte is written under the lock on output, the same lock awaitOutput reads
                // under, so a search never sees a half-written buffer.
                for (int b; (b = in.read()) != -1; ) synchronized (output) { output.write(b); }
            } catch (Exception ignored) {
            }
        }).start();
        try {
            // Polls every 100 ms for up to 300 tries, about 30 s, covering the start, the mod's
            // load of the file and the first frame.
            for (int i = 0; i < 300 && !isRed(robot.getPixelColor(x, y)); i++) Thread.sleep(100);
            assertTrue("the saved mark is drawn", isRed(robot.getPixelColor(x, y)));

            robot.keyPress(KeyEvent.VK_G);
            robot.keyRelease(KeyEvent.VK_G);
            awaitOutput("right-click to manage marks");
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            Thread.sleep(300);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            awaitOutput("Hologram removed at");
            // Removing the only mark rewrites the file with an empty list.
            assertTrue(new String(Files.readAllBytes(marks.toPath()), StandardCharsets.UTF_8).contains("\"marks\": []"));
            robot.keyPress(KeyEvent.VK_B);
            robot.keyRelease(KeyEvent.VK_B);
            awaitOutput("[OVERLAY] You are in Editor Mode");
        } finally {
            // The client is killed even when an assertion fails, so no window outlives the test.
            client.destroy();
        }
    }

    private static boolean isRed(Color c) {
        return c.getRed() > c.getGreen() + 30 && c.getRed() > c.getBlue() + 30;
    }

    private void awaitOutput(String text) throws InterruptedException {
        // Up to 100 tries 100 ms apart, about 10 s, before failing with everything read so far.
        for (int i = 0; i < 100; i++) {
            synchronized (output) {
                if (new String(output.toByteArray(), StandardCharsets.UTF_8).contains(text)) return;
            }
            Thread.sleep(100);
        }
        fail("no \"" + text + "\" in " + output);
    }

    @Test
    public void serverSideRegistersNothing() throws Exception {
        Minecraft mc = GameClient.reset();
        int listeners = MinecraftForge.EVENT_BUS.getListeners().size(), keys = mc.keyBindings.size();
        // false loads the mod as the server side, where Minecraft.start passes true; the counts
        // taken before and after must match.
        Loader.instance().loadMod(GameClient.GAME_DIR, Minecraft.MOD_CLASS, false);
        assertTrue(BlockMarkerMod.proxy instanceof CommonProxy);
        assertEquals(listeners, MinecraftForge.EVENT_BUS.getListeners().size());
        assertEquals(keys, mc.keyBindings.size());
    }
}
