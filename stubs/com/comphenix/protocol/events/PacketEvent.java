// Stand-in for ProtocolLib's PacketEvent: a packet a player sent.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import lombok.Data;
import org.bukkit.entity.Player;

@Data
public class PacketEvent {

    final PacketType packetType;
    final Player player;
    final PacketContainer packet;
    boolean cancelled;
}
