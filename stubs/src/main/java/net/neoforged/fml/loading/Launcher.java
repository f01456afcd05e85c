// Stand-in launcher for the console game: where NeoForge's boot would start Minecraft, this gives the stand-in game and the mod a
// class loader of their own, as FML does, so that each start begins from fresh state, then passes console lines to the game.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public final class Launcher {
	private Launcher() {
	}

	/**
	 * Options: --dedicated starts a dedicated server instead of a client with its integrated
	 * server; --experience registers another mod's create_enchantment_industry:experience fluid.
	 */
	public static void main(String[] args) throws ReflectiveOperationException, IOException {
		Session session = start(args);
		System.out.print(session.run(null));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			System.out.print(session.run(line));
			if (line.trim().equals("stop"))
				break;
		}
	}

	@SuppressWarnings("unchecked")
	public static Session start(String... args) throws ReflectiveOperationException {
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		GameClassLoader loader = new GameClassLoader(Launcher.class.getClassLoader());
		Thread thread = Thread.currentThread();
		ClassLoader contextLoader = thread.getContextClassLoader();
		thread.setContextClassLoader(loader);
		try {
			Object game = Class.forName("net.minecraft.server.Console", true, loader).getConstructor(String[].class).newInstance((Object) args);
			return new Session(loader, (Function<String, String>) game);
		} finally {
			thread.setContextClassLoader(contextLoader);
		}
	}

	public static final class Session {
		private final GameClassLoader loader;
		private final Function<String, String> game;

		private Session(GameClassLoader loader, Function<String, String> game) {
			this.loader = loader;
			this.game = game;
		}

		/**
		 * Runs one console line, or none for null, and gives what the game printed since the last
		 * call.
		 */
		public String run(String line) {
			return game.apply(line);
		}

		public boolean isLoaded(String className) {
			return loader.isLoaded(className);
		}
	}

	/**
	 * Defines every class but the JDK's again from its parent's class files.
	 */
	private static final class GameClassLoader extends ClassLoader {
		private GameClassLoader(ClassLoader parent) {
			super(parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null)
					return loaded;
				try {
					return getPlatformClassLoader().loadClass(name);
				} catch (ClassNotFoundException notPlatform) {
					try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
						if (in == null)
							throw notPlatform;
						byte[] bytes = in.readAllBytes();
						return defineClass(name, bytes, 0, bytes.length);
					} catch (IOException exception) {
						throw new ClassNotFoundException(name, exception);
					}
				}
			}
		}

		private boolean isLoaded(String className) {
			return findLoadedClass(className) != null;
		}
	}
}
