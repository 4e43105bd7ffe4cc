// Stand-in launcher: plays the game server with its mod loader, and no more. It boots the real Mixin
// with its own service, starts the mod's entrypoints and takes console commands.
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class Launcher {
    private static final ClassLoader PARENT = Launcher.class.getClassLoader();
    private static JsonObject mod;
    private static ClassLoader loader;

    public static void main(String[] args) throws Exception {
        boot();
        if (args.length > 0 && args[0].equals("datagen")) {
            System.out.println(datagen());
            return;
        }
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println(command(line));
        }
    }

    // Reads fabric.mod.json and boots Mixin with the mod's configurations, once per JVM.
    public static synchronized void boot() throws IOException {
        if (loader != null) {
            return;
        }
        try (Reader json = new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"))) {
            mod = new Gson().fromJson(json, JsonObject.class);
        }
        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        IMixinTransformer transformer = ((Service) MixinService.getService()).transformer();
        // Defines the game's and the mod's classes from their bytes as Mixin's transformer leaves them.
        loader = new ClassLoader(PARENT) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("net.minecraft.") && !name.startsWith("net.mivavan.")) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded == null) {
                        byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
                        loaded = defineClass(name, bytes, 0, bytes.length);
                    }
                    return loaded;
                }
            }
        };
    }

    public static void start() throws ReflectiveOperationException {
        for (Object entrypoint : entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
    }

    // Runs the data generator entrypoints; providers would write their files under generated/.
    public static String datagen() throws IOException, ReflectiveOperationException {
        FabricDataGenerator generator = new FabricDataGenerator();
        for (Object entrypoint : entrypoints("fabric-datagen")) {
            ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
        }
        try (Stream<Path> files = Files.walk(Files.createDirectories(Path.of("generated")))) {
            long written = files.filter(Files::isRegularFile).count();
            return generator.getPacks().size() + " pack(s) made, " + written + " file(s) written";
        }
    }

    // One console line, as typed; returns what the console prints.
    public static String command(String line) throws ReflectiveOperationException {
        String typed = line.trim();
        if (typed.equals("reload") || typed.equals("reload failed")) {
            boolean success = typed.equals("reload");
            ServerLifecycleEvents.END_DATA_PACK_RELOAD.fire(new Object(), new Object(), success);
            return success ? "data packs reloaded" : "data pack reload failed";
        }
        String[] words = typed.split("\\s+");
        if (words.length == 3 && words[0].equals("damage")) {
            try {
                float amount = Float.parseFloat(words[1]);
                int level = Integer.parseInt(words[2]);
                Class<?> entityClass = loader.loadClass("net.minecraft.class_1309");
                Object entity = entityClass.getConstructor().newInstance();
                entityClass.getField("resistanceLevel").setInt(entity, level);
                return String.valueOf(entityClass.getMethod("method_6036", float.class).invoke(entity, amount));
            } catch (NumberFormatException e) {
                // falls through to the usage line
            }
        }
        return "usage: damage <amount> <resistance level> | reload | reload failed";
    }

    private static List<Object> entrypoints(String key) throws ReflectiveOperationException {
        List<Object> instances = new ArrayList<>();
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            instances.add(loader.loadClass(name.getAsString()).getConstructor().newInstance());
        }
        return instances;
    }

    private static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    // The host's service that Mixin asks for class bytes, resources and global properties.
    public static final class Service extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
        private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

        private record Key(String name) implements IPropertyKey {
        }

        IMixinTransformer transformer() {
            return getInternal(IMixinTransformerFactory.class).createTransformer();
        }

        @Override
        public String getName() {
            return "Launcher";
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public MixinEnvironment.Phase getInitialPhase() {
            return MixinEnvironment.Phase.DEFAULT;
        }

        // Mixin here reads class bytes alone and asks for no loaded classes.
        @Override
        public IClassProvider getClassProvider() {
            return null;
        }

        @Override
        public IClassBytecodeProvider getBytecodeProvider() {
            return this;
        }

        @Override
        public ITransformerProvider getTransformerProvider() {
            return null;
        }

        @Override
        public IClassTracker getClassTracker() {
            return null;
        }

        @Override
        public IMixinAuditTrail getAuditTrail() {
            return null;
        }

        @Override
        public Collection<String> getPlatformAgents() {
            return List.of();
        }

        @Override
        public IContainerHandle getPrimaryContainer() {
            return new ContainerHandleVirtual(getName());
        }

        @Override
        public InputStream getResourceAsStream(String name) {
            return PARENT.getResourceAsStream(name);
        }

        @Override
        public ClassNode getClassNode(String name) throws ClassNotFoundException {
            return getClassNode(name, true);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
            return getClassNode(name, runTransformers, ClassReader.EXPAND_FRAMES);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
            ClassNode node = new ClassNode();
            // runTransformers is ignored here, and the untransformed class file is always read
            // from the parent class loader. Mixin's interface, by contrast, lets a host run its
            // other transformers first when that flag is true.
            new ClassReader(classBytes(name.replace('/', '.'))).accept(node, readerFlags);
            return node;
        }

        @Override
        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        @Override
        public <T> T getProperty(IPropertyKey key) {
            return getProperty(key, null);
        }

        @Override
        public void setProperty(IPropertyKey key, Object value) {
            PROPERTIES.put(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) PROPERTIES.getOrDefault(key, defaultValue);
        }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = PROPERTIES.get(key);
            return value != null ? value.toString() : defaultValue;
        }
    }
}
