package net.mcreator.eksans_portal_gun.block;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * One half of a two-block-tall portal. Its state holds the door properties that
 * PortalGunPortalManager sets when it places a pair, and the tint taken from the gun. Players walk
 * into it, and it drops nothing.
 */
public class PortalBlock extends Block {
	public static final EnumProperty<PortalTint> PORTAL_TINT = EnumProperty.create("portal_tint", PortalTint.class);

	public PortalBlock() {
		super(Block.Properties.of().noCollission().noLootTable());
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.DOOR_HINGE, BlockStateProperties.OPEN, BlockStateProperties.POWERED,
				BlockStateProperties.DOUBLE_BLOCK_HALF, PORTAL_TINT);
	}

	public enum PortalTint implements StringRepresentable {
		NONE(null), WHITE(DyeColor.WHITE), ORANGE(DyeColor.ORANGE), MAGENTA(DyeColor.MAGENTA), LIGHT_BLUE(DyeColor.LIGHT_BLUE), YELLOW(DyeColor.YELLOW),
		LIME(DyeColor.LIME), PINK(DyeColor.PINK), GRAY(DyeColor.GRAY), LIGHT_GRAY(DyeColor.LIGHT_GRAY), CYAN(DyeColor.CYAN), PURPLE(DyeColor.PURPLE),
		BLUE(DyeColor.BLUE), BROWN(DyeColor.BROWN), GREEN(DyeColor.GREEN), RED(DyeColor.RED), BLACK(DyeColor.BLACK);

		private final DyeColor dyeColor;

		PortalTint(DyeColor dyeColor) {
			this.dyeColor = dyeColor;
		}

		public static PortalTint fromDyeColor(DyeColor color) {
			for (PortalTint tint : values()) {
				if (tint.dyeColor == color)
					return tint;
			}
			return NONE;
		}

		/**
		 * NONE gives white, which leaves the portal texture's own colour.
		 */
		public int getTintColor() {
			return dyeColor == null ? 0xFFFFFF : dyeColor.getTextureDiffuseColor();
		}

		@Override
		public String getSerializedName() {
			return name().toLowerCase(Locale.ROOT);
		}
	}
}
