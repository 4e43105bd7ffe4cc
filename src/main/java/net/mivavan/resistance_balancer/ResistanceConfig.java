/*
 * Holds the per-level reduction percentage in a static field that the mixin reads on every call,
 * backed by a properties file in the loader's config directory. load reads and clamps the stored
 * value, then writes it back through save, so an out-of-range entry is corrected on disk. When the
 * file is missing, save creates it with the current value.
 */
package net.mivavan.resistance_balancer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class ResistanceConfig {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "resistance_balancer.properties");
    private static final Properties PROPERTIES = new Properties();

    public static int reductionPercentage = 5; // Default: 5% per level

    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileInputStream in = new FileInputStream(CONFIG_FILE)) {
                PROPERTIES.load(in);
                String value = PROPERTIES.getProperty("reductionPercentage");
                if (value != null) {
                    try {
                        // Clamping maps 250 to 100 and -3 to 1.
                        reductionPercentage = Math.max(1, Math.min(100, Integer.parseInt(value)));
                        save();
                    } catch (NumberFormatException e) {
                        // A parse failure leaves the field as it was, which after a reload is the
                        // last accepted value, not necessarily 5.
                        System.err.println("Invalid number format in config, using default: " + reductionPercentage);
                    }
                }
            } catch (IOException e) {
                System.err.println("Failed to load resistance_balancer config: " + e.getMessage());
            }
        } else {
            save();
        }
    }

    public static void save() {
        PROPERTIES.setProperty("reductionPercentage", String.valueOf(reductionPercentage));
        try (FileOutputStream out = new FileOutputStream(CONFIG_FILE)) {
            PROPERTIES.store(out, "Resistance Balancer Configuration - reductionPercentage: % reduction per level (1-100)");
        } catch (IOException e) {
            System.err.println("Failed to save resistance_balancer config: " + e.getMessage());
        }
    }
}
