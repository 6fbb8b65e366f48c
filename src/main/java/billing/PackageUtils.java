/*
 * Holds four decoded string constants and checks whether a context's package name equals another
 * decoded string.
 */
package billing;

import android.content.Context;
import android.text.TextUtils;

import strings.StringDecoder;

public final class PackageUtils {

    public static final String FIRST_VALUE = StringDecoder.decode(new byte[]{}, "");
    public static final String SECOND_VALUE = StringDecoder.decode(new byte[]{}, "");
    public static final String THIRD_VALUE = StringDecoder.decode(new byte[]{}, "");
    public static final String FOURTH_VALUE = StringDecoder.decode(new byte[]{}, "");

    /**
     * TextUtils.equals treats two nulls as equal and otherwise compares the contents.
     */
    public static boolean isOwnPackage(Context context) {
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), context.getPackageName());
    }

}
