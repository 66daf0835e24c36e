package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockPos;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * Stands in for Minecraft's client: the window, the world, the player, the tick and the frame.
 * Nothing else of the game is rebuilt.
 */
public class Minecraft {
    public static final String MOD_CLASS = "com.aldefen.BlockMarkerMod";
    public static final int WIDTH = 854, HEIGHT = 480;
    /** Degrees the player turns for each pixel the mouse moves. */
    private static final float TURN_PER_PIXEL = 0.15F;
    /** How far the player reaches to click a block. */
    private static final double REACH = 5.0D;

    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    public final GuiIngame field_71456_v = new GuiIngame();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final List<KeyBinding> keyBindings = new ArrayList<KeyBinding>();

    public static Minecraft func_71410_x() {
        return instance;
    }

    /** Opens the window, loads the mod as the client side, then makes the world and the player. */
    public static Minecraft start(File gameDir) throws Exception {
        Display.setDisplayMode(new DisplayMode(WIDTH, HEIGHT));
        Display.setTitle("Minecraft 1.8.9 (stand-in)");
        Display.create();
        instance = new Minecraft();
        Loader.instance().loadMod(gameDir, MOD_CLASS, true);
        instance.field_71441_e = new World();
        instance.field_71439_g = new EntityPlayerSP();
        return instance;
    }

    /** One tick and one frame, 20 times a second, until the window is closed. */
    public void run() throws IOException {
        while (!Display.isCloseRequested()) {
            runTick();
            runFrame();
            Display.sync(20);
        }
        Display.destroy();
    }

    /** Closes the old screen and opens the new one; null opens none. */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        // A null screen just closes the old one, unlike Minecraft, which opens the main menu when
        // no world is loaded and grabs the mouse again.
        if (screen == null) return;
        screen.field_146297_k = this;
        screen.field_146289_q = field_71466_p;
        // Screens get the raw window size, unlike Minecraft, which passes the size divided by the
        // GUI scale.
        screen.field_146294_l = Display.getWidth();
        screen.field_146295_m = Display.getHeight();
        screen.field_146292_n.clear();
        screen.func_73866_w_();
    }

    public void runTick() throws IOException {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        EntityPlayerSP p = field_71439_g;
        p.field_70142_S = p.field_70165_t;
        p.field_70137_T = p.field_70163_u;
        p.field_70136_U = p.field_70161_v;

        while (Keyboard.next()) {
            if (field_71462_r != null) {
                field_71462_r.handleKeyboardInput();
            } else if (Keyboard.getEventKeyState()) {
                for (KeyBinding k : keyBindings) {
                    // Only the press count rises here, and releases are ignored; Minecraft's
                    // KeyBinding also records whether the key is held.
                    if (k.keyCode == Keyboard.getEventKey()) k.pressTime++;
                }
            }
        }
        while (Mouse.next()) {
            if (field_71462_r != null) {
                field_71462_r.func_146274_d();
                continue;
            }
            p.rotationYaw += Mouse.getEventDX() * TURN_PER_PIXEL;
            p.rotationPitch = Math.max(-90.0F, Math.min(90.0F, p.rotationPitch - Mouse.getEventDY() * TURN_PER_PIXEL));
            int button = Mouse.getEventButton();
            if (Mouse.getEventButtonState() && (button == 0 || button == 1)) {
                BlockPos pos = blockInReach();
                boolean canceled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(button == 0, pos));
                // The block is cleared at once on any uncanceled left click, unlike Minecraft,
                // where breaking a block outside creative mode takes several ticks.
                if (button == 0 && pos != null && !canceled) field_71441_e.setBlockToAir(pos);
            }
        }
        if (field_71462_r != null) field_71462_r.func_73876_c();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The first solid block along the look vector within reach, or null. */
    private BlockPos blockInReach() {
        Vec3 eye = field_71439_g.func_174824_e(1.0F);
        Vec3 look = field_71439_g.func_70676_i(1.0F);
        for (int i = 0; i <= REACH * 100; i++) {
            double d = i / 100.0D;
            BlockPos pos = new BlockPos(eye.field_72450_a + look.field_72450_a * d, eye.field_72448_b + look.field_72448_b * d, eye.field_72449_c + look.field_72449_c * d);
            if (field_71441_e.func_180495_p(pos).func_177230_c() != Blocks.field_150350_a) return pos;
        }
        return null;
    }

    public void runFrame() {
        float partialTicks = 1.0F;
        EntityPlayerSP p = field_71439_g;
        GL11.glClearColor(0.6F, 0.8F, 1.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);

        // A 70 degree perspective at the eye, looking along the look vector; the world is drawn
        // relative to the player's position, as the mod's render handler expects.
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        double near = 0.05D, h = near * Math.tan(Math.toRadians(35.0D)), w = h * Display.getWidth() / Display.getHeight();
        GL11.glFrustum(-w, w, -h, h, near, 1024.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glRotatef(p.rotationPitch, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(p.rotationYaw + 180.0F, 0.0F, 1.0F, 0.0F);
        GL11.glTranslated(0.0D, -EntityPlayerSP.EYE_HEIGHT, 0.0D);

        // The flat world's top surface, one plain grey quad.
        double r = World.LOADED_RADIUS, top = World.GROUND_TOP - p.field_70163_u;
        GL11.glColor4f(0.5F, 0.5F, 0.5F, 1.0F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex3d(-r - p.field_70165_t, top, -r - p.field_70161_v);
        GL11.glVertex3d(-r - p.field_70165_t, top, r - p.field_70161_v);
        GL11.glVertex3d(r - p.field_70165_t, top, r - p.field_70161_v);
        GL11.glVertex3d(r - p.field_70165_t, top, -r - p.field_70161_v);
        GL11.glEnd();

        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));

        if (field_71462_r != null) {
            // 2D in window pixels, origin top left, GUI scale 1.
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            GL11.glOrtho(0.0D, Display.getWidth(), Display.getHeight(), 0.0D, -1.0D, 1.0D);
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            field_71462_r.func_73863_a(Mouse.getX(), Display.getHeight() - Mouse.getY() - 1, partialTicks);
        }
        Display.update();
    }
}
