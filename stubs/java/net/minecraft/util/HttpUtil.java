// Stand-in for the game's network helper: a free local port.
package net.minecraft.util;

import java.net.ServerSocket;

public class HttpUtil {
    public static int m_13939_() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception exception) {
            return 25564;
        }
    }
}
