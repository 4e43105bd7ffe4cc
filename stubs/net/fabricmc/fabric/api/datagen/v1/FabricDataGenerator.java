// Stand-in for Fabric API's FabricDataGenerator: keeps the packs it makes, so its runner can tell what was made.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
    private final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    public List<Pack> getPacks() {
        return packs;
    }

    // A pack of data providers; none is ever added here.
    public static final class Pack {
    }
}
