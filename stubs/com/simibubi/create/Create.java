// Stand-in for the Create mod's main class: its redstone link network handler.
package com.simibubi.create;

import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler;

public class Create {
    public static final RedstoneLinkNetworkHandler REDSTONE_LINK_NETWORK_HANDLER = new RedstoneLinkNetworkHandler();
}
