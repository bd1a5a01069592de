/*
 * Maps a player's UUID to their one pending placement, which the click and tick handlers share.
 */
package com.dalmeno.constructiontimer.data;

import java.util.HashMap;
import java.util.UUID;

public class PlacementManager {

    public static final HashMap<UUID, PlacementData> PLAYERS = new HashMap<>();

}
