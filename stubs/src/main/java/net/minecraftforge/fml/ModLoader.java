// Stand-in for Forge's mod loading: reads META-INF/mods.toml, subscribes the mod's classes to the game bus or the
// mod bus (both sides' subscribers, as client and server share this process), constructs it and loads its configs.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ModLoader {
    public static final List<Method> FORGE_BUS = new ArrayList<>(), MOD_BUS = new ArrayList<>();
    private static final Map<String, ForgeConfigSpec> CONFIGS = new LinkedHashMap<>();
    private static String modId;

    /** Loads the mod once; at every call reads its config files in configDir again. Returns its id. */
    public static String load(Path configDir) throws Exception {
        if (modId == null) {
            URL toml = ModLoader.class.getResource("/META-INF/mods.toml");
            String id = new TomlParser().parse(toml).<List<Config>>get("mods").get(0).get("modId");
            Path root = Path.of(toml.toURI()).getParent().getParent();
            Class<?> modClass = null;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader());
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(id)) modClass = c;
                    Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber == null || !subscriber.modid().equals(id)) continue;
                    for (Method m : c.getMethods()) {
                        if (m.isAnnotationPresent(SubscribeEvent.class)) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : FORGE_BUS).add(m);
                    }
                }
            }
            modClass.getConstructor().newInstance();
            ModLoadingContext.get().configs.forEach((type, spec) -> CONFIGS.put(id + "-" + type.name().toLowerCase() + ".toml", spec));
            modId = id;
        }
        Files.createDirectories(configDir);
        for (Map.Entry<String, ForgeConfigSpec> config : CONFIGS.entrySet()) {
            config.getValue().load(configDir.resolve(config.getKey()));
            post(MOD_BUS, new ModConfigEvent());
        }
        return modId;
    }

    /** Calls each subscriber whose parameter takes the event; returns whether it was cancelled. */
    public static boolean post(List<Method> bus, Event event) throws Exception {
        for (Method m : bus) if (m.getParameterTypes()[0].isInstance(event)) m.invoke(null, event);
        return event.isCanceled();
    }
}
