/*
 * Shared static state for the client progress bar: `update` stores the progress and tick target
 * and sets `building`, and `stop` clears all three.
 */
package com.dalmeno.constructiontimer.data;

public class ClientProgress {
    public static float progress = 0.0f;
    public static int requiredTicks = 0;
    public static boolean building = false;

    public static void update(float p, int max) {
        progress = p;
        requiredTicks = max;
        building = true;
    }

    public static void stop() {
        building = false;
        progress = 0.0f;
        requiredTicks = 0;
    }
}
