// Stand-in for Bukkit's BlockBreakEvent: the block becomes AIR afterwards unless a handler cancelled it.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent extends BlockEvent {
	public BlockBreakEvent(Block block, Player player) {
		super(block, player);
	}
}
