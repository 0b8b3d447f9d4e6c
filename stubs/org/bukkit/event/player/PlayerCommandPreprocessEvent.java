// Stand-in for Bukkit's PlayerCommandPreprocessEvent: a command a player typed.
package org.bukkit.event.player;

import lombok.Data;
import org.bukkit.entity.Player;

@Data
public class PlayerCommandPreprocessEvent {

    final Player player;
    final String message;
    boolean cancelled;
}
