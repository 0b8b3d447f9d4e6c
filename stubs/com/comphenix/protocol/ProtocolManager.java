// Stand-in for ProtocolLib's ProtocolManager: hands a packet a player sent to the listeners.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import java.util.ArrayList;
import java.util.List;

public class ProtocolManager {

    List<PacketAdapter> listeners = new ArrayList<>();

    public void addPacketListener(PacketAdapter listener) {
        listeners.add(listener);
    }

    public void receive(PacketEvent event) {
        // Every listener gets every packet.
        listeners.forEach(listener -> listener.onPacketReceiving(event));
    }
}
