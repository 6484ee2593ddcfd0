// Stand-in for Minecraft's StructurePlaceSettings: the box to clip to and the processors.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3492 {
    class_3341 box;
    final List<class_3793> processors = new ArrayList<>();

    // The stand-in's templates hold no entities.
    public class_3492 method_15133(boolean ignoreEntities) {
        return this;
    }

    // The stand-in's blocks hold no water.
    public class_3492 method_61020(class_9822 liquidSettings) {
        return this;
    }

    public class_3492 method_15126(class_3341 box) {
        this.box = box;
        return this;
    }

    public class_3492 method_16184(class_3793 processor) {
        processors.add(processor);
        return this;
    }
}
