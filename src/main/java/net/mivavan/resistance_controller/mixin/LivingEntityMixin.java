/*
 * Replaces both the int and float 25 constants inside method_6036 of class_1309 with 500 over the
 * configured percentage. The field is read per invocation, so config reloads take effect without a
 * restart. The default 5 turns 25 into 100.
 */
package net.mivavan.resistance_controller.mixin;

import net.mivavan.resistance_controller.ResistanceControllerConfig;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    // Replaces the resistance constant 25 with 500 / reductionPercentage
    @ModifyConstant(method = "method_6036", constant = @Constant(intValue = 25))
    private int modifyResistanceInt(int constant) {
        // The result is truncated: a setting of 30 gives 16, and 100 gives 5.
        return 500 / Math.max(1, ResistanceControllerConfig.reductionPercentage);
    }

    @ModifyConstant(method = "method_6036", constant = @Constant(floatValue = 25.0F))
    private float modifyResistanceFloat(float constant) {
        // Same integer division as the int path, so both constants match.
        return 500 / Math.max(1, ResistanceControllerConfig.reductionPercentage);
    }
}
