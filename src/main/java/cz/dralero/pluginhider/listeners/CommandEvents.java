/*
 * A Bukkit listener that declares no event handlers.
 */
package cz.dralero.pluginhider.listeners;

import org.bukkit.event.Listener;

public class CommandEvents implements Listener {
}
