package net.mivavan.resistance_balancer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.Launcher;

import org.junit.jupiter.api.*;

// Runs the mod through the stand-in launcher as its console does; Mixin boots once for all tests.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ResistanceBalancerModTest {
    private static final Path CONFIG = Path.of("config", "resistance_balancer.properties");

    @BeforeAll
    static void start() throws Exception {
        // Deleting the file first makes the mod's start write it afresh, which the first test's
        // expected "5" relies on.
        Files.deleteIfExists(CONFIG);
        Launcher.boot();
        Launcher.start();
    }

    private static String saved() throws Exception {
        // (?s) lets .* span line breaks; if the key is missing, nothing matches and the whole file
        // comes back unchanged.
        return Files.readString(CONFIG).replaceAll("(?s).*reductionPercentage=(\\S*).*", "$1");
    }

    private static void reload(String value, String command) throws Exception {
        Files.writeString(CONFIG, "reductionPercentage=" + value);
        Launcher.command(command);
    }

    @Test
    @Order(1)
    void startCreatesConfigAndMixinUsesIt() throws Exception {
        assertEquals("5", saved());
        // The game alone gives 8.0
        assertEquals("9.5", Launcher.command("damage 10 1"));
        // 3 does not divide 500: each level takes 5 of 166
        reload("3", "reload");
        assertEquals("161.0", Launcher.command("damage 166 1"));
    }

    @Test
    void successfulReloadRereadsConfigAndFailedReloadKeepsIt() throws Exception {
        reload("10", "reload");
        assertEquals("8.0", Launcher.command("damage 10 2"));
        reload("20", "reload failed");
        assertEquals("8.0", Launcher.command("damage 10 2"));
    }

    @Test
    void outOfRangeIsClampedAndBadNumberKeepsPreviousValue() throws Exception {
        reload("250", "reload");
        assertEquals("100", saved());
        reload("0", "reload");
        assertEquals("1", saved());
        reload("abc", "reload");
        // abc is not a number, so the 1 saved just above stays in use: damage 10 at level 1 gives
        // 9.9.
        assertEquals("9.9", Launcher.command("damage 10 1"));
    }

    @Test
    void dataGeneratorMakesOneEmptyPack() throws Exception {
        assertEquals("1 pack(s) made, 0 file(s) written", Launcher.datagen());
    }
}
