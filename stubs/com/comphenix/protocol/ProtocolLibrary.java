// Stand-in for ProtocolLib's entry point.
package com.comphenix.protocol;

import lombok.Getter;

public class ProtocolLibrary {

    @Getter
    public static ProtocolManager protocolManager;
}
