package app.util.lazy;

public final class E_2 extends G_2 {
    private E_2() {
    }

    public static @Qe.d_2
    <T> C_2<T> a(@Qe.d_2 re.a_2<? extends T> initializer) {
        return F_2.a(initializer);
    }
}
