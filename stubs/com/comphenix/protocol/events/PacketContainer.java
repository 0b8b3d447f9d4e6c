// Stand-in for ProtocolLib's PacketContainer: a packet's fields.
package com.comphenix.protocol.events;

import com.comphenix.protocol.reflect.StructureModifier;

import java.util.Arrays;

public record PacketContainer(Object... fields) {

    public <T> StructureModifier<T> getSpecificModifier(Class<T> type) {
        // Fields are picked by their values' runtime types, while ProtocolLib selects them by
        // declared field type.
        return index -> Arrays.stream(fields).filter(type::isInstance).map(type::cast).toList().get(index);
    }
}
