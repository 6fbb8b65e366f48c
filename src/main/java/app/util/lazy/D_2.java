/*
 * Maps each LazyThreadSafetyMode ordinal to a switch case number: SYNCHRONIZED to 1, PUBLICATION
 * to 2 and NONE to 3. Any other slot keeps the default 0.
 */
package app.util.lazy;

import kotlin.LazyThreadSafetyMode;

public final class D_2 {
    public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode = new int[LazyThreadSafetyMode.values().length];

    static {
        $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.NONE.ordinal()] = 3;
    }
}
