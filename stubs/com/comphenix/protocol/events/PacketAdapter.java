// Stand-in for ProtocolLib's PacketAdapter: a packet listener.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {

    /**
     * Ignores all three arguments, unlike ProtocolLib.
     */
    public PacketAdapter(Plugin plugin, ListenerPriority priority, PacketType type) {
    }

    public abstract void onPacketReceiving(PacketEvent event);
}
