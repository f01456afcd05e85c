// Stand-in for NeoForge 21.1's mod loading (FML's part): finds the mod by its META-INF/neoforge.mods.toml, reads the @Mod and
// @EventBusSubscriber classes of its mod id from its classes without loading them, constructs the @Mod class with the mod bus,
// registers the subscribers meant for this dist on their bus, then fires the registration events.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.github.classgraph.AnnotationEnumValue;
import io.github.classgraph.AnnotationParameterValueList;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
	private final String modId;
	private final List<String> payloadClasses;

	public ModLoader(Dist dist, Map<Block, BlockColor> blockColors, Consumer<String> log) throws ReflectiveOperationException, IOException {
		ClassLoader loader = ModLoader.class.getClassLoader();
		URL modsToml = loader.getResource("META-INF/neoforge.mods.toml");
		if (modsToml == null)
			throw new IllegalStateException("No mod found: META-INF/neoforge.mods.toml is not on the class path");
		String toml;
		try (InputStream in = modsToml.openStream()) {
			toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher modIdEntry = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
		// Reads only the first modId after [[mods]], where NeoForge loads every mod a mods.toml
		// lists.
		if (!modIdEntry.find(Math.max(0, toml.indexOf("[[mods]]"))))
			throw new IllegalStateException("No modId in " + modsToml);
		modId = modIdEntry.group(1);
		log.accept("Loading mod " + modId + " on " + (dist == Dist.CLIENT ? "a client with its integrated server" : "a dedicated server"));
		IEventBus modBus = BusBuilder.builder().build();
		try (ScanResult scan = new ClassGraph().overrideClasspath(new URL(modsToml, "..").toString()).enableAnnotationInfo().scan()) {
			for (ClassInfo info : scan.getClassesWithAnnotation(Mod.class.getName())) {
				if (!modId.equals(info.getAnnotationInfo(Mod.class.getName()).getParameterValues().getValue("value")))
					continue;
				Constructor<?> constructor = Class.forName(info.getName(), true, loader).getConstructors()[0];
				// Fills only the mod bus and dist parameters; any other, such as the ModContainer
				// NeoForge supplies, gets null.
				constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(type -> type == IEventBus.class ? modBus : type == Dist.class ? dist : null).toArray());
				log.accept("Constructed " + info.getName());
			}
			for (ClassInfo info : scan.getClassesWithAnnotation(EventBusSubscriber.class.getName())) {
				AnnotationParameterValueList values = info.getAnnotationInfo(EventBusSubscriber.class.getName()).getParameterValues(true);
				Object subscriberModId = values.getValue("modid");
				if (subscriberModId != null && !subscriberModId.equals("") && !subscriberModId.equals(modId))
					continue;
				Object[] dists = (Object[]) values.getValue("value");
				if (dists != null && Arrays.stream(dists).noneMatch(value -> ((AnnotationEnumValue) value).getValueName().equals(dist.name()))) {
					log.accept("Skipped " + info.getName() + ": not loaded on " + dist);
					continue;
				}
				Object bus = values.getValue("bus");
				boolean modBusSubscriber = bus != null && ((AnnotationEnumValue) bus).getValueName().equals(EventBusSubscriber.Bus.MOD.name());
				(modBusSubscriber ? modBus : NeoForge.EVENT_BUS).register(Class.forName(info.getName(), true, loader));
				log.accept("Subscribed " + info.getName() + " on the " + (modBusSubscriber ? "mod" : "game") + " bus");
			}
			payloadClasses = scan.getClassesImplementing(CustomPacketPayload.class.getName()).getNames();
		}
		// Only these three registries get a RegisterEvent; NeoForge fires one for each registry.
		modBus.post(new RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK));
		modBus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
		modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
		log.accept("Registered " + count(BuiltInRegistries.BLOCK) + " block(s), " + count(BuiltInRegistries.ITEM) + " item(s) and "
				+ count(BuiltInRegistries.CREATIVE_MODE_TAB) + " creative tab(s) of " + modId);
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new RegisterCapabilitiesEvent());
		if (dist == Dist.CLIENT)
			modBus.post(new RegisterColorHandlersEvent.Block(blockColors));
		Language.getInstance().load(modId);
	}

	public String modId() {
		return modId;
	}

	/**
	 * The mod's payload records, which the console can send as a remote client would.
	 */
	public List<String> payloadClasses() {
		return payloadClasses;
	}

	private long count(Registry<?> registry) {
		return registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).count();
	}
}
