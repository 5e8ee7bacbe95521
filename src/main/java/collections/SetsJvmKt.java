package collections;

import java.util.Set;

import kotlin.collections.SetsKt;

final class SetsJvmKt {
    static Set setOf(Object element) {
        return SetsKt.setOf(element);
    }

    private SetsJvmKt() {
    }
}
