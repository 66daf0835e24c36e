/*
 * Drives one shared client window for the tests as a player would. reset starts the window on its
 * first call and tees standard output into a buffer. On every call it closes any screen, clears
 * the mod's marker state and saved file, and gives a fresh world and player. Each input helper
 * sends events through java.awt.Robot, waits in settle until the window has taken them, then runs
 * one tick so the client handles them; frameAt runs a frame and samples the screen instead.
 * Helpers take window coordinates and add the window's screen position, since Robot works in
 * screen coordinates.
 */
package com.aldefen;

import java.awt.Color;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.world.World;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

/**
 * Starts the host once for all tests, through its own start, and plays it as a player does:
 * keys, pointer moves, clicks and the wheel go into the window with java.awt.Robot, then the
 * host runs its tick and frame. Window coordinates have y from the top.
 */
public final class GameClient {
    public static final File GAME_DIR = new File("target/gamedir");
    public static final File MARKS_FILE = new File(GAME_DIR, "config/blockmarker/marks.json");
    public static final int CENTER_X = Minecraft.WIDTH / 2, CENTER_Y = Minecraft.HEIGHT / 2;

    /**
     * Holds everything printed since the last reset; it is static, so one buffer serves every test
     * in the JVM.
     */
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static Minecraft mc;
    private static Robot robot;

    private GameClient() {
    }

    /** The running client, started on first use, with no screen, marker mode off, no marks and a new world and player. */
    public static Minecraft reset() throws Exception {
        if (mc == null) {
            final PrintStream console = System.out;
            // Every byte goes both to the real console and to OUTPUT, so tests can search the log
            // while it still shows. It is installed before start, so the mod's load output passes
            // through it too.
            System.setOut(new PrintStream(new OutputStream() {
                public void write(int b) {
                    console.write(b);
                    OUTPUT.write(b);
                }
            }, true));
            mc = Minecraft.start(GAME_DIR);
            // Top left, out of the way of a second client that a test starts in the screen's centre.
            Display.setLocation(0, 0);
            robot = new Robot();
            settle();
        }
        // Any open screen is closed through the client, so the screen's own close step runs rather
        // than the screen being dropped.
        mc.func_147108_a(null);
        ClientState.markerModeActive = false;
        ClientState.currentLookAt = null;
        MarkerManager.marks.clear();
        // Deleting the file makes each test start with no saved marks; delete just returns false
        // when the file is absent.
        MARKS_FILE.delete();
        mc.field_71441_e = new World();
        // The pointer goes back to the window centre, and the queued mouse and key events are then
        // thrown away. Neither the move nor keys left over from the last test reach the next tick,
        // where a mouse move with no screen open would turn the player.
        robot.mouseMove(Display.getX() + CENTER_X, Display.getY() + CENTER_Y);
        settle();
        while (Mouse.next()) ;
        while (Keyboard.next()) ;
        // The player is made after the drain, so it starts with the default facing that the tests'
        // first target depends on.
        mc.field_71439_g = new EntityPlayerSP();
        tick();
        // Cleared after that tick, so output() shows only what the test itself caused.
        OUTPUT.reset();
        return mc;
    }

    /** Lets the window receive what the robot sent. */
    private static void settle() throws InterruptedException {
        // waitForIdle waits until the AWT event queue is empty. The four 25 ms pauses with
        // processMessages then pump the native window messages into LWJGL's Mouse and Keyboard
        // queues, about 100 ms in all.
        robot.waitForIdle();
        for (int i = 0; i < 4; i++) {
            Thread.sleep(25);
            Display.processMessages();
        }
    }

    public static void tick() throws Exception {
        mc.runTick();
    }

    /** Draws a frame and reads the window pixel at (x, y). */
    public static Color frameAt(int x, int y) throws Exception {
        // The frame ends with the buffer swap; the 50 ms pause gives the screen time to show it
        // before the pixel is sampled.
        mc.runFrame();
        robot.waitForIdle();
        Thread.sleep(50);
        return robot.getPixelColor(Display.getX() + x, Display.getY() + y);
    }

    /** Presses and releases a key (a java.awt.event.KeyEvent code), then ticks. */
    public static void key(int keyCode) throws Exception {
        robot.keyPress(keyCode);
        robot.keyRelease(keyCode);
        // The 10 ms gap keeps a following press from reading as a repeat of this release, as in
        // type.
        robot.delay(10);
        settle();
        tick();
    }

    /** Types text with the keyboard; '#' is Shift+3. */
    public static void type(String text) throws Exception {
        for (char c : text.toCharArray()) {
            // Only '#' and upper case letters get Shift, so 'A' is sent as Shift+A; any other
            // character goes out unshifted with its own key code.
            boolean shift = c == '#' || Character.isUpperCase(c);
            int code = c == '#' ? KeyEvent.VK_3 : KeyEvent.getExtendedKeyCodeForChar(c);
            if (shift) robot.keyPress(KeyEvent.VK_SHIFT);
            robot.keyPress(code);
            robot.keyRelease(code);
            if (shift) robot.keyRelease(KeyEvent.VK_SHIFT);
            // A press in the same millisecond as the release before it reads as a key repeat.
            robot.delay(10);
        }
        settle();
        tick();
    }

    /** Moves the pointer to (x, y) in the window, then ticks. */
    public static void move(int x, int y) throws Exception {
        // With no screen open, the stub client turns the player 0.15 degrees per pixel of pointer
        // move, so a move of 100 pixels is a 15 degree turn.
        robot.mouseMove(Display.getX() + x, Display.getY() + y);
        settle();
        tick();
    }

    /** Moves to (x, y), holds the button (0 left, 1 right) for one tick, releases it and ticks. */
    public static void click(int x, int y, int button) throws Exception {
        // press and release each settle and tick, so the button is down for exactly one tick
        // before it comes up.
        press(x, y, button);
        release(button);
    }

    public static void press(int x, int y, int button) throws Exception {
        robot.mouseMove(Display.getX() + x, Display.getY() + y);
        robot.mousePress(mask(button));
        settle();
        tick();
    }

    public static void release(int button) throws Exception {
        robot.mouseRelease(mask(button));
        settle();
        tick();
    }

    /**
     * Button 1 maps to AWT button 3, the right button, and any other value to AWT button 1, the
     * left; so mask(0) is BUTTON1_DOWN_MASK.
     */
    private static int mask(int button) {
        return InputEvent.getMaskForButton(button == 1 ? 3 : 1);
    }

    /** Turns the wheel; a positive count scrolls down, towards the player. */
    public static void wheel(int notches) throws Exception {
        robot.mouseWheel(notches);
        settle();
        tick();
    }

    /** What standard output printed since the last reset: chat lines, overlay changes. */
    public static String output() {
        // Decoded with the platform's default charset, as ByteArrayOutputStream.toString() does.
        return OUTPUT.toString();
    }

    /** Reads a private field of the open screen, such as one of its text fields. */
    public static Object screenField(String name) throws Exception {
        // getDeclaredField looks only at the screen's own class, so a field inherited from a
        // superclass is not found and NoSuchFieldException is thrown. With no screen open the call
        // fails with a NullPointerException.
        Field f = mc.field_71462_r.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(mc.field_71462_r);
    }
}
