// Stand-in for ProtocolLib's StructureModifier: reads a packet's fields of one type.
package com.comphenix.protocol.reflect;

public interface StructureModifier<T> {

    T read(int index);
}
