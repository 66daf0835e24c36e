/*
 * Keeps the in-memory list of marks and mirrors it to a pretty-printed JSON file under the config
 * directory. Each mutating call (toggle, add, remove) rewrites the whole file at once, and load
 * replaces the list from disk. Positions are matched per dimension, so the same coordinates can
 * hold a separate mark in each dimension. SaveEntry flattens each mark into plain fields, so the
 * file holds ints, strings and the mode's enum name.
 */
package com.aldefen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.BlockPos;
import net.minecraftforge.fml.common.Loader;

public class MarkerManager {
    /**
     * Read by the renderer every frame and changed from the tick handler. Insertion order is kept,
     * and find returns the first match in that order.
     */
    public static final List<MarkedBlock> marks = new ArrayList<MarkedBlock>();
    /**
     * Filled with five colors by the static block below; save and load do not touch it.
     */
    public static final List<Integer> presets = new ArrayList<Integer>();

    static {
        presets.add(0x55FF55);
        presets.add(0x00D2FF);
        presets.add(0xB255FF);
        presets.add(0xFF4444);
        presets.add(0xFFA83C);
    }

    private MarkerManager() {
    }

    /**
     * Linear scan where a mark matches only if both its dimension and its position are equal;
     * returns null when nothing matches.
     */
    public static MarkedBlock find(BlockPos pos, int dimension) {
        for (MarkedBlock m : marks) {
            if (m.dimension == dimension && m.pos.equals(pos)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Returns true when a mark was added and false when one was removed. New names come from the
     * list size, so after removing "Block #1" from a list of two, the next mark is named "Block
     * #2" again.
     */
    public static boolean toggle(BlockPos pos, int dimension) {
        MarkedBlock existing = find(pos, dimension);
        if (existing != null) {
            marks.remove(existing);
            save();
            return false;
        }
        MarkedBlock nb = new MarkedBlock(pos, "Block #" + (marks.size() + 1), 0x00D2FF, HighlightMode.FULL, false, dimension);
        marks.add(nb);
        save();
        return true;
    }

    public static void add(MarkedBlock block) {
        marks.add(block);
        save();
    }

    /**
     * List removal uses equals, which MarkedBlock does not override, so only this exact instance
     * is removed.
     */
    public static void remove(MarkedBlock block) {
        marks.remove(block);
        save();
    }

    /**
     * Creates the blockmarker folder inside the Forge config directory the first time it is
     * needed.
     */
    private static File getSaveFile() {
        File dir = new File(Loader.instance().getConfigDir(), "blockmarker");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "marks.json");
    }

    /**
     * Any failure is printed and swallowed, so callers never learn that a write failed. The writer
     * is closed in finally even after an error.
     */
    public static void save() {
        FileWriter writer = null;
        try {
            List<SaveEntry> out = new ArrayList<SaveEntry>();
            for (MarkedBlock m : marks) {
                out.add(SaveEntry.from(m));
            }
            SaveData data = new SaveData();
            data.marks = out;
            writer = new FileWriter(getSaveFile());
            GSON.toJson(data, writer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) try { writer.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * A missing file or a JSON null leaves the current list untouched. Otherwise the list is
     * cleared first, so loaded marks replace the current ones rather than merging with them.
     */
    public static void load() {
        FileReader reader = null;
        try {
            File f = getSaveFile();
            if (!f.exists()) return;
            reader = new FileReader(f);
            SaveData data = GSON.fromJson(reader, SaveData.class);
            if (data == null) return;
            marks.clear();
            if (data.marks != null) {
                for (SaveEntry e : data.marks) {
                    marks.add(e.toMarkedBlock());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) try { reader.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Static fields are initialized in textual order, so this is set after the presets block. No
     * static initializer here calls save or load before it exists.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static class SaveData {
        List<SaveEntry> marks;
    }

    private static class SaveEntry {
        int x, y, z, dimension, color;
        String name, mode;
        boolean xray;
        static SaveEntry from(MarkedBlock m) {
            SaveEntry s = new SaveEntry();
            s.x = m.pos.func_177958_n();
            s.y = m.pos.func_177956_o();
            s.z = m.pos.func_177952_p();
            s.dimension = m.dimension;
            s.color = m.color;
            s.name = m.name;
            s.mode = m.mode.name();
            s.xray = m.xray;
            return s;
        }
        MarkedBlock toMarkedBlock() {
            HighlightMode hm;
            // An unknown or null mode name falls back to FULL instead of failing the whole load.
            try { hm = HighlightMode.valueOf(this.mode); } catch (Exception e) { hm = HighlightMode.FULL; }
            return new MarkedBlock(new BlockPos(x, y, z), name, color, hm, xray, dimension);
        }
    }
}
