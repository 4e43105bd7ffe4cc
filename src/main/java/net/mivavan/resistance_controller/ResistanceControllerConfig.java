/*
 * Stores the per-level reduction percentage as a static field, read by the mixin each time it
 * runs, and persists it in a properties file under the loader's config directory. load parses the
 * stored entry, clamps it, and saves right away so the file reflects the clamped number. If no
 * file exists yet, save writes one holding the current value.
 */
package net.mivavan.resistance_controller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class ResistanceControllerConfig {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "resistance_controller.properties");
    private static final Properties PROPERTIES = new Properties();

    public static int reductionPercentage = 5; // Default: 5% per level

    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileInputStream in = new FileInputStream(CONFIG_FILE)) {
                PROPERTIES.load(in);
                String value = PROPERTIES.getProperty("reductionPercentage");
                if (value != null) {
                    try {
                        // Out-of-range input is pulled into 1..100, so 0 becomes 1 and 150 becomes
                        // 100.
                        reductionPercentage = Math.max(1, Math.min(100, Integer.parseInt(value)));
                        save();
                    } catch (NumberFormatException e) {
                        // On bad input the field keeps its prior value, which after a reload is
                        // the last valid setting rather than 5.
                        System.err.println("Invalid number format in config, using default: " + reductionPercentage);
                    }
                }
            } catch (IOException e) {
                System.err.println("Failed to load resistance_controller config: " + e.getMessage());
            }
        } else {
            save();
        }
    }

    public static void save() {
        PROPERTIES.setProperty("reductionPercentage", String.valueOf(reductionPercentage));
        try (FileOutputStream out = new FileOutputStream(CONFIG_FILE)) {
            PROPERTIES.store(out, "Resistance Controller Configuration - reductionPercentage: % reduction per level (1-100)");
        } catch (IOException e) {
            System.err.println("Failed to save resistance_controller config: " + e.getMessage());
        }
    }
}
