package app.util.lazy;

import kotlin.LazyThreadSafetyMode;

public final class D_2 {
    public static final int[] $SwitchMap$Wd$H_2 = new int[LazyThreadSafetyMode.values().length];

    static {
        $SwitchMap$Wd$H_2[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        $SwitchMap$Wd$H_2[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        $SwitchMap$Wd$H_2[LazyThreadSafetyMode.NONE.ordinal()] = 3;
    }
}
