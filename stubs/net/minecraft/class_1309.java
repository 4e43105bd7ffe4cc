// Stand-in for the game's living entity, reduced to what the mod's mixin needs.
package net.minecraft;

public class class_1309 {
    // Resistance level, 0 when the entity has no Resistance effect.
    public int resistanceLevel;

    // Damage left after Resistance: each level takes 5 off 25. The mixin replaces 25 and 25.0F.
    public float method_6036(float amount) {
        if (resistanceLevel > 0) {
            int reduction = resistanceLevel * 5;
            int remaining = 25 - reduction;
            float scaled = amount * remaining;
            amount = Math.max(scaled / 25.0F, 0.0F);
        }
        return amount;
    }
}
