package app.util.lazy;

public final class D_2 {
    public static final int[] $SwitchMap$Wd$H_2 = new int[H_2.values().length];

    static {
        $SwitchMap$Wd$H_2[H_2.SYNCHRONIZED.ordinal()] = 1;
        $SwitchMap$Wd$H_2[H_2.PUBLICATION.ordinal()] = 2;
        $SwitchMap$Wd$H_2[H_2.NONE.ordinal()] = 3;
    }
}
