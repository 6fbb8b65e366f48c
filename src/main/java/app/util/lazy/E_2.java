/*
 * Non-instantiable holder whose lazy method passes the initializer to LazyKt.lazy and returns the
 * resulting Lazy unchanged.
 */
package app.util.lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class E_2 extends G_2 {
    private E_2() {
    }

    public static @NotNull
    <T> Lazy<T> lazy(@NotNull Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
