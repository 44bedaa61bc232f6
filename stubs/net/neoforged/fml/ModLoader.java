// Stand-in for FML's mod loading: builds the mod named in META-INF/neoforge.mods.toml and runs its loading events in the game's order.
package net.neoforged.fml;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    /** Loads the mod; the game's registries can be filled only once in a run. */
    public static ModContainer load(Dist dist) throws Exception {
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        // The regex takes only the first modId after a [[mods]] header, while FML parses the whole
        // TOML file and loads each mod it lists.
        Matcher matcher = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
        if (!matcher.find()) throw new IllegalStateException("No modId under [[mods]] in " + toml);
        String modId = matcher.group(1);
        List<Class<?>> classes = new ArrayList<>();
        // Path.of needs the classes as plain files on disk, so a jar on the classpath fails here,
        // while FML loads mods from jars.
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));

        if (dist == Dist.CLIENT) new Minecraft();
        Language.getInstance().load(modId);
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer();
        container.mod = modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                    Class<? extends Event> eventType = method.getParameterTypes()[0].asSubclass(Event.class);
                    listen(IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS, eventType, method);
                }
            }
        }

        for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(registry));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) modBus.post(new RegisterMenuScreensEvent());
        return container;
    }

    private static <T extends Event> void listen(IEventBus bus, Class<T> eventType, Method method) {
        method.setAccessible(true);
        bus.addListener(eventType, event -> {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
