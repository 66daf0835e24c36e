package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/** Stands in for Forge's Loader: loads a mod class for one side and knows the config folder. */
public class Loader {
    private static final Loader INSTANCE = new Loader();
    private File configDir = new File("config");

    public static Loader instance() {
        return INSTANCE;
    }

    public File getConfigDir() {
        return configDir;
    }

    /**
     * Makes an instance of the mod, fills each static @SidedProxy field with a new instance of the
     * class named for the side, then calls its @Mod.EventHandler methods with preInit, then init.
     */
    public Object loadMod(File gameDir, String className, boolean clientSide) throws Exception {
        configDir = new File(gameDir, "config");
        Class<?> modClass = Class.forName(className);
        Object mod = modClass.newInstance();
        for (Field f : modClass.getFields()) {
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                f.set(null, Class.forName(clientSide ? proxy.clientSide() : proxy.serverSide()).newInstance());
            }
        }
        // No post-init call follows, unlike Forge, which also sends FMLPostInitializationEvent.
        callEventHandlers(mod, new FMLPreInitializationEvent());
        callEventHandlers(mod, new FMLInitializationEvent());
        return mod;
    }

    private static void callEventHandlers(Object mod, Object event) throws Exception {
        for (Method m : mod.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                m.invoke(mod, event);
            }
        }
    }
}
