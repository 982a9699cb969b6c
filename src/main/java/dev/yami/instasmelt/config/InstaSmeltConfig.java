/*
 * Plain field holder that Gson fills from instasmelt.json and writes back to it. Missing JSON
 * fields keep the initial values below, and sanitise() clamps the one numeric setting and replaces
 * a null readme after loading.
 */
package dev.yami.instasmelt.config;

public class InstaSmeltConfig {
    /**
     * Serialised into the JSON as an explanation for whoever edits the file; none of the other
     * code shown reads it.
     */
    public String[] readme = {
            "InstaSmelt configuration.",
            "Smelting finishes the moment an item is inserted, but each item still costs",
            "the burn time it would have taken to cook normally. One piece of coal is",
            "still exactly eight items, in all three blocks, as in vanilla.",
            "",
            "furnace / smoker / blastFurnace: whether that block smelts instantly.",
            "moddedFurnaces: applies to furnaces added by other mods that are built on the",
            "                vanilla furnace. Turn off to leave them alone.",
            "maxSmeltsPerTick: safety limit on how much one block may smelt in a single",
            "                  tick. 64 is a full vanilla stack, so smelting still looks",
            "                  instant. It only matters if another mod raises stack sizes."
    };

    public boolean furnace = true;
    public boolean smoker = true;
    public boolean blastFurnace = true;
    public boolean moddedFurnaces = true;
    public int maxSmeltsPerTick = 64;

    /**
     * Clamps maxSmeltsPerTick to the range 1 to 100000, so 0 becomes 1 and 250000 becomes 100000;
     * a "readme": null in the file becomes an empty array.
     */
    public void sanitise() {
        maxSmeltsPerTick = Math.max(1, Math.min(maxSmeltsPerTick, 100_000));
        if (readme == null) {
            readme = new String[0];
        }
    }
}
