// Plain stand-in for Minecraft 1.21.1's Block: its properties, the states its definition allows and its default state.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class Block {
	public static final int UPDATE_CLIENTS = 2;
	public static final int UPDATE_ALL = 3;
	protected final StateDefinition<Block, BlockState> stateDefinition;
	private final Properties properties;
	private BlockState defaultBlockState;

	public Block(Properties properties) {
		this.properties = properties;
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
		createBlockStateDefinition(builder);
		Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
		for (Property<?> property : builder.getProperties())
			values.put(property, property.getPossibleValues().get(0));
		// The definition holds only this state, made from each property's first possible value;
		// Minecraft's definition builds every combination of values up front.
		this.stateDefinition = new StateDefinition<>(new BlockState(this, values));
		this.defaultBlockState = stateDefinition.any();
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
	}

	protected final void registerDefaultState(BlockState state) {
		this.defaultBlockState = state;
	}

	public final BlockState defaultBlockState() {
		return defaultBlockState;
	}

	public boolean hasCollision() {
		return properties.hasCollision;
	}

	public boolean isSturdy() {
		return properties.sturdy;
	}

	public boolean isReplaceable() {
		return properties.replaceable;
	}

	public Fluid getFluid() {
		return properties.fluid;
	}

	@Override
	public String toString() {
		// Gives the bare id, such as minecraft:stone, where Minecraft writes
		// Block{minecraft:stone}.
		return String.valueOf(BuiltInRegistries.BLOCK.getKey(this));
	}

	public static class Properties {
		private boolean hasCollision = true;
		private boolean sturdy = true;
		private boolean replaceable;
		private boolean hasLootTable = true;
		private Fluid fluid = Fluids.EMPTY;

		public static Properties of() {
			return new Properties();
		}

		public Properties noCollission() {
			this.hasCollision = false;
			this.sturdy = false;
			return this;
		}

		public Properties replaceable() {
			this.replaceable = true;
			return this;
		}

		public Properties noLootTable() {
			this.hasLootTable = false;
			return this;
		}

		/**
		 * The stand-in's word for a shape that is less than a full block: its top face holds
		 * nothing up.
		 */
		public Properties notSturdy() {
			this.sturdy = false;
			return this;
		}

		/**
		 * The stand-in's word for a liquid block: its state holds the fluid.
		 */
		public Properties fluid(Fluid fluid) {
			this.fluid = fluid;
			return noCollission().replaceable();
		}
	}
}
