// Stand-in for the game's world: a block state and block entity per position, air elsewhere.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final class_5455 registryAccess = new class_5455();
    private final class_1863 recipeManager = new class_1863();

    protected class_1937(boolean client) {
        field_9236 = client;
    }

    public class_5455 method_30349() {
        return registryAccess;
    }

    public class_1863 method_8433() {
        return recipeManager;
    }

    public int method_31600() {
        return 320;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** Sets the state; a new block gets its own block entity, or none. The flags change nothing here. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2248 previous = method_8320(pos).getBlock();
        states.put(pos, state);
        if (previous != state.getBlock()) {
            blockEntities.remove(pos);
            class_2586 blockEntity = state.getBlock().createBlockEntity();
            if (blockEntity != null) {
                blockEntity.field_11863 = this;
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** One game tick of every furnace in the world. */
    public void tickBlockEntities() {
        blockEntities.forEach((pos, blockEntity) -> {
            if (blockEntity instanceof class_2609 furnace) {
                class_2609.method_31651(this, pos, method_8320(pos), furnace);
            }
        });
    }
}
